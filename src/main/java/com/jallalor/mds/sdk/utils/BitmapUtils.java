/*
 * Converts image files to Base64 text and back.
 */
package com.jallalor.mds.sdk.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 图片与 Base64 字符串互转
 */
public class BitmapUtils {

    /**
     * 读取图片文件并压缩为 JPEG 后转为 Base64，读取失败返回null
     */
    public static String bitmap2StrByBase64(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Quality 40 out of 100 trades detail for size, and every source format is re-encoded as
        // JPEG, so any transparency is lost.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, bos);
        // The DEFAULT flag wraps long output across lines, unlike the NO_WRAP used by the
        // project's own Base64 helper.
        return Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
    }

    public static Bitmap base64ToBitmap(String base64Data) {
        if (base64Data == null) {
            return null;
        }
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        // Returns null when the decoded bytes are not an image; malformed Base64 throws instead.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
