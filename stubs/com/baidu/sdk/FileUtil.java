// Stand-in for the Baidu OCR helper module (com.baidu.sdk.FileUtil): where the camera saves its
// picture, and the file path behind a picked image's Uri.
package com.baidu.sdk;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class FileUtil {

    public static File getSaveFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }

    public static String getRealPathFromURI(Context context, Uri contentURI) {
        if (contentURI == null) {
            return null;
        }
        if ("file".equals(contentURI.getScheme())) {
            return contentURI.getPath();
        }
        String result = contentURI.getPath();
        Cursor cursor = context.getContentResolver().query(contentURI,
                new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                if (index >= 0 && cursor.getString(index) != null) {
                    result = cursor.getString(index);
                }
            }
            cursor.close();
        }
        return result;
    }
}
