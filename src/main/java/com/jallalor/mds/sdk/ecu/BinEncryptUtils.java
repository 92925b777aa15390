/*
 * Holds two separate byte transforms. encryption XORs a buffer in place with a repeating 50-byte
 * key. decryptTxtFile reads a file and passes it to decrypt, which AES-decrypts it with the
 * 16-character Config.SECRETKEY. Failures on the AES path are printed and end as a null result
 * rather than a thrown exception.
 */
package com.jallalor.mds.sdk.ecu;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.utils.ImportDataFile;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class BinEncryptUtils {

    private static final int SECRET_KEY_LEN = 50;
    // XOR key placeholder
    private static final byte[] mSecretKey = new byte[SECRET_KEY_LEN];


    /**
     * Only the first fileLen bytes change, each byte i XORed with key byte i % 50, so index 50
     * reuses key byte 0. fileLen must not exceed the array length. XOR undoes itself, so a second
     * call with the same length restores the input.
     */
    public static void encryption(byte[] fileContent, int fileLen) {

        for (int i = 0; i < fileLen; i++) {
            byte cTmp = fileContent[i];
            cTmp ^= mSecretKey[i % SECRET_KEY_LEN];
            fileContent[i] = cTmp;
        }
    }
    /**
     * 读取加密文件并解密，返回解密后的字节
     *
     * @param filePath
     * @return
     */
    public static byte[] decryptTxtFile(String filePath) {

        byte[] decrypt = null;
        try {
            // 读取加密后的文件
            byte[] encrypted = ImportDataFile.readFromFileByte(filePath, "");
            // 解密文件
            decrypt = decrypt(encrypted, Config.SECRETKEY);
        } catch (Exception e) {
            System.out.println("读取文件内容出错");
            e.printStackTrace();
        }
        return decrypt;
    }

    public static byte[] decrypt(byte[] content, String password) throws Exception {
        byte[] original = null;
        try {
            if (password == null) {
                System.out.print("Key为空null");
                return null;
            }

            // 判断Key是否为16位
            if (password.length() != 16) {
                System.out.print("Key长度不是16位");
                return null;
            }

            byte[] raw = password.getBytes("utf-8");
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            try {
                // With ECB and PKCS5 padding, the input must be whole 16-byte blocks with valid
                // padding. Otherwise doFinal throws and null is returned.
                original = cipher.doFinal(content);
            } catch (Exception e) {
                System.out.println(e.toString());
            }
        } catch (Exception ex) {
            System.out.println(ex.toString());
        }
        return original;
    }

}
