/*
 * Shared OkHttp client wrapper that posts form fields and image files as a multipart request and
 * reports back through BaseCallback. enqueue calls onRequestBefore, then OkHttp runs the call on
 * its own threads. The body is read and parsed there, and every later callback is posted to the
 * main thread through mHandler.
 */
package com.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.jallalor.okhttp.HttpConfig;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 上传图片：参数和图片文件以 multipart/form-data 提交，回调见 BaseCallback
 */
public class OkHttpHelper {
    private static final MediaType MEDIA_TYPE_IMAGE = MediaType.parse("image/*");
    /**
     * volatile so the double-checked getInstance sees a fully built instance.
     */
    private static volatile OkHttpHelper instance;
    private final OkHttpClient mOkHttpClient;
    private final Gson mGson = new Gson();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private OkHttpHelper() {
        this(new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build());
    }

    /**
     * Lets subclasses supply their own configured client in place of the default timeouts.
     */
    protected OkHttpHelper(OkHttpClient okHttpClient) {
        mOkHttpClient = okHttpClient;
    }

    public static OkHttpHelper getInstance() {
        if (instance == null) {
            synchronized (OkHttpHelper.class) {
                if (instance == null) {
                    instance = new OkHttpHelper();
                }
            }
        }
        return instance;
    }

    /**
     * @param imagePaths 本地图片路径，不存在的文件跳过；每张图片的字段名为 file
     */
    public void uploadImg(String url, List<String> imagePaths, Map<String, Object> params, final BaseCallback callback) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // Null values are skipped; others are sent as their toString text.
                if (entry.getValue() != null) {
                    builder.addFormDataPart(entry.getKey(), entry.getValue().toString());
                }
            }
        }
        if (imagePaths != null) {
            for (String path : imagePaths) {
                File file = new File(path);
                // Paths that are not regular files are skipped; every image uses the field name
                // file, so the server receives them as repeated parts.
                if (file.isFile()) {
                    builder.addFormDataPart("file", file.getName(), RequestBody.create(MEDIA_TYPE_IMAGE, file));
                }
            }
        }
        enqueue(new Request.Builder().url(HttpConfig.resolve(url)).post(builder.build()).build(), callback);
    }

    /**
     * 发出请求：内容在后台解析，2xx 且解析成功时 onSuccess，否则 onError（带读取或解析的异常）
     */
    @SuppressWarnings("unchecked")
    protected void enqueue(final Request request, final BaseCallback callback) {
        // Runs synchronously on the calling thread, not through mHandler.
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
                // Parsing happens on OkHttp's background thread, so the main thread only
                // dispatches results.
                Object result = null;
                Exception error = null;
                try {
                    // string reads the whole body once; a missing body is treated as empty text.
                    String body = response.body() != null ? response.body().string() : "";
                    // Any read or Gson failure is kept and reported through onError instead of
                    // escaping this callback.
                    result = callback.mType == String.class ? body : mGson.fromJson(body, callback.mType);
                } catch (Exception e) {
                    error = e;
                } finally {
                    // Closing frees the connection, while the status code read later stays
                    // available on the response.
                    response.close();
                }
                final Object data = result;
                final Exception exception = error;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onRequestComplete(response);
                        // Error bodies are parsed too: a 404 with an HTML body and T = User gives
                        // onError(response, 404, parse exception), while a 500 whose body parses
                        // gives onError with a null exception.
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
