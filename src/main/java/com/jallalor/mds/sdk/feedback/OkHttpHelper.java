package com.jallalor.mds.sdk.feedback;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.jallalor.okhttp.HttpConfig;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 问题反馈用的网络请求：表单 POST，结果在主线程回调
 */
public class OkHttpHelper {
    private static volatile OkHttpHelper mInstance;
    private final OkHttpClient mOkHttpClient;
    private final Gson mGson = new Gson();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private OkHttpHelper() {
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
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

    @SuppressWarnings("unchecked")
    public void post(String url, Map<String, Object> params, final BaseCallback callback) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    builder.add(entry.getKey(), entry.getValue().toString());
                }
            }
        }
        final Request request = new Request.Builder().url(HttpConfig.resolve(url)).post(builder.build()).build();
        callback.onRequestBefore(request);
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(request, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) {
                Object result = null;
                Exception error = null;
                try {
                    String body = response.body() != null ? response.body().string() : "";
                    result = callback.mType == String.class ? body : mGson.fromJson(body, callback.mType);
                } catch (Exception e) {
                    error = e;
                } finally {
                    response.close();
                }
                final Object data = result;
                final Exception exception = error;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onRequestComplete(response);
                        if (response.isSuccessful() && exception == null) {
                            callback.onSuccess(response, data);
                        } else {
                            callback.onError(response, response.code(), exception);
                        }
                    }
                });
            }
        });
    }
}
