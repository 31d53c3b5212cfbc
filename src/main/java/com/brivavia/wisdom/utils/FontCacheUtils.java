/*
 * Keeps one Typeface per asset path in a process-wide singleton. Each font is loaded on its first
 * request and reused afterward.
 */
package com.brivavia.wisdom.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * assets 中字体的缓存。setFont 记下应用 Context 并载入字体，get 按文件名取（未载入时从 assets 载入，
 * 载入失败为 null，即使用默认字体）。
 */
public class FontCacheUtils {

    private static final FontCacheUtils INSTANCE = new FontCacheUtils();

    private final Map<String, Typeface> cache = new HashMap<>();
    private Context context;

    public static FontCacheUtils getInstance() {
        return INSTANCE;
    }

    public void setFont(String name, Context context) {
        // Stores the application context so the singleton does not keep the calling activity.
        this.context = context.getApplicationContext();
        get(name);
    }

    public synchronized Typeface get(String name) {
        Typeface typeface = cache.get(name);
        // Before setFont has run, context is null, so anything not cached returns null. Failed
        // loads are not cached and are retried on the next call.
        if (typeface == null && context != null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), name);
                cache.put(name, typeface);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        return typeface;
    }
}
