/*
 * Implements ILoaderProxy with Picasso. It picks the source in the same url, file, uri, resId
 * order as GlidLoader and applies the placeholder, error image and rounded corners before loading
 * into the target view.
 */
package com.jallalor.bid.helper.image;

import android.text.TextUtils;

import com.jallalor.bid.view.picasso.RoundTransform;
import com.jallalor.okhttp.HttpConfig;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * 用 Picasso 加载图片。Picasso 没有公开的清缓存接口，两个清缓存方法不做处理。
 */
public class PicassoLoader implements ILoaderProxy {

    @Override
    public void loadImage(LoaderOptions options) {
        Picasso picasso = Picasso.with(options.context);
        RequestCreator request;
        if (options.url != null) {
            // An empty URL loads null instead of resolving "".
            request = picasso.load(TextUtils.isEmpty(options.url) ? null : HttpConfig.resolve(options.url));
        } else if (options.file != null) {
            request = picasso.load(options.file);
        } else if (options.uri != null) {
            request = picasso.load(options.uri);
        } else {
            request = picasso.load(options.resId);
        }
        if (options.placeholderId != 0) {
            request.placeholder(options.placeholderId);
        }
        // Unlike GlidLoader, the placeholder is not used as a fallback error image.
        if (options.errorId != 0) {
            request.error(options.errorId);
        }
        if (options.angle > 0) {
            // The radius goes to RoundTransform without a minimum, so very small angles round down
            // to 0 pixels.
            request.transform(new RoundTransform(options.angleInPixels()));
        }
        request.into(options.targetView);
    }

    @Override
    public void clearMemoryCache() {
    }

    @Override
    public void clearDiskCache() {
    }
}
