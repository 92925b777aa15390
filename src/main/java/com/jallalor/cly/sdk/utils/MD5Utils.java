/*
 * Hashes text with MD5 and returns the digest as lower-case hex.
 */
package com.jallalor.cly.sdk.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 密码加密
 */
public class MD5Utils {

    /**
     * 返回 32 位小写十六进制的 MD5 值，null 按空串处理
     */
    public static String encryptionMD5(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // The text is encoded as UTF-8 first, so the result does not depend on the platform's
            // default charset.
            byte[] bytes = md.digest((text == null ? "" : text).getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // The mask gives 0 to 255, and each byte becomes two hex digits. For example, byte
                // -1 gives "ff" and 10 gives "0a", so 16 bytes make 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // Callers get null only if the runtime provides no MD5 algorithm.
            return null;
        }
    }
}
