/*
 * Encrypts the "systems" parameter of outgoing requests whose "method" parameter is
 * ims.bluetooth.reportUpload, and lets all other requests through unchanged. intercept reads the
 * query or form parameters into a map. encryptAesIfNeed swaps the value for base64 AES ciphertext
 * keyed from the device sn, a timestamp and a random string, and adds those three inputs as
 * parameters. OkHttpBuilderHelper then writes the map back into a rebuilt request.
 */
package com.jallalor.bid.bluetooth.intercepotor;

import com.jallalor.bid.bluetooth.sign.InterceptorSign;
import com.jallalor.mds.sdk.common.utils.DeviceUtils;
import com.jallalor.mds.sdk.vin.RandomUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AesInterceptor implements Interceptor {
    /**
     * Shared by every request through this interceptor; holds the cipher with its fixed IV and the
     * key provider.
     */
    private InterceptorSign mInterceptorSign;

    public AesInterceptor() {
        mInterceptorSign = new InterceptorSign();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Only GET query and POST form parameters are read; any other request gives an empty map,
        // so it is never encrypted.
        HashMap<String, String> params = OkHttpBuilderHelper.getParams(request);
        Response response = null;
        if(encryptAesIfNeed(request, params)) {
            request = OkHttpBuilderHelper.putParameters(request, params, false);
            response = chain.proceed(request);
        } else {
            response = chain.proceed(request);
        }
        return response;
    }

    public void encryptAes(HashMap<String, String> params, String key) {
        String data = params.get(key);
        if(data != null) {
            try {
                String randStr = RandomUtils.randomString(6);
                long timestamp = System.currentTimeMillis();
                String sn = DeviceUtils.getDeviceSnCode();
                // The key is derived per call from sn, timestamp and randStr, which is why those
                // exact values are added as parameters below.
                String dataAesBase64 = mInterceptorSign.encryptToBase64(sn, timestamp, randStr, data.getBytes("UTF-8"));
                params.put(key, dataAesBase64);

                params.put("sn", sn);
                params.put("timestamp", timestamp+"");
                params.put("ranstr", randStr);

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    public boolean encryptAesIfNeed(Request request, HashMap<String, String> params) {
        boolean needEncrypt = false;
        String method = params.get("method");
        if(method != null && "ims.bluetooth.reportUpload".equals(method)) {
            this.encryptAes(params,"systems");
            needEncrypt = true;
        }
        return needEncrypt;
    }
}
