/*
 * Builds random strings of letters and digits from one shared SecureRandom.
 */
package com.jallalor.cly.utils;

import java.security.SecureRandom;

/**
 * 随机字符串
 */
public class RandomStrUtils {

    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * 由字母和数字组成的指定长度的随机串
     */
    public static String randomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each character is picked evenly from the 62 in CHARS; a length of 0 gives an empty
            // string.
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
