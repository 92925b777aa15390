/*
 * Attaches an access token as the "accesstoken" parameter to every request except those aimed at
 * the token URL. The token is cached in a static field shared by all instances. intercept checks
 * that token under a lock on TokenInfoBean.class. When it is missing or invalid, requestToken
 * sends a GET through the same chain and the parsed result replaces the cache. If no token is
 * obtained, the request still proceeds without the parameter.
 */
package com.jallalor.mds.sdk.vin.network.interceptor;

import android.util.Log;

import com.google.gson.Gson;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.common.utils.DeviceUtils;
import com.jallalor.mds.sdk.token.RequestTokenParamBean;
import com.jallalor.mds.sdk.utils.RandomCodeUtil;
import com.jallalor.mds.sdk.vin.InterceptorUtils;
import com.jallalor.mds.sdk.vin.bean.RspToken;
import com.jallalor.mds.sdk.vin.bean.TokenInfoBean;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Description: Token拦截器，该类的作用是，正式调用接口前，先请求Token接口获取Token（accesstoken）
 */
public class TokenInterceptor implements Interceptor {

    //=================MDS SDK中调用的常量==================
    //权限名称
    public static final String ACCESS_NAME = "MDS_SCAN";
    //平台代码
    public static final String DEFAULT_PLATFORM_CODE = "6665001";
    //服务规则，不同功能调用
    public static final String APPLY_TOKEN_SERVICE_ID = "6665001001";

    //    本地访问云端，访问该地址，请求AccessToken
    public static String DEBUG_APPLY_TOKEN_PARSE_URL = Config.APPLY_TOKEN_PARSE_URL;
    /**
     * Cached token shared by every instance; intercept reads and replaces it while holding the
     * TokenInfoBean class lock.
     */
    private static TokenInfoBean token;
    //=======================================================

    protected String TAG = getClass().getSimpleName();
    private Gson mGson = new Gson();

    public static TokenInfoBean getToken() {
        return token;
    }

    public static void setToken(TokenInfoBean token) {
        TokenInterceptor.token = token;
    }


    /**
     * 是否需要在请求接口之前，先请求token
     *
     * @return 请求token接口本身时为false
     */
    public boolean isNeedToken(Request request, Map<String, String> param) {

        String url = request.url().url().toString();

        String method = param.get("method");

        // Prefix match: the token request itself, and any URL starting with the token URL, passes
        // through unchanged and never triggers a fetch.
        if (url.startsWith(DEBUG_APPLY_TOKEN_PARSE_URL)) {
            return false;
        }

        return true;
    }

    /**
     * 是否需要替换token字段
     * @param method
     * @return
     */
    public boolean isAutoReplaceToken(String method){
        return true;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();

        // Shadows the static field; holds only the token string that will be sent.
        String token = null;

        Map<String, String> param = InterceptorUtils.getParams(request);

        Response response;
        if (isNeedToken(request, param)) {

            TokenInfoBean accessToken = null;
            String method = param.get("method");

            // The lock is held across the token request, so when several calls find the token
            // stale at once, one fetches and the others wait and then reuse what it stored.
            synchronized (TokenInfoBean.class) {

                accessToken = getToken();

                // isAutoReplaceToken returns true for every method here, so only a missing or
                // invalid token decides the fetch; a subclass can override it to skip refreshing.
                if ((accessToken == null || !accessToken.isValid()) && isAutoReplaceToken(method)) {

                    //直接使用该Token的链，官方获取Token
                    //注意：这里不要使用这个Request，request是你调用时候自己带的请求request
                    RspToken rsp = requestToken( chain);

                    // On any failure accessToken keeps the previously cached value, so an old
                    // invalid token can still be attached below.
                    if (rsp != null) {
                        if (rsp.isSuccess() && rsp.getData() != null) {
                            accessToken = mGson.fromJson(rsp.getData(), TokenInfoBean.class);
                            // Stamps the local receive time and the random code generated in
                            // requestToken onto the cached token.
                            accessToken.setTokenOriginTime(System.currentTimeMillis());
                            accessToken.setRandStr(rsp.getRandStr());

                            setToken(accessToken);
                        }
                    }
                }
            }
            // 在请求应用层接口调用，这里加上accessToken就是正式请求的token
            if (accessToken != null && accessToken.getToken() != null) {
                token = accessToken.getToken();
            }

            // 在请求应用层接口调用，这里加上accessToken就是正式请求的token
            Log.d(TAG, "###TokenInterceptor 添加token:" + (token != null));
            if (token != null) {
                param.put("accesstoken",token);
            }
            // Rebuilds the request from the original URL and headers with the updated parameter
            // map.
            Request newRequest = InterceptorUtils.buildRequest(request, request.url(), request.headers(), param);

            response = chain.proceed(newRequest);

        } else {
            response = chain.proceed(request);
        }

        return response;
    }


    /**
     * 请求token接口获取accesstoken，传入的链是从拦截器的intercept方法里面拿到的Chain，这个Chain是阻塞的
     * 通过该Chain发送token请求，返回解析后的结果，请求失败时返回null
     */
    private RspToken requestToken(Chain chain) {

        RspToken rsp = null;

        try {
            // One random code feeds the bean's randomStr, the metadata "ranstr" and, later, the
            // parsed response, so all three match.
            String randStr = RandomCodeUtil.getRandomCode();
            String url = DEBUG_APPLY_TOKEN_PARSE_URL;

            HashMap<String, String> params = new HashMap<>();


            RequestTokenParamBean requestTokenParamBean = new RequestTokenParamBean();
            requestTokenParamBean.setAccessName(ACCESS_NAME);
            requestTokenParamBean.setPlatformCode(DEFAULT_PLATFORM_CODE);
            requestTokenParamBean.setServiceId(APPLY_TOKEN_SERVICE_ID);

            requestTokenParamBean.setRandomStr(randStr);
            // Metadata is serialized to its own JSON string and embedded in the outer JSON as a
            // string field.
            Map<String, String> meteDataMap = new HashMap<>();
            meteDataMap.put("sn", DeviceUtils.getDeviceSnCode());
            meteDataMap.put("ranstr", randStr);
            String metadata = mGson.toJson(meteDataMap);
            requestTokenParamBean.setMetadata(metadata);

            String json = mGson.toJson(requestTokenParamBean);


            params.put("serviceId", APPLY_TOKEN_SERVICE_ID);
            params.put("parameter", URLEncoder.encode(json, "utf-8"));

            Request requestReLogin = InterceptorUtils.buildRequestGet(HttpUrl.parse(url),
                    null, params, true);

            //注意：这里不要使用这个Request，request是你调用时候自己带的请求request
            Response responseLogin = chain.proceed(requestReLogin);

            // A non-2xx reply is closed and yields null; a 2xx body is parsed and tagged with the
            // random code.
            if (responseLogin.isSuccessful()) {//请求成功
                String responseStr = responseLogin.body().string();

                rsp = mGson.fromJson(responseStr, RspToken.class);
                rsp.setRandStr(randStr);
            } else {
                responseLogin.close();
            }

        } catch (IOException e) {
            // IO errors are printed and swallowed, so the caller sees null and proceeds without a
            // new token.
            e.printStackTrace();
        }

        return rsp;
    }

}
