/*
 * Holds the process-wide OkHttpClient and an app Context. getInstance builds the client lazily
 * with 60 s timeouts and HttpConfigInterceptor. init must run before getContext, which
 * OkHttpDownloadDB.getInstance relies on.
 */
package com.jallalor.mds.sdk.okhttp;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 网络请求与下载的全局入口：持有 OkHttpClient 和应用 Context（下载记录数据库要用）。
 * 应用启动时调用 init(context)。
 */
public class JbtOkHttp {
    /**
     * 60000 ms, used for the connect, read and write timeouts alike.
     */
    public static final long DEFAULT_MILLISECONDS = 60000;
    private static volatile JbtOkHttp mInstance;
    private Context mContext;
    private OkHttpClient mOkHttpClient;

    private JbtOkHttp() {
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                .readTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                .writeTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                .addInterceptor(new HttpConfigInterceptor())
                .build();
    }

    /**
     * Uses double-checked locking; mInstance is volatile, so other threads see a fully built
     * object.
     */
    public static JbtOkHttp getInstance() {
        if (mInstance == null) {
            synchronized (JbtOkHttp.class) {
                if (mInstance == null) {
                    mInstance = new JbtOkHttp();
                }
            }
        }
        return mInstance;
    }

    public JbtOkHttp init(Context context) {
        // Prefers the application context so the singleton does not keep an Activity alive, and
        // falls back to the given context when that returns null.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return this;
    }

    public Context getContext() {
        if (mContext == null) {
            throw new IllegalStateException("please call JbtOkHttp.getInstance().init(context) first");
        }
        return mContext;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /**
     * A replacement client is used exactly as given, so it lacks HttpConfigInterceptor unless the
     * caller added it.
     */
    public JbtOkHttp setOkHttpClient(OkHttpClient okHttpClient) {
        mOkHttpClient = okHttpClient;
        return this;
    }
}
