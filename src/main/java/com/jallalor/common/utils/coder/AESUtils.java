/*
 * Encrypts text with AES and returns Base64, with the key coming from a pluggable KeyProvider.
 * encryptToBase64 first gives its second argument to the provider and then asks the provider for
 * the key. PBKDF2SHA1Provider uses that argument as the password, together with a preset salt and
 * iteration count. So setKeyProvider, and setSalt on that provider, must be called before
 * encrypting.
 */
package com.jallalor.common.utils.coder;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.spec.KeySpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加密，密钥由 KeyProvider 生成
 */
public class AESUtils {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private KeyProvider keyProvider;

    public void setKeyProvider(KeyProvider keyProvider) {
        this.keyProvider = keyProvider;
    }

    /**
     * paramter 先交给 KeyProvider 生成密钥，再加密 content，结果为 Base64（无换行）
     */
    public String encryptToBase64(String content, String paramter) {
        // A null provider throws NullPointerException here, outside the catch.
        keyProvider.setParamter(paramter);
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keyProvider.getKey());
            // PKCS5 padding rounds up to whole 16-byte blocks and always adds at least one byte: 5
            // bytes encrypt to 16, 16 bytes to 32, and 16 bytes become 24 Base64 characters.
            return Base64.encodeToString(cipher.doFinal(content.getBytes(UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            // Any cipher or key failure returns null instead of throwing.
            return null;
        }
    }

    public interface KeyProvider {
        void setParamter(String paramter);

        SecretKey getKey() throws GeneralSecurityException;
    }

    /**
     * PBKDF2WithHmacSHA1 生成128位密钥
     */
    public static class PBKDF2SHA1Provider implements KeyProvider {
        private String pwd;
        private byte[] salt;
        private int iterationCount = 1000;

        public void setPwd(String pwd) {
            this.pwd = pwd;
        }

        public void setSalt(byte[] salt) {
            this.salt = salt;
        }

        public void setIterationCount(int iterationCount) {
            this.iterationCount = iterationCount;
        }

        @Override
        public void setParamter(String paramter) {
            setPwd(paramter);
        }

        @Override
        public SecretKey getKey() throws GeneralSecurityException {
            // Derives 128 bits, giving AES-128; a null salt throws NullPointerException and an
            // empty one throws IllegalArgumentException.
            KeySpec keySpec = new PBEKeySpec(pwd.toCharArray(), salt, iterationCount, 128);
            SecretKey key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(keySpec);
            // Rewraps the bytes under the name "AES", because the factory's key carries the PBKDF2
            // algorithm name, which an AES cipher rejects.
            return new SecretKeySpec(key.getEncoded(), "AES");
        }
    }
}
