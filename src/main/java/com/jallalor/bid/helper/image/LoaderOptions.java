/*
 * Parameters for one image load, filled by a constructor that picks the source and by chained
 * setters that return this. into records the target, falls back to the view's Context when none
 * was set, and hands the object to ImageLoader.build().loadOptions. The fields are
 * package-private, and the loaders read them directly.
 */
package com.jallalor.bid.helper.image;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import java.io.File;

/**
 * 一次图片加载的参数：来源（地址、资源、文件或 Uri 之一）、占位图、失败图、圆角和目标控件。
 * into 时交给 ImageLoader 当前的实现加载。
 */
public class LoaderOptions {

    String url;
    /**
     * Stays 0 when another constructor chose the source; the loaders treat it as the source only
     * when url, file and uri are all null.
     */
    int resId;
    File file;
    Uri uri;
    Context context;
    /**
     * Both ids stay 0 unless set, and the loaders read 0 as "none".
     */
    int placeholderId;
    int errorId;
    /**
     * 圆角半径（dp），0 为不切圆角
     */
    float angle;
    ImageView targetView;

    public LoaderOptions(String url) {
        this.url = url;
    }

    public LoaderOptions(int resId) {
        this.resId = resId;
    }

    public LoaderOptions(File file) {
        this.file = file;
    }

    public LoaderOptions(Uri uri) {
        this.uri = uri;
    }

    public LoaderOptions context(Context context) {
        this.context = context;
        return this;
    }

    public LoaderOptions placeholder(int placeholderId) {
        this.placeholderId = placeholderId;
        return this;
    }

    public LoaderOptions error(int errorId) {
        this.errorId = errorId;
        return this;
    }

    public LoaderOptions angle(float angle) {
        this.angle = angle;
        return this;
    }

    public void into(ImageView targetView) {
        this.targetView = targetView;
        if (context == null) {
            // Filling in the context here is what lets the loaders and angleInPixels use it
            // without a null check.
            context = targetView.getContext();
        }
        ImageLoader.build().loadOptions(this);
    }

    int angleInPixels() {
        // Converts dp to pixels and rounds half up. For example, 4.3 dp at density 2 gives 8.6 +
        // 0.5, so 9.
        return (int) (angle * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
