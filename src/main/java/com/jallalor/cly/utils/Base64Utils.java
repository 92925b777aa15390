package com.jallalor.cly.utils;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Base64 编码，用于放进分享链接
 */
public class Base64Utils {

    /**
     * UTF-8 字节的 URL 安全 Base64，不换行
     */
    public static String encodeString(String text) {
        return Base64.encodeToString(text.getBytes(Charset.forName("UTF-8")), Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
