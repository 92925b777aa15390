/*
 * Lazily created singleton wrapping one OkHttpClient with 30-second connect, read and write
 * timeouts; post turns a parameter map into a URL-encoded form body and hands the request with its
 * callback to the parent class's enqueue. The one client is shared by every caller of getInstance.
 */
package com.jallalor.mds.sdk.feedback;

import com.jallalor.okhttp.HttpConfig;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 问题反馈用的网络请求：表单 POST，结果在主线程回调（请求的分发同 com.okhttp.OkHttpHelper）
 */
public class OkHttpHelper extends com.okhttp.OkHttpHelper {
    /**
     * volatile so the double-checked lock in getInstance cannot publish a partly built instance to
     * another thread.
     */
    private static volatile OkHttpHelper mInstance;

    private OkHttpHelper() {
        super(new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build());
    }

    public static OkHttpHelper getInstance() {
        if (mInstance == null) {
            synchronized (OkHttpHelper.class) {
                if (mInstance == null) {
                    mInstance = new OkHttpHelper();
                }
            }
        }
        return mInstance;
    }

    public void post(String url, Map<String, Object> params, final BaseCallback callback) {
        FormBody.Builder builder = new FormBody.Builder();
        // A null map still sends a POST, with an empty form body.
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // Entries with a null value are dropped rather than sent; other values go through
                // toString, so 5 becomes "5" and true becomes "true".
                if (entry.getValue() != null) {
                    builder.add(entry.getKey(), entry.getValue().toString());
                }
            }
        }
        enqueue(new Request.Builder().url(HttpConfig.resolve(url)).post(builder.build()).build(), callback);
    }
}
