/*
 * Decodes Base64 text with Android's default flags and reads the resulting bytes as UTF-8.
 */
package com.brivavia.wisdom.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class Base64Utils {

    /**
     * Base64 文本解码成 UTF-8 字符串
     */
    public static String decode(String text) {
        // Malformed Base64 makes Base64.decode throw IllegalArgumentException.
        return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
