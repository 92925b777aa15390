/*
 * Builds random alphanumeric strings, picking each character uniformly from the 62 letters and
 * digits in CHARS with one shared SecureRandom.
 */
package com.jallalor.mds.sdk.vin;

import java.security.SecureRandom;

/**
 * 随机字符串
 */
public class RandomUtils {
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * 由字母和数字组成的长度为 length 的随机字符串
     */
    public static String randomString(int length) {
        // A length of zero gives an empty string; a negative length makes the StringBuilder
        // constructor throw.
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
