/*
 * AES cipher helper using AES/CBC/PKCS5Padding by default, with an IV held on the instance and the
 * key passed on each call; the Base64 methods wrap encrypt and decrypt. setIv must be called
 * before either, since a null IV makes IvParameterSpec throw. In that case encrypt returns null,
 * while decrypt lets the exception out.
 */
package com.jallalor.bid.bluetooth.sign.util.aes;

import com.jallalor.bid.bluetooth.sign.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Aes {
    public static final String ALGORITHM_CIPHER_PKCS5 = "AES/CBC/PKCS5Padding";
    public static final String ALGORITHM_AES = "AES";

    private String mAlgorithmCipher;
    private byte[] mIv;

    public Aes() {
        mAlgorithmCipher = ALGORITHM_CIPHER_PKCS5;
    }

    public String encryptToBase64(byte[] data, byte[] key) {
        if (data != null) {
            byte[] dataBytes = encrypt(data, key);
            if(dataBytes != null) {
                return Base64.encodeToString(dataBytes);
            }
        }
        return null;
    }

    public byte[] encrypt(byte[] data, byte[] key) {
        byte[] encrypted = null;
        try {
            Cipher cipher = Cipher.getInstance(mAlgorithmCipher);
            // init rejects a key that is not 16, 24 or 32 bytes or, in CBC, an IV that is not 16
            // bytes; every exception here is caught and yields null.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, ALGORITHM_AES), new IvParameterSpec(mIv));
            encrypted = cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encrypted;
    }

    public byte[] decryptFromBase64(String base64Data, byte[] key) {
        byte[] dataBytes = Base64.decode(base64Data);
        byte[] result = decrypt(dataBytes, key);
        return result;
    }

    /**
     * Only the checked crypto exceptions are caught and turned into null; runtime ones such as a
     * null IV propagate to the caller.
     */
    public byte[] decrypt(byte[] data, byte[] key) {
        try {
            Cipher cipher = Cipher.getInstance(mAlgorithmCipher);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, ALGORITHM_AES), new IvParameterSpec(mIv));
            return cipher.doFinal(data);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getAlgorithmCipher() {
        return mAlgorithmCipher;
    }

    public void setAlgorithmCipher(String algorithmCipher) {
        this.mAlgorithmCipher = algorithmCipher;
    }

    /**
     * Returns the held array itself, so changes to it alter the IV used by later calls.
     */
    public byte[] getIv() {
        return mIv;
    }

    public void setIv(byte[] iv) {
        mIv = iv;
    }

    /**
     * The IV is the string's UTF-8 bytes, so a 16-character ASCII string gives the 16 bytes CBC
     * needs.
     */
    public void setIv(String iv) {
        try {
            mIv = iv.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
