/*
 * Turns text into an MD5 hex digest, an HmacMD5 hex digest, or Base64 AES ciphertext. The two hash
 * helpers share byte2Hex and an optional upper-case flag. The AES helper checks the IV and derives
 * its key through Basic.AES, so Decryptor.AES.decrypt with the same key, salt, IV and count
 * recovers the plaintext.
 */
package com.nordavo.standard.cryptography;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.logging.Level;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密工具类
 **/
public class Encryptor extends Basic {
    public static class MD5 {
        public static String encrypt(String input, boolean upper) {
            // String input becomes bytes in the platform default charset, so digests of non-ASCII
            // text depend on that charset.
            return encrypt(input.getBytes(), upper);
        }

        /**
         * Returns the 16-byte digest as 32 hex characters, lowercase unless upper is true, or null
         * if hashing fails.
         */
        public static String encrypt(byte[] inputBytes, boolean upper) {
            String output = null;

            try {
                //Create an Hash instance
                MessageDigest messageDigest = MessageDigest.getInstance("md5");

                //The md5
                byte[] hash = messageDigest.digest(inputBytes);

                //Converts a byte array to a hexadecimal string
                output = byte2Hex(hash);

                if (upper) {
                    output = output.toUpperCase();
                }

            } catch (Exception e) {
                logger.log(
                        Level.WARNING,
                        String.format("Encrypting plaintext with MD5 algorithm error : %s", e.getMessage()),
                        e
                );
                output = null;
            }

            return output;
        }
    }

    public static class MAC {

        public static final String ALGORITHM_MD5 = "HmacMD5";

        /**
         * Keys HmacMD5 with the key string's default-charset bytes and returns 32 hex characters.
         * An empty key makes SecretKeySpec throw, which is caught and yields null.
         */
        public static String md5Encrypt(String input, String key, boolean upper) {
            String output = null;

            try {
                //Create a Mac instance
                Mac mac = Mac.getInstance(ALGORITHM_MD5);

                //Initialize a Mac object with the secret key
                mac.init(new SecretKeySpec(key.getBytes(), ALGORITHM_MD5));

                //digest
                byte[] macData = mac.doFinal(input.getBytes());

                //hexstr
                output = byte2Hex(macData);
                if (upper) {
                    output = output.toUpperCase();
                }

            } catch (Exception e) {
                logger.log(
                        Level.WARNING,
                        String.format("Encrypting plaintext with MAC algorithm error : %s", e.getMessage()),
                        e
                );
                output = null;
            }

            return output;
        }
    }

    public static class AES {

        /**
         * 基于 PBKDF2 算法和 AES 算法加密
         */
        public static String encrypt(String plaintext, String key, String salt, String iv, int inerationCount) {
            String ciphertext = null;
            if (Basic.AES.verifyIV(iv)) {

                //密钥对象
                SecretKey aesKey = Basic.AES.createPBKDF2Key(key, salt, inerationCount);

                if (null != aesKey) {
                    try {
                        //AES加密，算法说明：加密/加密模式/填充方式
                        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                        //Initialize a Cipher object
                        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey.getEncoded(), "AES"), new IvParameterSpec(iv.getBytes()));
                        //Encrypt
                        ciphertext = Base64.encodeToString(cipher.doFinal(plaintext.getBytes(StandardCharsets.UTF_8)));

                    } catch (Exception e) {
                        logger.log(
                                Level.WARNING,
                                String.format("Encrypting plaintext with AES algorithm error : %s", e.getMessage()),
                                e
                        );
                    }
                }

            }
            //返回加密后内容
            return ciphertext;
        }

    }
}
