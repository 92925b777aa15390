/*
 * Computes MD5 digests of a file, given by path or File, or of a byte array, turns them into hex
 * through HexUtils, and compares two digests. Most failures are printed and give a null digest
 * instead of an exception.
 */
package com.jallalor.mds.sdk.vin;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {
    public static final String ALGORITHM = "MD5";

    public static byte[] getMd5(String filePath) {
        byte[] md5 = null;
        try {
            md5 = getMd5(new File(filePath));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return md5;
    }

    public static byte[] getMd5(File file) {
        byte[] md5 = null;
        FileInputStream fileInputStream = null;
        DigestInputStream digestInputStream = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(ALGORITHM);
            fileInputStream = new FileInputStream(file);
            digestInputStream = new DigestInputStream(fileInputStream, messageDigest);
            // The buffer's contents are never used; DigestInputStream updates the digest with
            // every byte read, so draining the stream to end-of-file hashes the whole file.
            byte[] buffer = new byte[256 * 1024];
            // reading through the stream feeds the digest
            while (digestInputStream.read(buffer) > 0)
                ;
            messageDigest = digestInputStream.getMessageDigest();
            md5 = messageDigest.digest();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing the DigestInputStream also closes the file stream, so the second close does
            // nothing. Both are null-checked so a failure before opening does not throw here.
            if (digestInputStream != null) {
                try {
                    digestInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return md5;
    }

    public static byte[] getMd5(byte[] bytes) {
        byte[] md5 = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(ALGORITHM);
            messageDigest.update(bytes);
            md5 = messageDigest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return md5;
    }
    public static String getMd5Hex(byte[] bytes) {
        byte[] md5 = getMd5(bytes);
        return HexUtils.toHex(md5);
    }

    public static String getMd5Hex(File file) {
        byte[] md5 = getMd5(file);
        return HexUtils.toHex(md5);
    }

    /**
     * Compares only the first 16 bytes, the length of an MD5 digest. Returns false if either array
     * is null or shorter than 16. Bytes past 16 are ignored, so a 16-byte digest matches a 20-byte
     * array with the same prefix.
     */
    public static boolean compare(byte[] md5, byte[] md5Other) {
        boolean result = false;
        if (md5 != null && md5Other != null && md5.length >= 16 && md5Other.length >= 16) {
            result = true;
            for (int i = 0; i < 16; i++) {
                if (md5[i] != md5Other[i]) {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }

    public static String getMd5Hex(String filePath) {
        byte[] md5 = getMd5(filePath);
        return HexUtils.toHex(md5);
    }
}
