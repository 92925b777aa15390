/*
 * Implements ILoaderProxy with Glide. loadImage takes one source in the order url, file, uri, then
 * resId, builds RequestOptions for the placeholder, error image and corner radius, and loads into
 * the target view. The last Context used is kept so that the two cache methods have something to
 * call Glide with.
 */
package com.jallalor.bid.helper.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jallalor.okhttp.HttpConfig;

/**
 * 用 Glide 加载图片
 */
public class GlidLoader implements ILoaderProxy {

    /**
     * 最近一次加载用的 Context，清缓存时使用
     */
    private Context context;

    @Override
    public void loadImage(LoaderOptions options) {
        // Overwritten on every load; until the first load both cache methods do nothing.
        context = options.context;
        RequestBuilder<Drawable> request;
        if (options.url != null) {
            // 空地址直接显示失败图
            request = Glide.with(options.context).load(TextUtils.isEmpty(options.url) ? null : HttpConfig.resolve(options.url));
        } else if (options.file != null) {
            request = Glide.with(options.context).load(options.file);
        } else if (options.uri != null) {
            request = Glide.with(options.context).load(options.uri);
        } else {
            request = Glide.with(options.context).load(options.resId);
        }
        RequestOptions requestOptions = new RequestOptions();
        // 0 means "not set", so a zero resource id never reaches Glide.
        if (options.placeholderId != 0) {
            requestOptions = requestOptions.placeholder(options.placeholderId);
        }
        if (options.errorId != 0) {
            requestOptions = requestOptions.error(options.errorId);
        } else if (options.placeholderId != 0) {
            requestOptions = requestOptions.error(options.placeholderId);
        }
        if (options.angle > 0) {
            // The pixel radius is raised to at least 1. For example, 0.2 dp at density 2 rounds to
            // 0 and becomes 1.
            requestOptions = requestOptions.transform(new RoundedCorners(Math.max(options.angleInPixels(), 1)));
        }
        request.apply(requestOptions).into(options.targetView);
    }

    @Override
    public void clearMemoryCache() {
        if (context != null) {
            // Glide clears the memory cache on the main thread, where load calls normally run.
            Glide.get(context).clearMemory();
        }
    }

    @Override
    public void clearDiskCache() {
        if (context != null) {
            // Glide's disk clear must run off the main thread, so a new thread is used; it holds
            // the application context rather than the last caller's context.
            final Context appContext = context.getApplicationContext();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Glide.get(appContext).clearDiskCache();
                }
            }).start();
        }
    }
}
