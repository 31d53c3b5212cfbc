/*
 * Converts to and from JSON through one shared Gson instance with default settings.
 */
package com.brivavia.wisdom.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Json 转换，使用默认配置的 Gson
 */
public class GsonUtils {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
