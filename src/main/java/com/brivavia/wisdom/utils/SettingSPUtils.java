/*
 * Reads and writes the custom-font switch in the SPUtils store named "setting". The shared
 * instance holds no state, so every call goes straight to that storage.
 */
package com.brivavia.wisdom.utils;

import com.blankj.utilcode.util.SPUtils;

/**
 * 设置项的本地存储
 */
public class SettingSPUtils {

    private static final String KEY_USE_CUSTOM_FONT = "use_custom_font";
    private static final SettingSPUtils INSTANCE = new SettingSPUtils();

    public static SettingSPUtils getInstance() {
        return INSTANCE;
    }

    /**
     * 是否使用自定义字体，默认否
     */
    public boolean isUseCustomFont() {
        return SPUtils.getInstance("setting").getBoolean(KEY_USE_CUSTOM_FONT, false);
    }

    public void setIsUseCustomFont(boolean useCustomFont) {
        SPUtils.getInstance("setting").put(KEY_USE_CUSTOM_FONT, useCustomFont);
    }
}
