/*
 * Builds one shared Retrofit and the HttpStore proxy from it, both lazily. The static methods are
 * synchronized on the class, so concurrent first calls create one instance each. Every request
 * passes through RESOLVE_INTERCEPTOR, which may rewrite its URL with HttpConfig.resolve before it
 * is sent. Gson parses the responses, and calls can return RxJava 2 or RxJava 1 types.
 */
package com.jallalor.cly.sdk.retrofit;

import com.jallalor.cly.sdk.constants.Constants;
import com.jallalor.okhttp.HttpConfig;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 创建 Retrofit 和 HttpStore（单例）
 * 接口的地址都写在注解里，每个请求的地址都经过 HttpConfig.resolve
 */
public class JbtHttpCreator {

    private static Retrofit retrofit;
    private static HttpStore httpStore;

    /**
     * 把请求地址交给 HttpConfig.resolve，设置了 jbt.server 时指向该服务器
     */
    private static final Interceptor RESOLVE_INTERCEPTOR = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String url = request.url().toString();
            // HttpUrl.parse returns null for a string it cannot parse. In that case the original
            // request is sent unchanged.
            HttpUrl resolved = HttpUrl.parse(HttpConfig.resolve(url));
            // The request is rebuilt only when the URL actually changed, so an unchanged request
            // passes through as it was.
            if (resolved != null && !url.equals(resolved.toString())) {
                request = request.newBuilder().url(resolved).build();
            }
            return chain.proceed(request);
        }
    };

    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            // The 30-second connect, write and read timeouts apply to every call made through
            // HttpStore.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(RESOLVE_INTERCEPTOR)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
            // Retrofit's builder rejects a base URL whose path does not end in "/", and relative
            // paths in the annotations resolve against it. Both call adapters are registered, and
            // Retrofit tries them in order, RxJava 2 first.
            retrofit = new Retrofit.Builder()
                    .baseUrl(Constants.URL_SERVER_MAINTAIN)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public static synchronized HttpStore getHttpStore() {
        if (httpStore == null) {
            // This goes through getRetrofit, so calling it first also builds the client. The class
            // lock is reentrant, so the nested call does not block.
            httpStore = getRetrofit().create(HttpStore.class);
        }
        return httpStore;
    }
}
