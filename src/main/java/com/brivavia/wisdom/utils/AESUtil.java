/*
 * Encrypts UTF-8 text with AES in ECB mode and PKCS5 padding under a key taken from the UTF-8
 * bytes of the PWD constant. encryptToBase64 returns the ciphertext as single-line Base64, and
 * encryptToSecret passes the raw ciphertext bytes to ConvertUtils.bytes2String. Both return "" for
 * null or empty input, and both go through the private encrypt, which returns null when the cipher
 * cannot be set up or run.
 */
package com.brivavia.wisdom.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.blankj.utilcode.util.ConvertUtils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {
    private static final String PWD = "YOUR_AES_KEY";

    /**
     * 此处使用AES-ECB加密模式，key需要为128位。
     */

    static final String algorithmStr = "AES/ECB/PKCS5Padding";

    /**
     * @description 加密
     */
    public static String encryptToBase64(String content) {
        try {
            if (TextUtils.isEmpty(content)) {
                return "";
            }
            // AES accepts only 16-, 24- or 32-byte keys; any other length makes cipher.init throw,
            // which encrypt catches before returning null.
            byte[] result = encrypt(content.getBytes(StandardCharsets.UTF_8), PWD.getBytes(StandardCharsets.UTF_8));
            return encodeBase64(result);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * @description 加密
     */
    public static String encryptToSecret(String content) {
        try {
            if (TextUtils.isEmpty(content)) {
                return "";
            }
            byte[] result = encrypt(content.getBytes(StandardCharsets.UTF_8), PWD.getBytes(StandardCharsets.UTF_8));
            // Raw ciphertext bytes are arbitrary, so the resulting string depends on how
            // ConvertUtils.bytes2String decodes them.
            return ConvertUtils.bytes2String(result);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * 　加密 　
     */
    private static byte[] encrypt(byte[] content, byte[] keyBytes) {
        byte[] encryptedText;
        try {
            SecretKeySpec key0 = new SecretKeySpec(keyBytes, "AES");
            byte[] enCodeFormat2 = key0.getEncoded();
            // Built from the first spec's encoded bytes, so it carries the same key material as
            // key0.
            SecretKeySpec key = new SecretKeySpec(enCodeFormat2, "AES");
            Cipher cipher = Cipher.getInstance(algorithmStr);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            encryptedText = cipher.doFinal(content);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return encryptedText;
    }

    private static String encodeBase64(byte[] bytes) {
        String str = "";
        try {
            // NO_WRAP keeps the output on one line; a null array makes encodeToString throw, so ""
            // is returned.
            str = Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }
}
