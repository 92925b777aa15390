/*
 * GlidLoader and PicassoLoader implement this; each load arrives as one LoaderOptions.
 */
package com.jallalor.bid.helper.image;

/**
 * 图片加载的具体实现（Glide、Picasso）
 */
public interface ILoaderProxy {

    void loadImage(LoaderOptions options);

    void clearMemoryCache();

    void clearDiskCache();
}
