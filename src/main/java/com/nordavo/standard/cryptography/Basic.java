/*
 * Shared helpers for the cryptography classes: a hex encoder for digest bytes and a nested AES
 * helper that checks an IV string and derives a 128-bit key from a password and salt with PBKDF2.
 * Encryptor and Decryptor extend Basic, so they call these helpers and use its logger.
 */
package com.nordavo.standard.cryptography;

import java.security.spec.KeySpec;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class Basic {
    protected static final Logger logger =
            Logger.getLogger(Basic.class.getSimpleName());

    /**
     * Turns each byte into exactly two lowercase hex digits, so n bytes give 2n characters and an
     * empty array gives an empty string.
     */
    public static String byte2Hex(byte bytes[]) {
        StringBuffer retString = new StringBuffer();
        for (int i = 0; i < bytes.length; ++i) {
            // Masking with 0xff maps the signed byte to 0..255, and a zero high nibble means
            // toHexString gives one digit, so a 0 is prepended: 0x0A becomes "0a", while 0xFF (-1)
            // becomes "ff".
            if (((bytes[i] & 0xff) >> 4) == 0) {
                retString
                        .append("0")
                        .append(Integer.toHexString(bytes[i] & 0xff));
            } else {
                retString.append(Integer.toHexString(bytes[i] & 0xff));
            }
        }
        return retString.toString();
    }

    /**
     * 内部 AES 类，加密解密必须用到的两个函数
     **/
    protected static class AES {

        /**
         * 检测向量是否合规
         */
        public static boolean verifyIV(String iv) {
            boolean isVerifyIV = false;

            // Passes when the default-charset byte count is a multiple of 16; otherwise it logs
            // and returns false rather than throwing.
            if (iv.getBytes().length % 16 != 0) {
                logger.warning(String.format("IV must be 16 bytes long : %s", iv));
            } else {
                isVerifyIV = true;
            }

            return isVerifyIV;
        }

        public static SecretKey createPBKDF2Key(String key, String salt, int inerationCount) {
            //密钥对象
            SecretKey aesKey = null;
            try {
                // The 128 requests a 16-byte derived key, which callers use as an AES-128 key.
                KeySpec keySpec = new PBEKeySpec(
                        key.toCharArray(),
                        salt.getBytes(),
                        inerationCount,
                        128);
                // Derive the key, given password and salt.
                //生成基于PBKDF2算法的密钥对象
                SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
                //生成AES密钥
                aesKey = factory.generateSecret(keySpec);
            } catch (Exception e) {
                // Failures are logged and leave the key null, which callers check. These include a
                // non-positive iteration count or an empty salt, which PBEKeySpec rejects.
                logger.log(
                        Level.WARNING,
                        String.format("Creating AES key with PBKDF2 algorithm error : %s", e.getMessage()),
                        e
                );
            }
            return aesKey;
        }
    }
}
