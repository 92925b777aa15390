/*
 * AES helpers for authorization text, plus a byte-level test for encrypted files. The two
 * Authentication methods are inverses under the same 16-character key, while Decrypt always throws
 * and isEncryptedFile judges a file by its first 512 bytes.
 */
package com.jallalor.mds.sdk.utils;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 诊断程序加解密。
 * 授权信息（Authentication.txt、车系列表）：AES/ECB/PKCS5Padding，16 位密钥，Base64 文本。
 * 加密的诊断程序（脚本、配置、故障码库）：本版本不带其解密算法，Decrypt 一律失败，调用处按解密失败处理。
 */
public class FunctionCrypto {
    private static final String CHARSET = "utf-8";

    /**
     * 加密授权信息，密钥不是16位返回null
     */
    public static String EncryptAuthentication(String sSrc, String sKey) throws Exception {
        // The length check counts characters, but the key is their UTF-8 bytes; an ASCII key gives
        // 16 bytes, which means AES-128.
        if (sSrc == null || sKey == null || sKey.length() != 16) {
            return null;
        }
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(sKey.getBytes(CHARSET), "AES"));
        // PKCS5 padding rounds up to whole 16-byte blocks: 20 bytes of text encrypt to 32 bytes,
        // and exactly 16 bytes gain a full extra block.
        byte[] encrypted = cipher.doFinal(sSrc.getBytes(CHARSET));
        return Base64.encodeToString(encrypted, Base64.DEFAULT);
    }

    /**
     * 解密授权信息，密钥不是16位或解密失败返回null
     */
    public static String DecryptAuthentication(String sSrc, String sKey) throws Exception {
        if (sSrc == null || sKey == null || sKey.length() != 16) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(sKey.getBytes(CHARSET), "AES"));
            // A wrong key normally fails the padding check here, so the catch returns null rather
            // than garbage.
            byte[] original = cipher.doFinal(Base64.decode(sSrc, Base64.DEFAULT));
            return new String(original, CHARSET);
        } catch (Exception e) {
            System.out.println(e.toString());
            return null;
        }
    }

    /**
     * 解密加密的诊断程序。本版本不带该算法：没有密钥或没有算法都抛出异常。
     */
    public static String Decrypt(byte[] data, String key) throws Exception {
        // The key is checked first, so IllegalStateException means no key was given and
        // UnsupportedOperationException means one was; data is never read.
        if (key == null || key.equals("")) {
            throw new IllegalStateException("车型未激活，没有解密密钥");
        }
        throw new UnsupportedOperationException("不支持解密加密的诊断程序");
    }

    /**
     * 判断文件内容是否加密：明文是 XML 或文本，加密文件含有非文本字节。
     * 只给文件名、找不到文件时按加密处理。
     */
    public static boolean isEncryptedFile(String filePath) {
        File file = new File(filePath);
        if (!file.isFile()) {
            return true;
        }
        byte[] head = new byte[512];
        int len;
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // read may return fewer than 512 bytes, or -1 for an empty file, in which case the
            // loop never runs and the file counts as plain.
            len = in.read(head);
        } catch (IOException e) {
            return true;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        for (int i = 0; i < len; i++) {
            int b = head[i] & 0xFF;
            // Bytes 0x09 to 0x0D, ESC (0x1B) and everything from 0x20 upward are allowed, so UTF-8
            // text passes, while a NUL byte marks the file as encrypted.
            if (b < 0x09 || (b > 0x0D && b < 0x20 && b != 0x1B)) {
                return true;
            }
        }
        return false;
    }
}
