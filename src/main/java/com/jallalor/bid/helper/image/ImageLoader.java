/*
 * Process-wide image loading entry point that forwards work to a swappable ILoaderProxy, which
 * starts as GlidLoader. The load methods only wrap the source in a new LoaderOptions. loadOptions
 * hands those options to whichever proxy is current at that moment, and the cache-clearing calls
 * go to that proxy too.
 */
package com.jallalor.bid.helper.image;

import android.net.Uri;

import java.io.File;

public class ImageLoader {
    public static final int PROXY_GLIDE = 0;
    public static final int PROXY_PISSO = 1;
    private ILoaderProxy iLoaderProxy;

    /**
     * Holder class: the single instance is created when build first touches it, and class
     * initialization runs only once.
     */
    private static class Builder {
        private static ImageLoader mImageLoader = new ImageLoader();
    }

    private ImageLoader() {
        iLoaderProxy = new GlidLoader();
    }

    public static ImageLoader build() {
        return Builder.mImageLoader;
    }

    public void setImageLoader(ILoaderProxy iLoaderProxy) {
        if (null != iLoaderProxy) this.iLoaderProxy = iLoaderProxy;
    }

    /**
     * Unknown codes fall through to default and keep the current proxy.
     */
    public void setImageLoader(int proxy) {
        switch (proxy) {
            case PROXY_PISSO:
                iLoaderProxy = new PicassoLoader();
                break;
            case PROXY_GLIDE:
                iLoaderProxy = new GlidLoader();
                break;
            default:
                break;
        }
    }

    public LoaderOptions load(String path) {
        return new LoaderOptions(path);
    }

    public LoaderOptions load(int resId) {
        return new LoaderOptions(resId);
    }

    public LoaderOptions load(File file) {
        return new LoaderOptions(file);
    }

    public LoaderOptions load(Uri uri) {
        return new LoaderOptions(uri);
    }

    public void loadOptions(LoaderOptions ops) {
        iLoaderProxy.loadImage(ops);
    }

    public void clearMemoryCache() {
        iLoaderProxy.clearMemoryCache();
    }

    public void clearDiskCache() {
        iLoaderProxy.clearDiskCache();
    }
}
