/*
 * Decodes a drawable resource to an exact width and height in two passes. The first reads only the
 * bounds, calculateInSampleSize picks a power-of-two reduction from them, and the second decodes
 * the reduced bitmap, which is then scaled.
 */
package com.jallalor.bid.widget.spraycarview;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 按目标尺寸解码图片资源：先按采样率缩小解码，再缩放到正好 reqWidth x reqHeight
 */
public class BitmapUtil {

    public static Bitmap decodeSampledBitmapFromResources(Resources res, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeResource(res, resId, options);
        // Sizes below 1 are raised to 1, since a scaled bitmap needs positive dimensions.
        int width = Math.max(reqWidth, 1);
        int height = Math.max(reqHeight, 1);
        if (bitmap.getWidth() == width && bitmap.getHeight() == height) {
            return bitmap;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        if (scaled != bitmap) {
            // The unscaled bitmap is freed only when a new one was made, so the bitmap returned is
            // never recycled.
            bitmap.recycle();
        }
        return scaled;
    }

    /**
     * 不小于目标尺寸的最大 2 的幂采样率
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        if (reqWidth <= 0 || reqHeight <= 0) {
            return inSampleSize;
        }
        // Example: a 1600x1200 source with a 400x300 target: 2 fits (800x600), 4 fits (400x300),
        // and 8 would give 200x150, so the loop stops at 4.
        while (options.outWidth / (inSampleSize * 2) >= reqWidth && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }
}
