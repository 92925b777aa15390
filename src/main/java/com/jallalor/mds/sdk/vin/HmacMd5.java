/*
 * Computes HMAC-MD5 signatures as hex text.
 */
package com.jallalor.mds.sdk.vin;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * HMAC-MD5 签名
 */
public class HmacMd5 {

    /**
     * 以 key 对 data（UTF-8）做 HMAC-MD5，返回小写十六进制；出错返回null
     */
    public static String encode(String key, String data) {
        try {
            Mac mac = Mac.getInstance("HmacMD5");
            // A null key or null data throws inside the try and comes back as null.
            mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacMD5"));
            byte[] bytes = mac.doFinal(data.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // MD5 output is 16 bytes, so a successful result is 32 lowercase hex characters;
                // for example, byte 0x05 formats as "05".
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
