/*
 * Signs outgoing OkHttp requests. The request's parameters are pulled out and, when signing is on,
 * given a timestamp and a six-character random string if they lack them. An access token is added
 * for some service numbers, an HMAC-MD5 signature over all of these is stored under "sign", and
 * the request is rebuilt from the updated map before it proceeds. Otherwise the original request
 * goes through unchanged.
 */
package com.jallalor.bid.http.interceptors;

import android.text.TextUtils;

import com.jallalor.bid.bluetooth.intercepotor.OkHttpBuilderHelper;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.common.logger.JbtOkHttpLogger;
import com.jallalor.mds.sdk.vin.RandomUtils;
import com.jallalor.okhttp.HttpConfig;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class SignInterceptor implements Interceptor {
    public static final String SERVICE="SERVICE";
    public static final String PARAM_METHOD="method";
    public static final String PARAM_TIMESTAMP = "timestamp";
    public static final String PARAM_RANSTR = "ranstr";
    public static final String PARAM_SIGN = "sign";
    public static final String ACCESSTOKEN = "ACCESSTOKEN";
    protected String TAG = getClass().getSimpleName();


    private InterceptorSign mInterceptorSign;

    /**
     * One signer per interceptor, reused for every request passing through it.
     */
    public SignInterceptor() {
        mInterceptorSign = new InterceptorSign();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        HashMap<String, String> params = OkHttpBuilderHelper.getParams(request);
        Response response;
        if (isNeedSign(request, params)) {
            JbtOkHttpLogger.d2("SIGN","========================开始签名==============================");
            JbtOkHttpLogger.d2("SIGN","原始参数："+params.toString());

            String timestamp = params.get(PARAM_TIMESTAMP);
            // A timestamp or ranstr already in the request is kept, so callers can fix these
            // values; the same values then feed both the key and the signed text.
            if (timestamp == null) {
                timestamp = System.currentTimeMillis() + "";
                params.put(PARAM_TIMESTAMP, timestamp);
            }
            String ranstr = params.get(PARAM_RANSTR);
            if (ranstr == null) {
                ranstr = RandomUtils.randomString(6);
                params.put(PARAM_RANSTR, ranstr);
            }
            JbtOkHttpLogger.d2("SIGN","新增时间戳/随机数据参数："+params.toString());

            String serviceNo = params.get(SERVICE);
            // The token is added only when SERVICE is non-empty and is none of 96, 97, 8888 or
            // 7777; it is put in before signing, so the signature covers it.
            if (  ! TextUtils.isEmpty(serviceNo)&&
                    !"96".equals(serviceNo)&&
                    !"97".equals(serviceNo)&&
                    !"8888".equals(serviceNo)&&
                    !"7777".equals(serviceNo)
                    ) {
                params.put(ACCESSTOKEN, SharedFileUtils.getToken());
            }

            // The signature is computed before "sign" is added, so it never signs itself.
            String sign = mInterceptorSign.hmacMd5Params(ranstr, timestamp, params);
            params.put(PARAM_SIGN, sign);
            JbtOkHttpLogger.d2(params.toString());

            Request newRequest = OkHttpBuilderHelper.putParameters(request, params, true);
            response = chain.proceed(newRequest);
        } else {
            response = chain.proceed(request);
        }
        return response;
    }

    /**
     * The result depends only on HttpConfig.isSign; the url and method read here do not change it.
     */
    private boolean isNeedSign(Request request, Map<String, String> params) {
        String url = request.url().url().toString();
        String method = params.get(PARAM_METHOD);
        return  HttpConfig.isSign;
    }

}
