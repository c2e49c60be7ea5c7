/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, carrying ciphertext as
 * Base64 text. Both methods take the key from the caller and the IV from a value read from PConfig
 * once, when the class loads. Any failure is printed and turned into a null return, so callers
 * must check for null.
 */
package com.zalbenor.business.util;

import android.util.Base64;

import com.zalbenor.parm.PConfig;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密(CBC)解密算法
 */
public class AESUtils {
    /**
     * 加密算法
     */
    private static final String AES = "AES";

    /**
     * 加密模式及填充方式
     */
    private static final String CBC_PKCS5_PADDING = "AES/CBC/PKCS5Padding";

    /**
     * SEED and iv are read from the same config call at class initialization.
     */
    public static final String SEED = PConfig.get().cbcKey();
    private static final String iv = PConfig.get().cbcKey();

    /**
     * AES加密（AES-CBC）
     *
     * @param sKey 秘钥
     * @param src  原字符串
     * @return null 或 加密后的字符串
     */
    public static String encrypt(String sKey, String src) {
        try {
            Cipher cipher = Cipher.getInstance(CBC_PKCS5_PADDING);
            // AES accepts only 16, 24 or 32 key bytes; any other length makes init throw, and the
            // method returns null.
            SecretKeySpec keyspec = new SecretKeySpec(sKey.getBytes(), AES);
            // CBC needs exactly 16 IV bytes, so the configured value must encode to 16 bytes.
            IvParameterSpec ivspec = new IvParameterSpec(iv.getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, keyspec, ivspec);// 初始化
            byte[] encrypted = cipher.doFinal(src.getBytes());
            // Base64.DEFAULT inserts line breaks into long output and ends it with a newline;
            // decrypt decodes with the same flag, which accepts them.
            return new String(Base64.encode(encrypted, Base64.DEFAULT));// 注意：Android中换行符"\n"
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * AES解密（AES-CBC）
     *
     * @param sKey 秘钥
     * @param src  加密后的字符串
     * @return null 或 解密后的字符串
     */
    public static String decrypt(String sKey, String src) {
        try {
            // Input must be this class's Base64 output made with the same key and IV; otherwise
            // padding checks or decoding fail and null is returned.
            byte[] encrypted1 = Base64.decode(src, Base64.DEFAULT);
            Cipher cipher = Cipher.getInstance(CBC_PKCS5_PADDING);
            SecretKeySpec keyspec = new SecretKeySpec(sKey.getBytes(), AES);
            IvParameterSpec ivspec = new IvParameterSpec(iv.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, keyspec, ivspec);
            byte[] original = cipher.doFinal(encrypted1);
            // Decodes with the platform default charset, the same one encrypt uses in getBytes.
            String originalString = new String(original);// 原字符串
            return originalString;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


}
