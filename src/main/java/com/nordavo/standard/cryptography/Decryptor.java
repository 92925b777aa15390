/*
 * Reverses Encryptor.AES. It derives the same PBKDF2 key from password, salt and iteration count,
 * decodes the ciphertext text to bytes with Base64, and decrypts with AES in CBC mode using the IV
 * string's bytes.
 */
package com.nordavo.standard.cryptography;

import java.util.logging.Level;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 解密工具类
 **/
public class Decryptor extends Basic {
    public static class AES {

        /**
         * 基于 PBKDF2 算法和 AES 算法解密
         */
        public static String decrypt(String ciphertext, String key, String salt, String iv, int inerationCount) {
            String plaintext = null;
            if (Basic.AES.verifyIV(iv)) {
                //密钥对象
                SecretKey aesKey = Basic.AES.createPBKDF2Key(key, salt, inerationCount);

                if (null != aesKey) {
                    // Decoding runs outside the try block, so anything Base64.decode throws
                    // reaches the caller instead of producing null.
                    byte[] ciphertextBytes = Base64.decode(ciphertext);
                    //AES解密，算法说明：加密/加密模式/填充方式
                    try {
                        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                        //Initialize a Cipher object
                        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey.getEncoded(), "AES"), new IvParameterSpec(iv.getBytes()));
                        //Decrypt
                        plaintext = new String(cipher.doFinal(ciphertextBytes), "UTF-8");

                    } catch (Exception e) {
                        logger.log(Level.WARNING, String.format("Decrypting ciphertext with AES algorithm error : %s", e.getMessage()), e);
                    }
                }
            }
            //返回解密结果
            return plaintext;
        }

    }
}
