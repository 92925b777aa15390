/*
 * Glide bitmap transformation that center-crops an image to the requested size and then rounds its
 * corners by a radius fixed at construction. The radius also feeds equals, hashCode and the disk
 * cache key, so cached results are kept apart for each radius.
 */
package com.jallalor.cly.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 图片变换：先居中裁剪，再切圆角（radius 单位 dp）
 */
public class GlideRoundTransformCenterCrop extends BitmapTransformation {

    private static final String ID = "com.jallalor.cly.utils.GlideRoundTransformCenterCrop";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    private final int radius;

    public GlideRoundTransformCenterCrop(int radius) {
        // Converted to pixels once with the system density, e.g. 8 dp on a density of 3 gives 24
        // px; any fraction is cut off.
        this.radius = (int) (Resources.getSystem().getDisplayMetrics().density * radius);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first means the corners are cut on the final-size bitmap, so the radius is in
        // output pixels.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransformCenterCrop && ((GlideRoundTransformCenterCrop) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
