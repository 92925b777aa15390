/*
 * Turns one HTTP request into an RxJava source. On subscribe, call may first emit a cached copy,
 * then sends a GET or POST through OkHttpRequest and emits the Gson-parsed body. The target class
 * is found by reflection from the generic argument a subclass fixes, and the cache key joins the
 * URL with the parameter map's text; both are computed once in the constructor. Cached values go
 * through CacheUtils under that key, and subclasses can veto caching per result with isSaveCache.
 * With no network, the subscriber gets an error after about one second and no request is sent.
 */
package com.jallalor.cly.http;

import android.accounts.NetworkErrorException;
import android.content.Context;

import com.google.gson.Gson;
import com.jallalor.cly.cache.CacheUtils;
import com.jallalor.common.utils.SystemUtils;
import com.jallalor.okhttp.request.BaseOkHttpCallback;
import com.jallalor.okhttp.request.OkHttpRequest;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;

import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;

public abstract class OkHttpOnSubsribe<T> implements Observable.OnSubscribe<T> {

    private Context context;
    private String url;
    private HashMap<String, Object> param;
    private boolean useCache = false;
    /**
     * Built from url and param at construction. Later setUrl or setParam calls do not refresh it.
     */
    private String key;
    private Class<T> typeArgument;
    /**
     * Every constructor overwrites this default, since the other three delegate to the full
     * constructor.
     */
    private OkHttpRequest.HttpMethodType httpMethodType = OkHttpRequest.HttpMethodType.POST;

    public OkHttpOnSubsribe(Context context, String url, HashMap<String, Object> param,
                            OkHttpRequest.HttpMethodType type, boolean useCache) {
        super();
        this.context = context;
        this.url = url;
        this.param = param;
        this.useCache = useCache;
        this.httpMethodType = type;
        // Order matters here: buildKey reads url and param, so they must be assigned first.
        // getClass inside the constructor already returns the concrete subclass, so the type
        // lookup works at this point.
        setTypeArgument(getTypeArgumentClass());
        setKey(buildKey());

    }

    public OkHttpOnSubsribe(Context context, String url, HashMap<String, Object> param) {
        this(context, url, param, OkHttpRequest.HttpMethodType.POST, false);

    }

    public OkHttpOnSubsribe(Context context, String url, HashMap<String, Object> param,
                            OkHttpRequest.HttpMethodType type) {
        this(context, url, param, type, false);

    }


    public OkHttpOnSubsribe(Context context, String url, HashMap<String, Object> param,
                            boolean useCache) {
        this(context, url, param, OkHttpRequest.HttpMethodType.POST, useCache);

    }

    public void call(final Subscriber<? super T> subscriber) {
        // With caching on, a cached copy is emitted before the network result, so subscribers can
        // see onNext twice: the stored value, then the fresh one.
        if (isUseCache()) {
            T cache = readCache();
            if (cache != null) {
                subscriber.onNext(cache);
            }
        }

        if (SystemUtils.isHasNetWork(getContext())) {

            BaseOkHttpCallback<String> callback = new BaseOkHttpCallback<String>() {

                @Override
                public void onError(Response response, int code, Exception e) {
                    subscriber.onError(e);
                }

                @Override
                public void onTokenError(Response response, int code) {
                    // Token failures arrive as a plain Exception with the message TokenError,
                    // which is the only way to tell them from other errors.
                    subscriber.onError(new Exception("TokenError"));
                }

                @Override
                public boolean onRequestBefore(Request request) {
                    return true;
                }

                @Override
                public void onRequestFailure(Request request, IOException e) {
                    subscriber.onError(e);
                }

                @Override
                public void onRequestComplete(Response response) {
                }

                @Override
                public void onSuccess(Response response, String t) {
                    System.out.println("##onSuccess" + t);
                    // A body Gson cannot parse throws here, before onNext, so this callback then
                    // emits neither a result nor completion.
                    T result = new Gson().fromJson(t, getTypeArgument());
                    subscriber.onNext(result);
                    subscriber.onCompleted();
                    // The cache is written only after subscribers have received the result and
                    // completion.
                    if (isUseCache() && isSaveCache(result)) {
                        saveCache(result);
                    }

                }
            };
            // Any method type other than POST is sent as GET.
            if (httpMethodType == OkHttpRequest.HttpMethodType.POST) {
                OkHttpRequest.getInstance().post(getUrl(), getParam(), callback);
            } else {
                OkHttpRequest.getInstance().get(getUrl(), getParam(), callback);
            }

        } else {
            try {
                // Sleeps one second on whichever thread is running call, then reports that there
                // is no network.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // The error carries a user-facing message asking the user to check the network
            // connection.
            subscriber.onError(new NetworkErrorException("请检查您的网络是否连接!"));
        }
    }

    /**
     * Hook for subclasses; by default every result is cached when caching is on.
     */
    public boolean isSaveCache(T result) {
        return true;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public HashMap<String, Object> getParam() {
        return param;
    }

    public void setParam(HashMap<String, Object> param) {
        this.param = param;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public boolean isUseCache() {
        return useCache;
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Walks up from the runtime class to the first parameterized superclass and takes its first
     * type argument. For example, an anonymous new ClyHttpOnSubsribe<UserBean>(...){} has
     * superclass ClyHttpOnSubsribe<UserBean>, which gives UserBean. Returns null if no superclass
     * is parameterized; a type variable or generic type in that position makes the cast throw.
     */
    public Class<T> getTypeArgumentClass() {
        Class<?> clz = getClass();
        do {
            // 得到泛型父类
            Type superclasstype = clz.getGenericSuperclass();
            if (superclasstype instanceof ParameterizedType) {
                ParameterizedType type = (ParameterizedType) superclasstype;
                Type[] types = type.getActualTypeArguments();
                if (types != null && types.length >= 1) {
                    return (Class<T>) types[0];
                }
            }
            clz = clz.getSuperclass();
        } while (clz != null);
        return null;
    }

    public Class<T> getTypeArgument() {
        return typeArgument;
    }

    public void setTypeArgument(Class<T> typeArgument) {
        this.typeArgument = typeArgument;
    }

    public void saveCache(T result) {
        CacheUtils.getInstance().saveGson(getContext(), getKey(), result);
    }

    public T readCache() {
        T result = null;
        // Parses the stored JSON into the reflected type. A missing key gives null, and then call
        // emits nothing from the cache.
        String json = CacheUtils.getInstance().readCache(getContext(), getKey());

        if (json != null) {
            result = new Gson().fromJson(json, getTypeArgument());
        }
        return result;
    }

    public String buildKey() {
        // Appends HashMap.toString to the URL: "/list" with {page=1} gives "/list{page=1}", and a
        // null map appends "null".
        return getUrl() + getParam();
    }


}
