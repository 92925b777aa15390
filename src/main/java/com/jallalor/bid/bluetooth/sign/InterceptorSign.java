/*
 * Derives per-request AES keys and HMAC-MD5 signatures for the interceptors. The AES key comes
 * from keyProvider, fed a password built from sn and timestamp and a salt built from the random
 * string. encryptToBase64 and decryptFromBase64 therefore pair up only when given the same three
 * values. The static fields are not final: IV and ITERATION are read only in the constructor,
 * while the format strings are read on every call.
 */
package com.jallalor.bid.bluetooth.sign;

import com.jallalor.bid.bluetooth.sign.util.aes.Aes;
import com.jallalor.bid.bluetooth.sign.util.aes.PBKDF2SHA1;
import com.jallalor.mds.sdk.vin.HmacMd5;

import java.util.HashMap;
import java.util.TreeMap;

public class InterceptorSign {
    public static String IV = "JBTBX^^GXJBTDEV^";
    public static String PWD_FORMAT = "PWD_PLACEHOLDER^%s@%s";
    public static String SALT_FORMAT = "SALT_PLACEHOLDER^%s";
    public static int ITERATION = 20202;
    public static String HMAC_KEY_FORMAT = "HMAC_KEY_PLACEHOLDER^%s@%s";

    private Aes mAes;
    private PBKDF2SHA1 keyProvider;

    public InterceptorSign() {
        mAes = new Aes();
        mAes.setIv(IV);
        keyProvider = new PBKDF2SHA1();
        keyProvider.setIterationCount(ITERATION);
    }

    public byte[] generateKey(String sn, long timestamp, String randStr) {
        String pwd = String.format(PWD_FORMAT, sn, timestamp);
        String salt = String.format(InterceptorSign.SALT_FORMAT, randStr);
        return keyProvider.generateKey(pwd, salt);
    }

    public String encryptToBase64(String sn, long timestamp, String randStr, byte[] data) {
        byte[] aesKey = this.generateKey(sn, timestamp, randStr);
        String dataAesBase64 = mAes.encryptToBase64(data, aesKey);
        return dataAesBase64;
    }

    public byte[] decryptFromBase64(String base64, String sn, long timestamp, String randStr) {
        byte[] aesKey = this.generateKey(sn, timestamp, randStr);
        return mAes.decryptFromBase64(base64, aesKey);
    }

    public String hmacMd5(String ranstr, String timestamp, String data) {
        String hmacKey = String.format(InterceptorSign.HMAC_KEY_FORMAT, ranstr, timestamp);
        String sign = HmacMd5.encode(hmacKey, data);
        return sign;
    }

    /**
     * Example: params {b=2, a=1}, ranstr r and timestamp t are sorted to a, b, ranstr, timestamp
     * and concatenated as a1b2ranstrrtimestampt. This is then wrapped as r...t to give
     * ra1b2ranstrrtimestamptt, which is signed with a key built from r and t.
     */
    public String hmacMd5Params(String ranstr, String timestamp, HashMap<String, String> params) {
        TreeMap<String, String> sortParams = new TreeMap<String, String>();
        for(String name : params.keySet()) {
            sortParams.put(name, params.get(name));
        }
        // These override any ranstr or timestamp already in params, so the signed values always
        // match the key inputs.
        sortParams.put("ranstr", ranstr);
        sortParams.put("timestamp", timestamp);

        StringBuilder builder = new StringBuilder();
        for(String name: sortParams.keySet()) {
            builder.append(name);
            builder.append(sortParams.get(name));
        }
        builder.insert(0, ranstr);
        builder.append(timestamp);
        String sign = hmacMd5(ranstr, timestamp, builder.toString());
        return sign;
    }
}
