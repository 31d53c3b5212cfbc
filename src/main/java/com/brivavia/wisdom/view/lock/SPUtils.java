/*
 * Stores and reads single values in the private share_data SharedPreferences file. The typed
 * getter or setter is chosen from the runtime type of the value or default passed in.
 */
package com.brivavia.wisdom.view.lock;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 手势密码等本地设置的存取，数据保存在单独的share_data文件中
 */
public class SPUtils {

    private static final String FILE_NAME = "share_data";

    /**
     * 按默认值的类型保存：String、Integer、Boolean、Float、Long，其他类型按toString保存
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        // Strings and all other types fall through to the final branch. A null value is stored
        // with putString, which SharedPreferences treats as removing the key.
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object == null ? null : object.toString());
        }
        // apply updates memory at once and writes to disk in the background, so a get that follows
        // already sees the value.
        editor.apply();
    }

    /**
     * 读取时按默认值的类型取值，默认值为null时按字符串读取
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // The default's type must match how the key was stored, because a typed getter on a key of
        // another type throws ClassCastException. ExpandLockView passes an empty string to read
        // gesturePw as a string.
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }
}
