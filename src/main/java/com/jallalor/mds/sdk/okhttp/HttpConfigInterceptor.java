/*
 * Rewrites the URL of each outgoing request to whatever HttpConfig.resolve returns before passing
 * the request down the OkHttp chain.
 */
package com.jallalor.mds.sdk.okhttp;

import com.jallalor.okhttp.HttpConfig;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求发出前把地址交给 HttpConfig.resolve（设置了 jbt.server 时改为该服务器）。
 * 作为最后一个应用拦截器，前面拦截器按原地址做的判断不受影响。
 */
public class HttpConfigInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();
        String resolved = HttpConfig.resolve(url);
        // A null result, the same URL, or a string that HttpUrl.parse rejects leaves the request
        // untouched, so a bad resolve result falls back to the original address.
        if (resolved != null && !resolved.equals(url)) {
            HttpUrl httpUrl = HttpUrl.parse(resolved);
            if (httpUrl != null) {
                request = request.newBuilder().url(httpUrl).build();
            }
        }
        return chain.proceed(request);
    }
}
