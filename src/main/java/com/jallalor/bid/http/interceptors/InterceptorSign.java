/*
 * Derives encryption keys and request signatures from per-request values such as a serial number,
 * a timestamp and a random string. Keys come from PBKDF2 over formatted password and salt strings
 * and feed a shared AES helper whose IV is fixed in the constructor. Signing sorts parameters by
 * name, wraps them with the random string and timestamp, and runs an HMAC-MD5 whose key is built
 * from those same two values.
 */
package com.jallalor.bid.http.interceptors;

import com.jallalor.bid.bluetooth.sign.util.aes.Aes;
import com.jallalor.bid.bluetooth.sign.util.aes.PBKDF2SHA1;
import com.jallalor.common.logger.JbtOkHttpLogger;
import com.nordavo.standard.cryptography.Encryptor;

import java.util.HashMap;
import java.util.TreeMap;

public class InterceptorSign {
    public static String IV = "JBTBX^^GXJBTDEV^";
    public static String PWD_FORMAT = "YOUR_PWD_PREFIX^%s@%s";
    public static String SALT_FORMAT = "YOUR_SALT_PREFIX^%s";
    public static int ITERATION= 20202;
    public static String HMAC_KEY_FORMAT = "YOUR_HMAC_KEY_PREFIX^%s@%s";

    private Aes mAes = new Aes();
    private PBKDF2SHA1 keyProvider;

    /**
     * The IV and iteration count are set once here, so every key and cipher call on this instance
     * uses the same settings.
     */
    public InterceptorSign() {
        mAes.setIv(IV);
        keyProvider = new PBKDF2SHA1();
        keyProvider.setIterationCount(ITERATION);
    }

    /**
     * The password mixes sn and timestamp and the salt comes from randStr, so the same three
     * inputs always give the same key; decryption only works with the exact values used to
     * encrypt.
     */
    public byte[] generateKey(String sn, long timestamp, String randStr) {
        String pwd = String.format(PWD_FORMAT, sn, timestamp);
        String salt = String.format(SALT_FORMAT, randStr);
        byte[] key = keyProvider.generateKey(pwd, salt);
        return key;
    }

    public String encryptToBase64(String sn, long timestamp, String randStr, byte[] data) {
        byte[] aesKey = generateKey(sn, timestamp, randStr);
        String dataAesBase64 = mAes.encryptToBase64(data, aesKey);
        return dataAesBase64;
    }

    public byte[] decryptFromBase64(String base64, String sn, long timestamp, String randStr) {
        byte[] aesKey = generateKey(sn, timestamp, randStr);
        return mAes.decryptFromBase64(base64, aesKey);
    }

    /**
     * The HMAC key is rebuilt from ranstr and timestamp on every call, so the verifying side needs
     * both values along with the data.
     */
    public String hmacMd5(String ranstr, String timestamp, String data) {
        String hmacKey = String.format(HMAC_KEY_FORMAT, ranstr, timestamp);
        JbtOkHttpLogger.d2("原始字符串：" + data);
        String sign = Encryptor.MAC.md5Encrypt(data, hmacKey, false);
        JbtOkHttpLogger.d2("加密后字符串：" + sign);
        return sign;
    }

    public String hmacMd5Params(String ranstr, String timestamp, HashMap<String, String> params) {
        JbtOkHttpLogger.d2("hmacMd5Params：" + params.toString());
        // The TreeMap orders names by natural string order, which makes the signed text
        // independent of the HashMap's iteration order.
        TreeMap<String, String> sortParams = new TreeMap<>();
        for (String name : params.keySet()) {
            sortParams.put(name, params.get(name));
        }
        // Added after the copy, so these two values replace any params entries of the same name.
        sortParams.put("ranstr", ranstr);
        sortParams.put("timestamp", timestamp);
        StringBuilder builder = new StringBuilder();
        for (String name : sortParams.keySet()) {
            builder.append(name);
            builder.append(sortParams.get(name));
        }
        // Example: params {b=2, a=1}, ranstr "r", timestamp "t" give "a1b2ranstrrtimestampt", and
        // the insert plus append turn that into "ra1b2ranstrrtimestamptt"; a null value is
        // appended as the text null.
        builder.insert(0, ranstr);
        builder.append(timestamp);

        JbtOkHttpLogger.d2("原始字符串" + builder.toString());
        String sign = hmacMd5(ranstr, timestamp, builder.toString());
        JbtOkHttpLogger.d2("加密后字符串" + sign);
        return sign;
    }



}
