/*
 * Encrypts and decrypts strings and bytes with AES in CBC mode with PKCS5 padding, along two
 * separate key paths. In the first path, a pluggable ISecretKeyProvider turns a password into key
 * bytes, using PBKDF2 with a random salt by default, and the IV comes from the mIvParameter
 * string. In the second path, the ...ByDefault methods seed a SHA1PRNG with the password to
 * generate a 128-bit key and use an IV of zero bytes. Strings become bytes through mCharSet, and
 * ciphertext travels as Base64. The nested SHA1PRNG provider and generator make the key depend
 * only on the seed, so the same password gives the same key bytes. Most failures are printed and
 * returned as null rather than thrown.
 */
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
import java.security.SecureRandomSpi;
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

    /**
     * IV text for encrypt and decrypt. Its getBytes() must give exactly 16 bytes, the AES block
     * size, or cipher.init throws and those methods return null. The ...ByDefault methods do not
     * read it.
     */
    private String mIvParameter = Config.AES_PARAMETER;
    /**
     * Charset for plaintext strings going in and out. A name the platform does not support makes
     * the string methods print the error and return null.
     */
    private String mCharSet = "UTF-8";
    private String mAlgorithm = "AES";
    private String mAlgorithmKey = "PBKDF2WithHmacSHA1";
    private String mAlgorithmCipher = ALGORITHM_CIPHER_PKCS5;

    /**
     * Default key source. Its salt is drawn at random the first time setParamter runs and is then
     * kept, so keys only match across AESUtils instances if setSalt gives both the same salt.
     */
    private ISecretKeyProvider mKeyProvider = new PBKDF2SHA1Provider();

    /**
     * Hands pwd to the provider and asks it for key bytes. Returns null when no provider is set or
     * when key generation throws. With the default provider, a second call with the same pwd
     * reuses the first salt and so returns the same bytes.
     */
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
        // A null key from generateKey passes straight through. encrypt then fails inside
        // SecretKeySpec and returns null.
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
                    // The Base64 text is the return value. The hex strings below are built only
                    // for the log.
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
        // Every exception, checked or unchecked, is printed and mapped to null. This includes a
        // key whose length AES rejects (it takes 16, 24 or 32 bytes) and an IV of the wrong size.
        try {
            Cipher cipher = Cipher.getInstance(this.mAlgorithmCipher);
            // With the IV taken from mIvParameter, the same data, key and IV always give the same
            // ciphertext. decrypt must see the same IV string to invert it.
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
        // Null or empty data is returned as it came in. Otherwise the result is Base64 ciphertext,
        // or null if anything throws.
        if (!TextUtils.isEmpty(data)) {
            try {
                byte[] encryptData = encryptByDefault(data.getBytes(this.mCharSet), pwd);
                // data is cleared first so that a null encryptData yields null rather than handing
                // back the plaintext.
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
        // key.getBytes() uses the platform default charset, unlike the data, which uses mCharSet.
        // A null key throws NullPointerException to the caller.
        byte[] raw = getRawKey(key.getBytes());
        SecretKeySpec skeySpec = new SecretKeySpec(raw, mAlgorithm);
        Cipher cipher = Cipher.getInstance(mAlgorithmCipher);//"算法/模式/补码方式"
        // The IV is getBlockSize() zero bytes, 16 for AES. decryptByDefault builds the same IV, so
        // the two methods invert each other when given the same key string.
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(new byte[cipher.getBlockSize()]));
        byte[] encrypted = cipher.doFinal(data);
        return encrypted;
    }

    public String decryptFromBase64ByDefault(String data, String pwd) {
        if (!TextUtils.isEmpty(data)) {
            // Decoding runs outside the try, so anything Base64.decode throws reaches the caller.
            byte[] dataBytes = Base64.decode(data);
            try {
                // A wrong key normally surfaces here as BadPaddingException, which the catch turns
                // into null.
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
        // Must derive the key exactly as encryptByDefault does: the same default-charset bytes of
        // key, the same getRawKey path, and the same mAlgorithm.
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
        // The key depends on pwd and on whatever the provider holds besides it, such as the PBKDF2
        // salt. The result only matches the encryption when that state matches too.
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
        // Only the six listed checked exceptions become null. Unchecked ones, such as
        // IllegalArgumentException from SecretKeySpec on a null or empty key, reach the caller.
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
        // Derives a 128-bit key from seed by seeding a SHA1PRNG before it produces any bytes. With
        // the bundled provider, the same seed therefore gives the same key every time.
        KeyGenerator kgen = KeyGenerator.getInstance(mAlgorithm);
        //密钥长度为128
        SecureRandom sr;
        // From SDK 17 on, the bundled CryptoProvider is used, so the byte stream depends only on
        // the seed. Below that, the platform's own SHA1PRNG is requested by name.
        if (Build.VERSION.SDK_INT >= 17) {
            sr = SecureRandom.getInstance("SHA1PRNG", new SHA1PRNGProvider.CryptoProvider());
        } else {
            sr = SecureRandom.getInstance("SHA1PRNG");
        }
        // Seeding happens before the generator is handed to kgen. The bundled generator mixes in
        // system entropy only when nextBytes runs while it is still unseeded.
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

    /**
     * Also used as the KeyGenerator name in getRawKey, so it must be a name that both
     * SecretKeySpec and KeyGenerator accept.
     */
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

    /**
     * Passing null makes generateKey, and so every password-based method, return null.
     */
    public void setKeyProvider(ISecretKeyProvider keyProvider) {
        mKeyProvider = keyProvider;
    }

    /**
     * Makes key bytes by seeding the bundled SHA1PRNG with the password, the same derivation as
     * getRawKey. Here keySize can be changed, and the bundled generator is used on every SDK
     * level.
     */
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

        /**
         * setParamter must run first. A null pwd throws NullPointerException, which is not caught
         * here; AESUtils.generateKey turns it into null. keySize must be one AES accepts (128, 192
         * or 256), or keyGen.init throws.
         */
        @Override
        public byte[] generateKey() {
            byte[] keyEncode = null;
            SecretKey secretKey = null;
            try {
                SecureRandom random = SecureRandom.getInstance(ALGORITHM_KEY_SHA1PRNG, new CryptoProvider());
                // pwd.getBytes() uses the default charset, so the same password can give different
                // keys where the default charsets encode it differently.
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

        /**
         * Registers the impl class under SecureRandom.SHA1PRNG. The JCA builds the generator from
         * that class name, which needs a public static class with a public no-arg constructor.
         */
        public static class CryptoProvider extends Provider {
            public CryptoProvider() {
                super("Crypto", 1.0, "HARMONY (SHA1 digest; SecureRandom; SHA1withDSA signature)");
                put("SecureRandom.SHA1PRNG", SHA1PRNGSecureRandomImpl.class.getName());
                put("SecureRandom.SHA1PRNG ImplementedIn", "Software");
            }
        }

        /**
         * The SHA1PRNG of the Harmony "Crypto" provider, which recent platforms no longer ship: after
         * the same seed it gives the same bytes, so keys made from a seed stay the same.
         */
        public static class SHA1PRNGSecureRandomImpl extends SecureRandomSpi {
            /**
             * END_FLAGS holds the padding bit for each byte position 0-3 within a word. RIGHT1,
             * RIGHT2, LEFT and MASK split the 64-bit counter across three words when the seed ends
             * partway through a word.
             */
            private static final int[] END_FLAGS = {0x80000000, 0x800000, 0x8000, 0x80};
            private static final int[] RIGHT1 = {0, 40, 48, 56};
            private static final int[] RIGHT2 = {0, 8, 16, 24};
            private static final int[] LEFT = {0, 24, 16, 8};
            private static final int[] MASK = {0xFFFFFFFF, 0x00FFFFFF, 0x0000FFFF, 0x000000FF};
            private static final int HASHBYTES_TO_USE = 20;
            private static final int FRAME_LENGTH = 16;
            private static final int COUNTER_BASE = 0;
            private static final int HASHCOPY_OFFSET = 0;
            private static final int EXTRAFRAME_OFFSET = 5;
            private static final int FRAME_OFFSET = 21;
            private static final int MAX_BYTES = 48;
            private static final int BYTES_OFFSET = 81;
            private static final int HASH_OFFSET = 82;
            private static final int DIGEST_LENGTH = 20;
            private static final int UNDEFINED = 0;
            private static final int SET_SEED = 1;
            private static final int NEXT_BYTES = 2;

            /**
             * Word layout: 0-15 hold the current block, 16-79 are schedule scratch for
             * computeHash, 81 counts the bytes in the block (0-63), and 82-86 hold the five hash
             * words.
             */
            private final int[] seed = new int[HASH_OFFSET + EXTRAFRAME_OFFSET];
            /**
             * Total seed bytes absorbed, used to build the bit length written before the first
             * output.
             */
            private long seedLength;
            /**
             * Words 0-4 hold the hash saved when output starts, 5-20 an extra block, and 21-36 a
             * saved copy of the block for the two-block case.
             */
            private final int[] copies = new int[2 * FRAME_LENGTH + EXTRAFRAME_OFFSET];
            private final byte[] nextBytes = new byte[DIGEST_LENGTH];
            /**
             * Index of the first unread byte in nextBytes. Starting at 20 means the buffer is
             * empty, so the first request hashes.
             */
            private int nextBIndex = HASHBYTES_TO_USE;
            /**
             * Appended to the block before each output hash and incremented afterwards, so
             * successive 20-byte chunks come from different inputs.
             */
            private long counter = COUNTER_BASE;
            private int state = UNDEFINED;

            /**
             * Loads the SHA-1 initial chaining values into the hash words, so the first seed bytes
             * are hashed from the standard starting point.
             */
            public SHA1PRNGSecureRandomImpl() {
                seed[HASH_OFFSET] = 0x67452301;
                seed[HASH_OFFSET + 1] = 0xEFCDAB89;
                seed[HASH_OFFSET + 2] = 0x98BADCFE;
                seed[HASH_OFFSET + 3] = 0x10325476;
                seed[HASH_OFFSET + 4] = 0xC3D2E1F0;
            }

            private void updateSeed(byte[] bytes) {
                updateHash(seed, bytes, 0, bytes.length - 1);
                seedLength += bytes.length;
            }

            @Override
            protected synchronized void engineSetSeed(byte[] seed) {
                // Once output has run, the hash words hold output state. Restoring the copy saved
                // when output began makes new seed bytes extend the hash of the seed alone.
                if (state == NEXT_BYTES) {
                    System.arraycopy(copies, HASHCOPY_OFFSET, this.seed, HASH_OFFSET, EXTRAFRAME_OFFSET);
                }
                state = SET_SEED;
                // An empty seed adds nothing but still moves the state to SET_SEED, so the next
                // nextBytes call pads again.
                if (seed.length != 0) {
                    updateSeed(seed);
                }
            }

            @Override
            protected synchronized byte[] engineGenerateSeed(int numBytes) {
                // Delegates to a fresh platform SecureRandom and leaves this generator's state
                // untouched.
                return new SecureRandom().generateSeed(numBytes);
            }

            @Override
            protected synchronized void engineNextBytes(byte[] bytes) {
                int i, n;
                long bits;
                int nextByteToReturn;
                int lastWord;
                final int extrabytes = 7;

                // Kept as the provider has it: ">> 3 - 1" shifts by 2.
                lastWord = seed[BYTES_OFFSET] == 0 ? 0 : (seed[BYTES_OFFSET] + extrabytes) >> 3 - 1;
                // Never seeded: 20 bytes of system entropy are hashed in, so this output cannot be
                // reproduced.
                if (state == UNDEFINED) {
                    updateSeed(new SecureRandom().generateSeed(DIGEST_LENGTH));
                    nextBIndex = HASHBYTES_TO_USE;
                    lastWord = seed[BYTES_OFFSET] == 0 ? 0 : (seed[BYTES_OFFSET] + extrabytes) >> 3 - 1;
                } else if (state == SET_SEED) {
                    // First output after seeding starts by saving the hash of the seed alone.
                    // engineSetSeed restores it from here if seeding resumes.
                    System.arraycopy(seed, HASH_OFFSET, copies, HASHCOPY_OFFSET, EXTRAFRAME_OFFSET);
                    for (i = lastWord + 3; i < FRAME_LENGTH + 2; i++) {
                        seed[i] = 0;
                    }
                    // Bit length of the seed plus the 8-byte counter. For example, a 5-byte seed
                    // gives 5*8 + 64 = 104.
                    bits = (seedLength << 3) + 64;
                    // Below MAX_BYTES the length fits in words 14-15 of this block. Otherwise it
                    // goes into the extra frame, which is hashed as a second block.
                    if (seed[BYTES_OFFSET] < MAX_BYTES) {
                        seed[14] = (int) (bits >>> 32);
                        seed[15] = (int) (bits & 0xFFFFFFFF);
                    } else {
                        copies[EXTRAFRAME_OFFSET + 14] = (int) (bits >>> 32);
                        copies[EXTRAFRAME_OFFSET + 15] = (int) (bits & 0xFFFFFFFF);
                    }
                    nextBIndex = HASHBYTES_TO_USE;
                }
                state = NEXT_BYTES;
                // An empty request only completes the state change.
                if (bytes.length == 0) {
                    return;
                }
                nextByteToReturn = 0;
                // Leftover bytes from the previous hash are served first. n is the smaller of what
                // is left (20 - nextBIndex) and what is still needed.
                n = (HASHBYTES_TO_USE - nextBIndex) < (bytes.length - nextByteToReturn)
                        ? HASHBYTES_TO_USE - nextBIndex : bytes.length - nextByteToReturn;
                if (n > 0) {
                    System.arraycopy(nextBytes, nextBIndex, bytes, nextByteToReturn, n);
                    nextBIndex += n;
                    nextByteToReturn += n;
                }
                if (nextByteToReturn >= bytes.length) {
                    return;
                }
                // n is the byte position within the last seed word where the counter begins.
                n = seed[BYTES_OFFSET] & 0x03;
                for (; ; ) {
                    // When n is 0, the counter fills two whole words and the flag opens the third.
                    // When n is 1, the last word takes counter bits 63-40 in its three free bytes,
                    // the next word takes bits 39-8, and the third word takes bits 7-0 in its top
                    // byte followed by the 0x80 flag byte.
                    if (n == 0) {
                        seed[lastWord] = (int) (counter >>> 32);
                        seed[lastWord + 1] = (int) (counter & 0xFFFFFFFF);
                        seed[lastWord + 2] = END_FLAGS[0];
                    } else {
                        seed[lastWord] |= (int) ((counter >>> RIGHT1[n]) & MASK[n]);
                        seed[lastWord + 1] = (int) ((counter >>> RIGHT2[n]) & 0xFFFFFFFF);
                        seed[lastWord + 2] = (int) ((counter << LEFT[n]) | END_FLAGS[n]);
                    }
                    // With more than MAX_BYTES in the block, the counter spills into words 16-17.
                    // They are moved into the extra frame before computeHash reuses them as
                    // schedule.
                    if (seed[BYTES_OFFSET] > MAX_BYTES) {
                        copies[EXTRAFRAME_OFFSET] = seed[FRAME_LENGTH];
                        copies[EXTRAFRAME_OFFSET + 1] = seed[FRAME_LENGTH + 1];
                    }
                    computeHash(seed);
                    if (seed[BYTES_OFFSET] > MAX_BYTES) {
                        // Second block: save this block, hash the extra frame holding the spilled
                        // counter and the bit length, then put the block back.
                        System.arraycopy(seed, 0, copies, FRAME_OFFSET, FRAME_LENGTH);
                        System.arraycopy(copies, EXTRAFRAME_OFFSET, seed, 0, FRAME_LENGTH);
                        computeHash(seed);
                        System.arraycopy(copies, FRAME_OFFSET, seed, 0, FRAME_LENGTH);
                    }
                    counter++;
                    int j = 0;
                    // The five hash words become 20 output bytes, big-endian.
                    for (i = 0; i < EXTRAFRAME_OFFSET; i++) {
                        int k = seed[HASH_OFFSET + i];
                        nextBytes[j] = (byte) (k >>> 24);
                        nextBytes[j + 1] = (byte) (k >>> 16);
                        nextBytes[j + 2] = (byte) (k >>> 8);
                        nextBytes[j + 3] = (byte) (k);
                        j += 4;
                    }
                    nextBIndex = 0;
                    // Copies up to 20 bytes. nextBIndex records how many were used, so the next
                    // call starts with the rest.
                    j = HASHBYTES_TO_USE < (bytes.length - nextByteToReturn)
                            ? HASHBYTES_TO_USE : bytes.length - nextByteToReturn;
                    if (j > 0) {
                        System.arraycopy(nextBytes, 0, bytes, nextByteToReturn, j);
                        nextByteToReturn += j;
                        nextBIndex += j;
                    }
                    if (nextByteToReturn >= bytes.length) {
                        break;
                    }
                }
            }

            /**
             * One SHA-1 block: words 0-15 of arrW, words 16-79 for the schedule, the hash at
             * HASH_OFFSET.
             */
            private static void computeHash(int[] arrW) {
                int a = arrW[HASH_OFFSET];
                int b = arrW[HASH_OFFSET + 1];
                int c = arrW[HASH_OFFSET + 2];
                int d = arrW[HASH_OFFSET + 3];
                int e = arrW[HASH_OFFSET + 4];
                int temp;
                // Message schedule: each new word is the XOR of four earlier words, rotated left
                // by 1.
                for (int t = 16; t < 80; t++) {
                    temp = arrW[t - 3] ^ arrW[t - 8] ^ arrW[t - 14] ^ arrW[t - 16];
                    arrW[t] = (temp << 1) | (temp >>> 31);
                }
                // Four rounds of 20 steps, each round with its own function f and constant k.
                for (int t = 0; t < 80; t++) {
                    int f, k;
                    if (t < 20) {
                        f = (b & c) | ((~b) & d);
                        k = 0x5A827999;
                    } else if (t < 40) {
                        f = b ^ c ^ d;
                        k = 0x6ED9EBA1;
                    } else if (t < 60) {
                        f = (b & c) | (b & d) | (c & d);
                        k = 0x8F1BBCDC;
                    } else {
                        f = b ^ c ^ d;
                        k = 0xCA62C1D6;
                    }
                    temp = ((a << 5) | (a >>> 27)) + f + e + arrW[t] + k;
                    e = d;
                    d = c;
                    c = (b << 30) | (b >>> 2);
                    b = a;
                    a = temp;
                }
                // Adding into the chaining value makes each block build on the ones hashed before
                // it.
                arrW[HASH_OFFSET] += a;
                arrW[HASH_OFFSET + 1] += b;
                arrW[HASH_OFFSET + 2] += c;
                arrW[HASH_OFFSET + 3] += d;
                arrW[HASH_OFFSET + 4] += e;
            }

            /**
             * Packs bytes fromByte..toByte big-endian into words 0-15 after the count of bytes
             * kept at BYTES_OFFSET, hashing each full block.
             */
            private static void updateHash(int[] intArray, byte[] byteInput, int fromByte, int toByte) {
                int index = intArray[BYTES_OFFSET];
                int i = fromByte;
                int maxWord;
                int nBytes;
                int wordIndex = index >> 2;
                int byteIndex = index & 0x03;
                // The count is updated first, modulo 64 (077 is octal 63). For example, 6 bytes
                // held plus 3 new gives 9, which is word 2, byte 1.
                intArray[BYTES_OFFSET] = (index + toByte - fromByte + 1) & 077;
                // A partial word is finished first by OR-ing into its low bytes, which the earlier
                // tail write left at zero. For example, with index 6 and 3 new bytes, two go into
                // bytes 2-3 of word 1 and the third becomes the top byte of word 2.
                if (byteIndex != 0) {
                    for (; (i <= toByte) && (byteIndex < 4); i++) {
                        intArray[wordIndex] |= (byteInput[i] & 0xFF) << ((3 - byteIndex) << 3);
                        byteIndex++;
                    }
                    if (byteIndex == 4) {
                        wordIndex++;
                        if (wordIndex == 16) {
                            computeHash(intArray);
                            wordIndex = 0;
                        }
                    }
                    if (i > toByte) {
                        return;
                    }
                }
                // Whole 4-byte words are packed next, and the block is hashed each time all 16
                // words fill.
                maxWord = (toByte - i + 1) >> 2;
                for (int k = 0; k < maxWord; k++) {
                    intArray[wordIndex] = (((int) byteInput[i] & 0xFF) << 24)
                            | (((int) byteInput[i + 1] & 0xFF) << 16)
                            | (((int) byteInput[i + 2] & 0xFF) << 8)
                            | (((int) byteInput[i + 3] & 0xFF));
                    i += 4;
                    wordIndex++;
                    if (wordIndex < 16) {
                        continue;
                    }
                    computeHash(intArray);
                    wordIndex = 0;
                }
                // Up to three leftover bytes start a new word whose low bytes stay zero for the
                // next call to OR into.
                nBytes = toByte - i + 1;
                if (nBytes != 0) {
                    int w = ((int) byteInput[i] & 0xFF) << 24;
                    if (nBytes != 1) {
                        w |= ((int) byteInput[i + 1] & 0xFF) << 16;
                        if (nBytes != 2) {
                            w |= ((int) byteInput[i + 2] & 0xFF) << 8;
                        }
                    }
                    intArray[wordIndex] = w;
                }
            }
        }
    }

    /**
     * Derives key bytes with PBKDF2-HMAC-SHA1. keySize is in bits (128 gives 16 bytes),
     * iterationCount sets the rounds, and the salt is either set here or drawn on first use.
     */
    public static class PBKDF2SHA1Provider implements ISecretKeyProvider {
        private int keySize = 128;
        private int iterationCount = 20202;
        private String pwd;
        private byte[] salt;

        public byte[] getSalt() {
            return salt;
        }

        /**
         * Uses the platform default charset. Null clears the salt, so the next setParamter draws a
         * new one.
         */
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
            // A salt is drawn only when none is set, 16 bytes for the 128-bit default. Later calls
            // keep it, so the same password keeps giving the same key.
            if (salt == null) {
                setSalt(randomSalt(keySize / 8));
            }
        }

        @Override
        public byte[] generateKey() {
            byte[] keyEncode = null;
            try {
                // PBEKeySpec throws on a null salt, and toCharArray throws on a null pwd. The
                // catch prints the error and null is returned.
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

    /**
     * setParamter hands over the password and must be called before generateKey.
     */
    public interface ISecretKeyProvider {
        byte[] generateKey();

        void setParamter(String paramter);
    }
}
