package com.jallalor.mds.sdk.vin;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.utils.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.spec.KeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * An utils for AES
 */
public class AESUtils {

    public static final int KEY_SIZE = 128;
    public static final String ALGORITHM_CIPHER_PKCS5 = "AES/CBC/PKCS5Padding";
    public static final String ALGORITHM_AES = "AES";
    public static final String ALGORITHM_KEY_SHA1PRNG = "SHA1PRNG";
    public static final String ALGORITHM_KEY_PBKDF2 = "PBKDF2WithHmacSHA1";

    private String mIvParameter = Config.AES_PARAMETER;
    private String mCharSet = "UTF-8";
    private String mAlgorithm = "AES";
    private String mAlgorithmKey = "PBKDF2WithHmacSHA1";
    private String mAlgorithmCipher = ALGORITHM_CIPHER_PKCS5;

    private ISecretKeyProvider mKeyProvider = new PBKDF2SHA1Provider();

    public byte[] generateKey(String pwd) {
        byte[] keyEncode = null;
        try {
            if (mKeyProvider != null) {
                mKeyProvider.setParamter(pwd);
                keyEncode = mKeyProvider.generateKey();
            }
        } catch (Exception e) {
            e.printStackTrace();
            keyEncode = null;
        }
        return keyEncode;
    }

    /**
     * 加密
     *
     * @param data 需要加密的内容
     * @param pwd  密码
     * @return 加密之后的结果(Base64编码的字符串)
     */
    public String encryptToBase64(String data, String pwd) {
        byte[] keyEncode = generateKey(pwd);
        return encryptToBase64(data, keyEncode);
    }

    /**
     * 加密
     *
     * @param data     需要加密的内容
     * @param keyBytes 加密密码
     * @return 加密之后的结果(Base64编码的字符串)
     */
    public String encryptToBase64(String data, byte[] keyBytes) {
        if (data != null) {
            try {
                byte[] dataBytes = encrypt(data.getBytes(this.mCharSet), keyBytes);
                if (dataBytes != null) {
                    String s = Base64.encodeToString(dataBytes);
                    Log.e("TAG", "Base64 Result : " + s);
                    String aes = HexUtils.toHex(dataBytes);
                    Log.d("TAG", "String aes : " + aes);
                    String aesBase64 = HexUtils.toHex(s.getBytes("UTF-8"));
                    Log.d("TAG", "String aesBase64 : " + aesBase64);
                    return s;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 加密
     *
     * @param data     需要加密的内容
     * @param keyBytes 加密密码
     */
    public byte[] encrypt(byte[] data, byte[] keyBytes) {
        try {
            Cipher cipher = Cipher.getInstance(this.mAlgorithmCipher);
            cipher.init(Cipher.ENCRYPT_MODE,
                    new SecretKeySpec(keyBytes, this.mAlgorithm), new IvParameterSpec(this.mIvParameter.getBytes()));
            byte[] byteResult = cipher.doFinal(data);
            return byteResult;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 加密
     *
     * @param data 需要加密的内容
     * @param pwd  密码
     * @return 加密之后的结果(Base64编码的字符串)
     */
    public String encryptFromBase64ByDefault(String data, String pwd) {
        if (!TextUtils.isEmpty(data)) {
            try {
                byte[] encryptData = encryptByDefault(data.getBytes(this.mCharSet), pwd);
                data = null;
                if (encryptData != null) {
                    data = Base64.encodeToString(encryptData);
                }
            } catch (Exception e) {
                e.printStackTrace();
                data = null;
            }
        }
        return data;
    }

    /**
     * 加密
     *
     * @param data 需要加密的内容
     * @param key  加密密码
     */
    public byte[] encryptByDefault(byte[] data, String key) throws Exception {
        byte[] raw = getRawKey(key.getBytes());
        SecretKeySpec skeySpec = new SecretKeySpec(raw, mAlgorithm);
        Cipher cipher = Cipher.getInstance(mAlgorithmCipher);//"算法/模式/补码方式"
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(new byte[cipher.getBlockSize()]));
        byte[] encrypted = cipher.doFinal(data);
        return encrypted;
    }

    public String decryptFromBase64ByDefault(String data, String pwd) {
        if (!TextUtils.isEmpty(data)) {
            byte[] dataBytes = Base64.decode(data);
            try {
                byte[] decryptData = decryptByDefault(dataBytes, pwd);
                data = null;
                if (decryptData != null) {
                    data = new String(decryptData, this.mCharSet);
                }
            } catch (Exception e) {
                e.printStackTrace();
                data = null;
            }
        }
        return data;
    }

    /**
     * 解密
     *
     * @param data     需要解密的内容
     */
    public byte[] decryptByDefault(byte[] data, String key) throws Exception {
        byte[] raw = getRawKey(key.getBytes());
        SecretKeySpec skeySpec = new SecretKeySpec(raw, mAlgorithm);
        Cipher cipher = Cipher.getInstance(mAlgorithmCipher);//"算法/模式/补码方式"
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(new byte[cipher.getBlockSize()]));
        byte[] decrypted = cipher.doFinal(data);
        return decrypted;
    }

    /**
     * 解密
     *
     * @param data 需要解密的内容(Base64编码的字符串)
     * @param pwd  密码
     * @return 解密之后的结果
     */
    public String decryptFromBase64(String data, String pwd) {
        byte[] keyBytes = generateKey(pwd);
        return decryptFromBase64(data, keyBytes);
    }

    /**
     * 解密
     *
     * @param data     需要解密的内容
     * @param keyBytes 加密密码
     */
    public String decryptFromBase64(String data, byte[] keyBytes) {
        byte[] dataBytes = Base64.decode(data);
        byte[] result = decrypt(dataBytes, keyBytes);
        if (result != null) {
            try {
                return new String(result, this.mCharSet);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 解密
     *
     * @param data     需要解密的内容
     * @param keyBytes 加密密码
     */
    public byte[] decrypt(byte[] data, byte[] keyBytes) {
        try {
            Cipher cipher = Cipher.getInstance(mAlgorithmCipher);
            cipher.init(Cipher.DECRYPT_MODE,
                    new SecretKeySpec(keyBytes, this.mAlgorithm), new IvParameterSpec(this.mIvParameter.getBytes()));
            byte[] byteResult = cipher.doFinal(data);
            return byteResult;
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

    /**
     * 根据密码生成密钥
     */
    private byte[] getRawKey(byte[] seed) throws Exception {
        KeyGenerator kgen = KeyGenerator.getInstance(mAlgorithm);
        //密钥长度为128
        SecureRandom sr;
        if (Build.VERSION.SDK_INT >= 17) {
            sr = SecureRandom.getInstance("SHA1PRNG", "Crypto");
        } else {
            sr = SecureRandom.getInstance("SHA1PRNG");
        }
        sr.setSeed(seed);//随机种子
        kgen.init(KEY_SIZE, sr);
        SecretKey skey = kgen.generateKey(); //生成密钥
        byte[] raw = skey.getEncoded();//得到密钥的字节数组
        return raw;
    }

    public String getIvParameter() {
        return mIvParameter;
    }

    public void setIvParameter(String ivParameter) {
        mIvParameter = ivParameter;
    }

    public String getCharSet() {
        return mCharSet;
    }

    public void setCharSet(String charSet) {
        mCharSet = charSet;
    }

    public String getAlgorithm() {
        return mAlgorithm;
    }

    public void setAlgorithm(String algorithm) {
        mAlgorithm = algorithm;
    }

    public String getAlgorithmKey() {
        return mAlgorithmKey;
    }

    public void setAlgorithmKey(String algorithmKey) {
        mAlgorithmKey = algorithmKey;
    }

    public String getAlgorithmCipher() {
        return mAlgorithmCipher;
    }

    public void setAlgorithmCipher(String algorithmCipher) {
        mAlgorithmCipher = algorithmCipher;
    }

    public ISecretKeyProvider getKeyProvider() {
        return mKeyProvider;
    }

    public void setKeyProvider(ISecretKeyProvider keyProvider) {
        mKeyProvider = keyProvider;
    }

    public static class SHA1PRNGProvider implements ISecretKeyProvider {
        private String pwd;
        private int keySize = 128;

        public int getKeySize() {
            return keySize;
        }

        public void setKeySize(int keySize) {
            this.keySize = keySize;
        }

        public String getPwd() {
            return pwd;
        }

        public void setPwd(String pwd) {
            this.pwd = pwd;
        }

        @Override
        public void setParamter(String paramter) {
            setPwd(paramter);
        }

        @Override
        public byte[] generateKey() {
            byte[] keyEncode = null;
            SecretKey secretKey = null;
            try {
                SecureRandom random = SecureRandom.getInstance(ALGORITHM_KEY_SHA1PRNG, new CryptoProvider());
                random.setSeed(pwd.getBytes());
                KeyGenerator keyGen = KeyGenerator.getInstance(ALGORITHM_AES);
                keyGen.init(keySize, random);
                secretKey = keyGen.generateKey();
                keyEncode = secretKey.getEncoded();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            return keyEncode;
        }

        public static class CryptoProvider extends Provider {
            public CryptoProvider() {
                super("Crypto", 1.0, "HARMONY (SHA1 digest; SecureRandom; SHA1withDSA signature)");
                put("SecureRandom.SHA1PRNG",
                        "org.apache.harmony.security.provider.crypto"
                                + ".SHA1PRNG_SecureRandomImpl");
                put("SecureRandom.SHA1PRNG ImplementedIn", "Software");
            }
        }
    }

    public static class PBKDF2SHA1Provider implements ISecretKeyProvider {
        private int keySize = 128;
        private int iterationCount = 20202;
        private String pwd;
        private byte[] salt;

        public byte[] getSalt() {
            return salt;
        }

        public void setSalt(String salt) {
            this.salt = salt != null ? salt.getBytes() : null;
        }

        public void setSalt(byte[] salt) {
            this.salt = salt;
        }

        public int getKeySize() {
            return keySize;
        }

        public void setKeySize(int keySize) {
            this.keySize = keySize;
        }

        public int getIterationCount() {
            return iterationCount;
        }

        public void setIterationCount(int iterationCount) {
            this.iterationCount = iterationCount;
        }

        public String getPwd() {
            return pwd;
        }

        public void setPwd(String pwd) {
            this.pwd = pwd;
        }

        @Override
        public void setParamter(String paramter) {
            setPwd(paramter);
            if (salt == null) {
                setSalt(randomSalt(keySize / 8));
            }
        }

        @Override
        public byte[] generateKey() {
            byte[] keyEncode = null;
            try {
                KeySpec keySpec = new PBEKeySpec(pwd.toCharArray(), salt, iterationCount, keySize);
                SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(ALGORITHM_KEY_PBKDF2);
                keyEncode = keyFactory.generateSecret(keySpec).getEncoded();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return keyEncode;
        }

        public byte[] randomSalt(int length) {
            SecureRandom secureRandom = new SecureRandom();
            byte[] salt = new byte[length];
            secureRandom.nextBytes(salt);
            return salt;
        }
    }

    public interface ISecretKeyProvider {
        byte[] generateKey();

        void setParamter(String paramter);
    }
}
