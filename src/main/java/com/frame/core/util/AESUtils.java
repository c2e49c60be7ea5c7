/*
 * AES in CBC mode with PKCS5 padding over strings: encrypt turns cleartext into Base64 text and
 * decrypt reverses it. Both build the key from the caller's seed bytes and the IV from
 * PConfig.get().cbcKey(), which is read once when the class loads. Text encrypted with one seed
 * therefore decrypts only with that same seed. Any failure, such as bad key length, bad Base64 or
 * bad padding, prints the stack trace and returns null.
 */
package com.frame.core.util;

import android.util.Base64;

import com.zalbenor.parm.PConfig;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {
    public static final String SEED = PConfig.get().cbcKey();
    private static final String AES = "AES";
    private static final String CBC_PKCS5_PADDING = "AES/CBC/PKCS5Padding";//AES是加密方式 CBC是工作模式 PKCS5Padding是填充模式
    private static final String iv = PConfig.get().cbcKey();//IV(Initialization Vector)是一个初始化向量

    public static String encrypt(String seed, String cleartext) {
        try {
            Cipher cipher = Cipher.getInstance(CBC_PKCS5_PADDING);
            // The seed's bytes in the platform default charset form the key; they must come to 16,
            // 24 or 32 bytes, or init throws and the method returns null.
            SecretKeySpec skeySpec = new SecretKeySpec(seed.getBytes(), AES);//返回根据密钥内容构造的一个密钥
            // CBC needs a 16-byte IV; any other length makes init throw, and the method returns
            // null.
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes());

            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParameterSpec);//用密钥和一组算法参数初始化此 cipher
            byte[] result = cipher.doFinal(cleartext.getBytes());//按单部分操作加密或解密数据，或者结束一个多部分操作

            // Base64.DEFAULT wraps long output with line breaks; decrypt's DEFAULT decoding
            // accepts them.
            return new String(Base64.encode(result, Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String decrypt(String seed, String encrypted) {
        try {
            byte[] enc = Base64.decode(encrypted, Base64.DEFAULT);

            Cipher cipher = Cipher.getInstance(CBC_PKCS5_PADDING);
            SecretKeySpec skeySpec = new SecretKeySpec(seed.getBytes(), AES);
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes());

            cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParameterSpec);
            byte[] result = cipher.doFinal(enc);

            // Decodes the bytes with the platform default charset, matching the getBytes call in
            // encrypt.
            return new String(result);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
