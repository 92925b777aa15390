/*
 * Answers selected requests locally with built responses instead of calling the network. The token
 * URL gets a generated token, and a platform route query gets a one-entry route list. A platform
 * route update gets a zip read from a fixed local file, whose Content-MD5 header is computed from
 * the same bytes, so the download task's MD5 check passes on it. Every other request proceeds
 * along the chain.
 */
package com.jallalor.mds.sdk.vin.network.interceptor;

import com.google.gson.Gson;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.vin.FileUtils;
import com.jallalor.mds.sdk.vin.InterceptorUtils;
import com.jallalor.mds.sdk.vin.MD5Utils;
import com.jallalor.mds.sdk.vin.RandomUtils;
import com.jallalor.mds.sdk.vin.bean.ResultCode;
import com.jallalor.mds.sdk.vin.bean.RouteInfo;
import com.jallalor.mds.sdk.vin.bean.RspRouteQuery;
import com.jallalor.mds.sdk.vin.bean.RspToken;
import com.jallalor.mds.sdk.vin.bean.TokenInfoBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class TestInterceptor implements Interceptor {
    private Gson mGson;
    private String version;

    public TestInterceptor() {
        // Shared by the route query entry and the update's version header, so the two mock answers
        // report the same version.
        this.version = "171227285063001";
        mGson = new Gson();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response;
        String url = chain.request().url().url().toString();
        Map<String, String> params  = InterceptorUtils.getParams(chain.request());
        System.out.println("###TestInterceptor:"+url+" -> "+params);
        // Checked before the platform URL, so a token request is always answered locally.
        if (url.startsWith(TokenInterceptor.DEBUG_APPLY_TOKEN_PARSE_URL)) {
            response = proceedToken(chain, chain.request(), params);
        }  else {
            if(url.startsWith(Config.PLATFORM_URL)){
                String method = params.get("method");
                if("ds.resource.route.query".equals(method)){
                    response = proceedRouteQuery(chain, chain.request(), params);
                    return response;
                }else if("ds.resource.route.update".equals(method)){
                     response = proceedRouteUpdate(chain, chain.request(), params);
                    return response;
                }
            }
            // Reached both for non-platform URLs and for platform methods other than the two
            // mocked ones.
            response = chain.proceed(chain.request());
        }
        return response;
    }

    /**
     * The chain is never used here, so no token request reaches the server.
     */
    private Response proceedToken(Chain chain, Request request, Map<String, String> params) {
        TokenInfoBean tokenInfo = new TokenInfoBean();
        tokenInfo.setPlatformCode(1213313);
        tokenInfo.setToken(RandomUtils.randomString(16));
        tokenInfo.setTokenOriginTime(System.currentTimeMillis());
        // The duration is stored as 780000.
        tokenInfo.setTokenDuration(260 * 3000);
        RspToken rspBean = new RspToken();
        rspBean.setResultCode("10000");
        rspBean.setData(mGson.toJson(tokenInfo));
        rspBean.setDesc("token");
        rspBean.setTimestamp(System.currentTimeMillis());
        // InterceptorUtils builds the response for the incoming request from the result bean.
        return InterceptorUtils.generateResponse(request,rspBean);
    }

    private Response proceedRouteQuery(Chain chain, Request request, Map<String, String> params) {
        RouteInfo routeInfo = new RouteInfo();
        routeInfo.setName("Japan_GQTOYOTA");
        routeInfo.setVersion(version);
        ArrayList<RouteInfo> routeInfos = new ArrayList<>();
        routeInfos.add(routeInfo);

        RspRouteQuery rspBean = new RspRouteQuery();
        rspBean.setResult(ResultCode.SUCCESS.getResult());
        rspBean.setData(routeInfos);
        rspBean.setMessage("success");
        rspBean.setTotalCount(routeInfos.size());
        return InterceptorUtils.generateResponse(request,rspBean);
    }

    private Response proceedRouteUpdate(Chain chain, Request request, Map<String, String> params) {
        String path =  "/sdcard/Download/Japan_GQTOYOTA_171226285063001.zip";
        byte[] bytes = FileUtils.getBytes(path);
        // Hashing the exact body bytes keeps the header consistent with what the download task
        // hashes after saving the file.
        String md5 = MD5Utils.getMd5Hex(bytes);
        Response response = new Response.Builder()
                .code(200)
                .request(request)
                .protocol(Protocol.HTTP_1_0)
                .body(ResponseBody.create(MediaType.parse("application/zip"), bytes))
                .addHeader("content-type", "application/jbtds-route")
                .addHeader("Content-MD5", md5)
                .addHeader("version", version)
                .addHeader("Content-Length", bytes.length+"")
                .message("jbt").
                        build();
        return response;
    }
}
