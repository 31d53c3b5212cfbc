/*
 * Turns a string into its MD5 digest written as 32 uppercase hex characters, mapping each of the
 * 16 digest bytes to two entries of hexDigits.
 */
package com.brivavia.wisdom.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Helper {
    private static final char hexDigits[] = new char[]{
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'A', 'B', 'C', 'D', 'E', 'F'
    };

    /**
     * MD5加密，返回32位大写十六进制字符串
     *
     * @param key 待加密的字符串
     * @return 摘要的十六进制字符串，算法不可用时返回null
     */
    public static String getMD5(String key) {
        // 用于得到byte[]的MD5摘要
        byte[] source = key.getBytes();

        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(source);
            // 得到MD5摘要Hash的128位byte[]
            byte[] data = md5.digest();
            // 一个byte是8位，所以要两个16进制字符来表示
            char[] str = new char[2 * data.length];
            int k = 0;
            // Each byte widens to an int with sign extension, which is why the high nibble is
            // masked with 0x0F after the unsigned shift; for example, 0xAB (-85) becomes
            // 0xFFFFFFAB, shifts to 0x0FFFFFFA and masks to 0xA, giving "AB".
            for (int i = 0; i < data.length; i++) {
                byte byte0 = data[i];
                str[k++] = hexDigits[byte0 >>> 4 & 0x0F];//取高4位
                str[k++] = hexDigits[byte0 & 0x0F];//取低四位
            }
            String resultString = new String(str);
            return resultString;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }
}
