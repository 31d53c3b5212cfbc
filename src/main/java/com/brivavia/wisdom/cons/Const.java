/*
 * Collects app-wide constants and two mutable statics. user_id and name are a hand-off between
 * screens, so a read sees whatever the last writer left; BASE_PATH is computed once, when the
 * class first loads.
 */
package com.brivavia.wisdom.cons;

import android.os.Environment;

import java.io.File;

/**
 * 全局常量。user_id 与 name 由选人对话框写入、确认回调读出。
 */
public class Const {
    /**
     * 选中人员的 id，以 "," 结尾拼接
     */
    public static String user_id = "";
    /**
     * 选中人员的名称
     */
    public static String name = "";

    /**
     * 首页、工作台功能网格的列数
     */
    public static final int spanCount = 4;

    /**
     * 外部存储上的应用目录
     */
    public static final String BASE_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator + "wisdom";
    /**
     * 以下目录接在 getFilesDir() 之后
     */
    public static final String BASE_FILE_PATH = "/file";
    public static final String DATA_PATH = "/data";
    /**
     * Ends in a separator so a file name can be appended directly.
     */
    public static final String ATTACHMENT_PATH = "/attachment/";

    /**
     * SharedPreferences 的键：用户名、教职工角色
     */
    public static final String USER_NAME = "username";
    public static final String TEACHER_ROLE = "teacher_role";
}
