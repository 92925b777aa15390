/*
 * Signs every request except the token request by adding "ranstr", "timestamp" and "sign"
 * parameters. It reuses any timestamp or random string already present, such as the timestamp
 * AesInterceptor adds, and otherwise makes new ones. All parameters are sorted by name and each
 * name is joined to its value; the random string is put in front and the timestamp at the end, and
 * the text is HMAC-MD5 signed with a key formatted from both. For {method=m, a=1}, ranstr r and
 * timestamp 5, the signed text is "ra1methodmranstrrtimestamp55".
 */
package com.jallalor.mds.sdk.vin.network.interceptor;

import android.util.Log;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.vin.HmacMd5;
import com.jallalor.mds.sdk.vin.InterceptorUtils;
import com.jallalor.mds.sdk.vin.RandomUtils;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CommonParamInterceptor implements Interceptor {
    protected String TAG = getClass().getSimpleName();

    public static final String PARAM_METHOD = "method";
    public static final String PARAM_TIMESTAMP = "timestamp";
    public static final String PARAM_RANSTR = "ranstr";
    public static final String PARAM_SIGN = "sign";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response;
        Request request = chain.request();
        HttpUrl httpUrl = request.url();
        Map<String, String> params = InterceptorUtils.getParams(request);
        Log.d(TAG, "###CommonParamInterceptor intercept  url:" + httpUrl + " " + params);
        if (isNeedSign(request,params)) {
            //请求中没有时间戳和随机串时生成新的,按参数名排序拼接后计算HMAC-MD5签名
            String method = params.get(PARAM_METHOD);
            String timestamp = params.get(PARAM_TIMESTAMP);
            if (timestamp == null) {
                timestamp = System.currentTimeMillis() + "";
            }
            String randStr = params.get(PARAM_RANSTR);
            if (randStr == null) {
                randStr = RandomUtils.randomString(6);
            }
            // TreeMap sorts the keys, so the signature does not depend on the order of the
            // original map.
            TreeMap<String, String> treeMap = new TreeMap<String, String>();
            for (String key : params.keySet()) {
                treeMap.put(key, params.get(key));
            }
            // Putting the random string and timestamp into the sorted map means they are signed
            // both as parameters and as the prefix and suffix.
            treeMap.put("ranstr", randStr);
            treeMap.put("timestamp", timestamp);
            StringBuilder sb = new StringBuilder();
            for (String key : treeMap.keySet()) {
                sb.append(key).append(treeMap.get(key));
            }
            sb.insert(0, randStr);
            sb.append(timestamp);
            String key = String.format(Config.HMAC_MD5_KEY, randStr, timestamp);
            String sign = HmacMd5.encode(key, sb.toString());
            Log.d("ok", "sign : " + sign);
            // Existing values are left in place; they equal the ones that were signed, because
            // those were read from the same map.
            if (params.get(PARAM_RANSTR) == null) {
                params.put(PARAM_RANSTR, randStr);
            }
            if (params.get(PARAM_TIMESTAMP) == null) {
                params.put(PARAM_TIMESTAMP, timestamp);
            }
            // Added after the text is built, so the signature never covers its own parameter.
            params.put(PARAM_SIGN, sign);
            request = InterceptorUtils.buildRequest(request, request.url(), request.headers(), params);
            Log.d(TAG, "###CommonParamInterceptor intercept  newRequest:" + request.url());
            response = chain.proceed(request);
        } else {
            response = chain.proceed(request);
        }
        return response;
    }

    private boolean isNeedSign(Request request, Map<String, String> params) {
        String url = request.url().url().toString();
        // Token requests go out unsigned; every other URL, platform or not, is signed.
        return !url.startsWith(TokenInterceptor.DEBUG_APPLY_TOKEN_PARSE_URL);
    }
}
