package com.jallalor.bid.bluetooth.sign.util.aes;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * 用 PBKDF2WithHmacSHA1 由密码和盐生成 AES 密钥（默认 128 位）
 */
public class PBKDF2SHA1 {

    private static final String ALGORITHM = "PBKDF2WithHmacSHA1";

    private int keySize = 128;
    private int iterationCount = 1000;

    public void setIterationCount(int iterationCount) {
        this.iterationCount = iterationCount;
    }

    /**
     * 生成失败（算法不可用）时返回 null
     */
    public byte[] generateKey(String pwd, String salt) {
        try {
            PBEKeySpec keySpec = new PBEKeySpec(pwd.toCharArray(), salt.getBytes(Charset.forName("UTF-8")),
                    iterationCount, keySize);
            return SecretKeyFactory.getInstance(ALGORITHM).generateSecret(keySpec).getEncoded();
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            return null;
        }
    }
}
