/*
 * Encrypts login passwords with a fixed AES key and builds MD5 signatures from parameter maps.
 */
package com.brivavia.wisdom.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 登录密码加密与一卡通接口签名
 */
public class CryptoUtils {

    /**
     * 登录密码的 AES 密钥（16 字节）
     */
    private static final String LOGIN_AES_KEY = "YOUR_AES_KEY_16B";

    /**
     * AES/ECB/PKCS5Padding 加密后 Base64（不换行）
     */
    public static String getLoginAesEcbEncrypt(String content) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // The key's UTF-8 bytes become the AES key, so they must be 16, 24 or 32 bytes long or
            // init throws.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(LOGIN_AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.encodeToString(cipher.doFinal(content.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            // Any cipher failure is rethrown unchecked, so callers never receive a null result.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 参数按键排序拼成 "k1=v1&k2=v2" 后取 MD5（大写）
     */
    public static String getEncodeSign(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        // Pairs are joined in the order the map iterates. For example, {a=1, b=2} in that order
        // gives "a=1&b=2" before hashing.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return MD5Helper.getMD5(builder.toString());
    }
}
