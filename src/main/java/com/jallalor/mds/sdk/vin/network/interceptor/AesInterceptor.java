/*
 * Encrypts the payload field of two platform operations before the request goes further along the
 * chain. A diagnose upload has its "info" field encrypted and a stat upload its "stat" field;
 * every other request passes through unchanged. The key comes from a PBKDF2-SHA1 provider whose
 * password is built from the device serial number and the current time, and whose salt is built
 * from the random string of the current token. The same time is added as the "timestamp"
 * parameter, so the signing interceptor that follows reuses it instead of making its own.
 */
package com.jallalor.mds.sdk.vin.network.interceptor;

import android.util.Log;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.common.utils.DeviceUtils;
import com.jallalor.mds.sdk.vin.AESUtils;
import com.jallalor.mds.sdk.vin.InterceptorUtils;
import com.jallalor.mds.sdk.vin.bean.TokenInfoBean;
import com.jallalor.mds.sdk.vin.network.IVinService;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AesInterceptor implements Interceptor {
    private AESUtils mAESUtils;
    private AESUtils.PBKDF2SHA1Provider mProvider;

    public AesInterceptor() {
        mAESUtils = new AESUtils();
        mProvider = new AESUtils.PBKDF2SHA1Provider();
        mAESUtils.setKeyProvider(mProvider);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Map<String, String> params = InterceptorUtils.getParams(request);
        //对method字段进行拦截(aes)
        String url = request.url().url().toString();
        // Only platform requests are checked; requests to other hosts never reach the method
        // comparison.
        if (url.startsWith(Config.PLATFORM_URL)) {
            String method = params.get("method");
            if (IVinService.METHOD_DIAGNOSE_UPLOAD.equals(method)) {
                request = encryptAes(request, params,"info", mAESUtils);//aes
                return chain.proceed(request);//传递到下个intercept
            } else if ("ds.stat.upload".equals(method)) {
                request = encryptAes(request, params,"stat", mAESUtils);//aes
                return chain.proceed(request);//传递到下个intercept
            }
        }
        return chain.proceed(request);
    }

    /**
     * synchronized because the single provider holds password and salt as state, and two threads
     * setting them between generateKey calls would mix their keys.
     */
    private synchronized Request encryptAes(Request request, Map<String, String> params,String key, AESUtils aesUtils) {
        String data = params.get(key);
        Log.d("OkHttp", "data: " + data);
        // When the field is absent, the request is returned unchanged and no timestamp is added.
        if (data != null) {
            TokenInfoBean tokenInfoBean = TokenInterceptor.getToken();
            // With no token yet, the salt is formatted with an empty random string.
            String randStr = "";
            if (tokenInfoBean != null) {
                randStr = tokenInfoBean.getRandStr();
            }
            // One value feeds both the key password and the "timestamp" parameter; the two must
            // match for the key to be rebuilt from the request.
            long timestamp = System.currentTimeMillis();
            mProvider.setPwd(String.format(Config.AES_PWD, "" + DeviceUtils.getDeviceSnCode(), timestamp));
            String salt = String.format(Config.AES_SALT, randStr);
            mProvider.setSalt(salt);
            byte[] pwd = mProvider.generateKey();
            String dataAesBase64 = mAESUtils.encryptToBase64(data, pwd);
            params.put(key, dataAesBase64);
            params.put("timestamp", timestamp + "");
            // Rebuilt with the same URL and headers, carrying the ciphertext in place of the plain
            // field.
            request = InterceptorUtils.buildRequest(request, request.url(), request.headers(), params);
        }
        return request;
    }
}
