/*
 * Reads the logged-in user's id and name from the private "info" preferences file, and caches a
 * student record there as JSON. Each call opens the file again through info, so nothing is held in
 * memory here. Only saveStudentInfo writes or clears the student record.
 */
package com.brivavia.wisdom.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivavia.wisdom.bean.info.SSOLoginInfo;
import com.brivavia.wisdom.bean.kotlin.PersonInfo;

/**
 * 统一登录后保存在 "info" 中的用户信息
 */
public class SingleSignUtil {

    private static final String KEY_STUDENT_INFO = "student_info";

    private static SharedPreferences info(Context context) {
        return context.getSharedPreferences("info", Context.MODE_PRIVATE);
    }

    /**
     * 当前登录用户，只带登录时保存的 userid
     */
    public static SSOLoginInfo getUserInfo(Context context) {
        SSOLoginInfo user = new SSOLoginInfo();
        // A missing id gives "", and every call returns a new object with only the id filled in.
        user.setUserId(info(context).getString("userid", ""));
        return user;
    }

    /**
     * 当前用户的姓名
     */
    public static String getUserName(Context context) {
        return info(context).getString("name", "");
    }

    /**
     * 缓存的学生信息，没有时为 null
     */
    public static PersonInfo getStudentInfo(Context context) {
        String json = info(context).getString(KEY_STUDENT_INFO, "");
        return EmptyUtil.isNullOrEmpty(json) ? null : GsonUtils.fromJson(json, PersonInfo.class);
    }

    /**
     * 缓存学生信息；为 null 时清除
     */
    public static void saveStudentInfo(Context context, PersonInfo studentInfo) {
        SharedPreferences.Editor editor = info(context).edit();
        if (studentInfo == null) {
            editor.remove(KEY_STUDENT_INFO);
        } else {
            editor.putString(KEY_STUDENT_INFO, GsonUtils.toJson(studentInfo));
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a getStudentInfo call right after this already sees the new value.
        editor.apply();
    }
}
