/*
 * Static helpers: posting work through a Handler, a null check that throws with a message, and
 * getNetFileName with its two private parsers. OkHttpRequest uses getNetFileName to name
 * downloaded files.
 */
package com.jallalor.mds.sdk.okhttp.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import okhttp3.Response;

/**
 * 下载用的工具
 */
public class HttpUtils {
    /**
     * Bound to the main looper, so runOnUiThread runs its Runnable on the main thread whichever
     * thread calls it.
     */
    private static final Handler mHandler = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable runnable) {
        mHandler.post(runnable);
    }

    public static <T> T checkNotNull(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }

    /**
     * 文件名取自 Content-Disposition，没有就取地址最后一段，都没有用时间
     */
    public static String getNetFileName(Response response, String url) {
        String fileName = getHeaderFileName(response);
        if (TextUtils.isEmpty(fileName)) fileName = getUrlFileName(url);
        if (TextUtils.isEmpty(fileName)) fileName = "unknownfile_" + System.currentTimeMillis();
        try {
            // Undoes percent-encoding, so a%20b.zip becomes a b.zip and a plus sign becomes a
            // space. A malformed escape such as %zz is caught and the name is returned undecoded.
            fileName = URLDecoder.decode(fileName, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        return fileName;
    }

    private static String getHeaderFileName(Response response) {
        String dispositionHeader = response.header("Content-Disposition");
        if (dispositionHeader != null) {
            String split = "filename=";
            int indexOf = dispositionHeader.indexOf(split);
            if (indexOf != -1) {
                // Takes everything after the first filename=, strips the quotes, then cuts at ';':
                // attachment; filename="a.zip"; size=3 gives a.zip.
                String fileName = dispositionHeader.substring(indexOf + split.length());
                fileName = fileName.replaceAll("\"", "");
                int end = fileName.indexOf(';');
                return end == -1 ? fileName : fileName.substring(0, end);
            }
        }
        return null;
    }

    private static String getUrlFileName(String url) {
        if (url == null) return null;
        String filename = null;
        String[] strings = url.split("/");
        for (String string : strings) {
            if (string.contains("?")) {
                int endIndex = string.indexOf("?");
                if (endIndex != -1) {
                    filename = string.substring(0, endIndex);
                    return filename;
                }
            }
        }
        if (strings.length > 0) {
            filename = strings[strings.length - 1];
        }
        return filename;
    }
}
