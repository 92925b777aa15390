/*
 * Adds a "sign" parameter to ims.bluetooth.reportUpload requests; other requests pass through
 * untouched. For a matching request it keeps any timestamp and ranstr already present and creates
 * them otherwise. It then signs the full parameter map with InterceptorSign.hmacMd5Params and
 * rewrites the query or form body with the result.
 */
package com.jallalor.bid.bluetooth.intercepotor;

import com.jallalor.bid.bluetooth.sign.InterceptorSign;
import com.jallalor.mds.sdk.vin.RandomUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HmacMd5Interceptor implements Interceptor {
    protected String TAG = getClass().getSimpleName();
    public static final String PARAM_METHOD = "method";
    public static final String PARAM_RANSTR = "ranstr";
    public static final String PARAM_TIMESTAMP = "timestamp";
    public static final String PARAM_SIGN = "sign";

    private InterceptorSign mInterceptorSign = new InterceptorSign();

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        HashMap<String, String> params = OkHttpBuilderHelper.getParams(request);
        Response response = null;
        if(isNeedSign(request, params)) {
            // Reusing existing values means that when AesInterceptor ran earlier, the signature
            // and the encryption key share one timestamp and ranstr.
            String timestamp = params.get(PARAM_TIMESTAMP);
            if(timestamp == null) {
                timestamp = System.currentTimeMillis() + "";
                params.put(PARAM_TIMESTAMP, timestamp);
            }
            String ranstr = params.get(PARAM_RANSTR);
            if(ranstr == null) {
                ranstr = RandomUtils.randomString(6);
                params.put(PARAM_RANSTR, ranstr);
            }
            // The map is signed as it stands, so a "sign" parameter already present is part of the
            // signed text before being replaced.
            String sign = mInterceptorSign.hmacMd5Params(ranstr, timestamp, params);
            params.put(PARAM_SIGN, sign);
            request = OkHttpBuilderHelper.putParameters(request, params, false);
            response = chain.proceed(request);
        } else {
            response = chain.proceed(request);
        }
        return response;
    }

    /**
     * The decision rests only on the method parameter.
     */
    private boolean isNeedSign(Request request, Map<String, String> params) {
        request.url().url().toString();
        String method = params.get(PARAM_METHOD);
        return ("ims.bluetooth.reportUpload".equals(method));
    }
}
