/*
 * Singleton wrapper around one OkHttpClient that builds GET or form POST requests, runs them
 * asynchronously and routes each outcome to a BaseOkHttpCallback. doRequest first asks
 * onRequestBefore on the caller's thread, then reads the whole body on OkHttp's thread and posts
 * one main-thread Runnable that calls onRequestComplete followed by exactly one of onSuccess,
 * onTokenError or onError. A failure with no response goes to onRequestFailure instead.
 */
package com.jallalor.okhttp.request;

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
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求：GET 参数拼在地址上，POST 以表单提交。回调见 BaseOkHttpCallback，都在主线程。
 */
public class OkHttpRequest {
    protected static final int TOKEN_ERROR = 401;
    /**
     * Double-checked locking; volatile keeps other threads from seeing a half-built instance.
     */
    private static volatile OkHttpRequest instance;
    private final OkHttpClient mOkHttpClient;
    private final Gson mGson = new Gson();
    protected final Handler mHandler = new Handler(Looper.getMainLooper());

    public enum HttpMethodType {
        GET, POST
    }

    private OkHttpRequest() {
        this(new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build());
    }

    /**
     * Lets a subclass supply its own client, for example with other timeouts.
     */
    protected OkHttpRequest(OkHttpClient okHttpClient) {
        mOkHttpClient = okHttpClient;
    }

    public static OkHttpRequest getInstance() {
        if (instance == null) {
            synchronized (OkHttpRequest.class) {
                if (instance == null) {
                    instance = new OkHttpRequest();
                }
            }
        }
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /**
     * An unparsable URL throws IllegalArgumentException before any callback runs. Null values are
     * skipped and others added via toString, so {page: 2, q: null} adds only page=2.
     */
    public void get(String url, Map<String, Object> params, BaseOkHttpCallback callback) {
        HttpUrl httpUrl = HttpUrl.parse(HttpConfig.resolve(url));
        if (httpUrl == null) {
            throw new IllegalArgumentException("unexpected url: " + url);
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    builder.addQueryParameter(entry.getKey(), entry.getValue().toString());
                }
            }
        }
        doRequest(new Request.Builder().url(builder.build()).get().build(), callback);
    }

    /**
     * Same parameter rules as get, sent as form fields; an invalid URL throws from
     * Request.Builder.url.
     */
    public void post(String url, Map<String, Object> params, BaseOkHttpCallback callback) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    builder.add(entry.getKey(), entry.getValue().toString());
                }
            }
        }
        doRequest(new Request.Builder().url(HttpConfig.resolve(url)).post(builder.build()).build(), callback);
    }

    protected void postFailure(final BaseOkHttpCallback callback, final Request request, final IOException e) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onRequestFailure(request, e);
            }
        });
    }

    protected void doRequest(final Request request, final BaseOkHttpCallback callback) {
        // Returning false drops the request silently; the callback must report any reason itself.
        if (!callback.onRequestBefore(request)) {
            return;
        }
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postFailure(callback, request, e);
            }

            @Override
            public void onResponse(Call call, final Response response) {
                // Read here on OkHttp's thread because string() does blocking IO; a missing body
                // counts as empty text.
                String body = null;
                IOException readError = null;
                try {
                    body = response.body() != null ? response.body().string() : "";
                } catch (IOException e) {
                    readError = e;
                } finally {
                    // Closed before dispatch, so callbacks can read the code and headers of
                    // response but not its body; the text arrives as result.
                    response.close();
                }
                final String result = body;
                final IOException error = readError;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onRequestComplete(response);
                        // A read failure wins over the status code, so even a 200 whose body broke
                        // off ends in onError with that exception. Only 401 is singled out; any
                        // other non-2xx code goes to onError with a null exception.
                        if (error != null) {
                            callback.onError(response, response.code(), error);
                        } else if (response.isSuccessful()) {
                            callbackSuccess(callback, response, result);
                        } else if (response.code() == TOKEN_ERROR) {
                            callback.onTokenError(response, response.code());
                        } else {
                            callback.onError(response, response.code(), null);
                        }
                    }
                });
            }
        });
    }

    /**
     * A String type passes the text through; any other type is parsed by Gson, and a parse failure
     * turns a successful response into onError with its code, for example 200.
     */
    @SuppressWarnings("unchecked")
    private void callbackSuccess(BaseOkHttpCallback callback, Response response, String result) {
        if (callback.mType == String.class) {
            callback.onSuccess(response, result);
            return;
        }
        Object object;
        try {
            object = mGson.fromJson(result, callback.mType);
        } catch (Exception e) {
            callback.onError(response, response.code(), e);
            return;
        }
        callback.onSuccess(response, object);
    }
}
