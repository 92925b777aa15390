/*
 * Derives a file name from the MD5 digest of a string.
 */
package com.jallalor.mds.sdk.utils;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 以 MD5 生成文件名
 */
public class MD5FileNameGenerator {

    public String generate(String source) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // Signum 1 keeps the number non-negative, and base 36 drops leading zeros, so the name
            // length varies; getBytes uses the platform charset.
            return new BigInteger(1, md.digest(source.getBytes())).toString(36);
        } catch (NoSuchAlgorithmException e) {
            return String.valueOf(source.hashCode());
        }
    }
}
