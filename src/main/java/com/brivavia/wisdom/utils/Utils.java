/*
 * A static helper collection for the app. `init` must run before `getContext`, which otherwise
 * throws. The application context is kept in a static field, alongside the last-click time used by
 * `isFastClick`. The remaining methods are independent. They cover string splitting, MIME guessing
 * by extension, recursive deletion, `MediaStore` path lookup, request tokens built from the
 * current second and an MD5 digest, workbench icon and title mapping by entry name, settings and
 * HMS ScanKit launchers, leave-status label tables, and Gson parsing of file lists.
 */
package com.brivavia.wisdom.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Base64;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.AppInfo;
import com.brivavia.wisdom.bean.kotlin.FileInfo;
import com.brivavia.wisdom.bean.kotlin.SliderFileInfo;
import com.brivavia.wisdom.bean.model.FileUploadBackModel;
import com.brivavia.wisdom.view.workbench.FunctionItem;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <pre>
 *     desc   : 工具类初始化
 * </pre>
 */
public class Utils {
    /**
     * Throws so that even reflective construction fails; the class is meant to be used only
     * through its static members.
     */
    private Utils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }
    /**
     * 初始化工具类
     *
     * @param context 上下文
     */
    public static void init(Context context) {
        // Storing the application context rather than the passed one keeps a short-lived Activity
        // from being held by this static field for the life of the process.
        Utils.context = context.getApplicationContext();
    }

    /**
     * Null until `init` runs; `getContext` depends on it being set first.
     */
    private static Context context;

    /**
     * 获取ApplicationContext
     *
     * @return ApplicationContext
     */
    public static Context getContext() {
        // Fails loudly instead of returning null, so a missing `init` call shows up at the first
        // use rather than as a later null dereference.
        if (context != null) return context;
        throw new NullPointerException("u should init first");
    }
    public static String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packInfo = null;
        try {
            // Flags of 0 request only basic package info, which is enough to read `versionName`
            // for the app's own package.
            packInfo = packageManager.getPackageInfo(context.getPackageName(),0);
            return packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // The fallback label is returned instead of null, so callers can display the result
            // directly.
            return "版本号未知";
        }

    }

    /**
     * Converts a seconds timestamp string to "yyyy-MM-dd HH:mm" in the device's default time zone,
     * or returns the input unchanged on any failure. For example, "1000" becomes `new Date(1000 *
     * 1000L)`, that is 1,000,000 ms. Text that is not a number, or a number beyond int range such
     * as "3000000000", throws inside the try and is returned as given.
     */
    public static String formatTimeStamp(String timeStamp) {
        // 时间戳单位为秒
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Long.valueOf(timeStamp);
            int timestamp = Integer.parseInt(timeStamp);
            // Multiplying by 1000L widens to long before the multiply, so seconds values near the
            // int limit do not overflow while being converted to milliseconds.
            return format.format(new Date(timestamp * 1000L));
        } catch (Exception e) {
            e.printStackTrace();
            return timeStamp;
        }
    }

    /**
     * 获取文件类型
     *
     * @param fileName 文件名
     * @return 文件类型
     */
    public static String getType(String fileName) {
        // Matching uses `contains`, not a suffix check, and the first branch that matches wins. So
        // "a.html.pdf" gives text/html, and ".docx", ".xlsx" and ".pptx" fall into the ".doc",
        // ".xls" and ".ppt" branches.
        if (fileName.contains(".html")) {
            return "text/html";
        } else if (fileName.contains(".jpg") || fileName.contains(".png") || fileName.contains(".jpeg")) {
            return "image/*";
        } else if (fileName.contains(".pdf")) {
            return "application/pdf";
        } else if (fileName.contains(".txt")) {
            return "text/plain";
        } else if (fileName.contains(".mp3")) {
            return "audio/*";
        } else if (fileName.contains(".avi") || fileName.contains(".mp4")) {
            return "video/*";
        } else if (fileName.contains(".doc")) {
            return "application/msword";
        } else if (fileName.contains(".xls")) {
            return "application/vnd.ms-excel";
        } else if (fileName.contains(".ppt")) {
            return "application/vnd.ms-powerpoint";
        } else if (fileName.contains(".chm")) {
            return "application/x-chm";
        } else {
            // Names with no listed extension get the wildcard type, which lets any app offer to
            // open the file.
            return "*/*";
        }
    }

    /**
     * 删除文件或文件夹
     *
     * @param sPath 文件路径
     */
    public static void deleteFiles(File sPath) {
        // Plain files are removed directly; the boolean result of `delete` is ignored, so a failed
        // delete is silent.
        if (sPath.isFile()) {
            sPath.delete();
            return;
        }
        // Children are deleted depth-first before the directory itself, because `File.delete`
        // cannot remove a directory that still has entries. A path that neither exists as a file
        // nor as a directory is left untouched.
        if (sPath.isDirectory()) { // 处理目录
            File[] files = sPath.listFiles();
            if (files != null && files.length != 0) {
                for (int i = 0; i < files.length; i++) {
                    deleteFiles(files[i]);
                }
            }
            sPath.delete();
        }
    }

    /**
     * 从Uri转文件路径
     *
     * @param context Context
     * @param uri     uri
     * @return 文件路径
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            String[] projection = {MediaStore.Images.Media.DATA};
            // Only the `DATA` column is requested; the query can return null for an unsupported
            // URI, which is handled below.
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
            // Only the first row is read. A null cursor or an empty result gives null rather than
            // an exception.
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            // `getColumnIndex` returns -1 when the provider lacks the column, which is why the
            // next check returns null in that case.
            int column_index = cursor
                    .getColumnIndex(MediaStore.Images.Media.DATA);
            if (column_index < 0) {
                return null;
            }
            // 根据索引值获取文件路径并返回
            return cursor.getString(column_index);
        } finally {
            // The finally block closes the cursor on every return path, including the early null
            // returns.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 字符串按正则切割为数组
     *
     * @param str   需要切割的字符串
     * @param regex 正则表达式
     * @return 字符串数组
     */
    public static String[] convertStrToArray(String str, String regex) {
        // `regex` is a regular expression, not a literal; trailing empty strings are dropped by
        // `String.split`.
        return str.split(regex);
    }

    public static String[] convertStrToArray(String str) {
        String[] strArray = null;
        try {
            // The character class `[|]` matches a literal pipe. For example, "a|b|c" gives
            // ["a","b","c"]. A null input throws inside the try, so the method returns null.
            strArray = str.split("[|]");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return strArray;
    }

    /**
     * Splits on literal pipes like `convertStrToArray(String)`, but never returns null.
     */
    public static String[] convertStrToArrayExt(String str) {
        String[] strArray = null;
        // Null or empty input returns a zero-length array instead of going through the split.
        if (EmptyUtil.isNullOrEmpty(str)) {
            return new String[0];
        }
        try {
            String split = "\\|";
            strArray = str.split(split);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // `split` drops trailing empty strings, so input made only of pipes, such as "|||", yields
        // an empty array. That case falls back to a one-element array holding the original string.
        if (EmptyUtil.isNullOrEmpty(strArray)) {
            strArray = new String[]{str};
        }
        return strArray;
    }

    public static String[] convertStrToArrayByDot(String str) {
        String[] strArray = null;
        try {
            // Splits on a literal comma; despite the method name, dots are not separators. A null
            // input returns null.
            strArray = str.split("[,]");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return strArray;
    }

    private static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Starts at 0, so the first call to `isFastClick` always sees a gap of at least 1000 ms and
     * returns true.
     */
    private static long lastClickTime;

    /**
     * Returns true only when at least `MIN_CLICK_DELAY_TIME` ms have passed since the previous
     * call, so callers proceed on true. Shared static state means all callers throttle together.
     */
    public static boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        // The time is updated on every call, even when it returns false. For calls at 0, 600 and
        // 1500 ms, the results are true, false and false, because each rejected tap restarts the
        // 1000 ms window.
        lastClickTime = curClickTime;
        return flag;
    }

    /**
     * 同 ToolUtils.showPostingDialog
     */
    public static void showPostingDialog(Context context) {
        ToolUtils.showPostingDialog(context);
    }

    public static void dismissPostingDialog() {
        ToolUtils.dismissPostingDialog();
    }

    /**
     * Builds a short-lived token from the current Unix second. The second and a fixed suffix are
     * hashed with `MD5Helper`, characters 8 to 15 of the digest are kept and lowercased, and the
     * plain seconds value is appended. This requires the digest string to be at least 16
     * characters long, or `substring` throws.
     */
    public static String getToken() {
        long time = System.currentTimeMillis() / 1000;
        String mins = time + "YOUR_TOKEN_SALT";
        String key = MD5Helper.getMD5(mins);
        // The result is 8 digest characters followed by the seconds. For time 1000, that is eight
        // characters of the hash of "1000" plus the suffix, then "1000".
        key = key.substring(8, 16).toLowerCase() + time;
        return key;
    }

    /**
     * Computes exactly the same value as the no-argument overload for the same second; the
     * argument does not enter the result.
     */
    public static String getToken(String userId) {
        long time = System.currentTimeMillis() / 1000;
        String mins = time + "YOUR_TOKEN_SALT";
        String key = MD5Helper.getMD5(mins);
        key = key.substring(8, 16).toLowerCase() + time;
        return key;
    }

    public static String getToken(String userId, String subId) {
        long time = System.currentTimeMillis() / 1000;
        // Produces "subId|userId|seconds|digest", where the digest covers the three values
        // concatenated without separators plus a second fixed suffix. For example, subId "a",
        // userId "b" and time 1000 give "a|b|1000|" followed by the MD5 of "ab1000" plus that
        // suffix.
        String mins = subId + "|" + userId + "|" + time + "|" + MD5Helper.getMD5(subId + userId + time + "YOUR_SIGN_SALT");
        // `NO_WRAP` keeps the Base64 text on one line, so it can go in a header or query parameter
        // without embedded newlines. `getBytes` uses the platform default charset.
        String key = Base64.encodeToString(mins.getBytes(), Base64.NO_WRAP);
        return key;
    }

    /**
     * drawable资源id 装换成  Uri
     */
    public static String imageTranslateUri(Context context, int id) {
        Resources r = context.getResources();
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
                "://" + r.getResourcePackageName(id)
                + "/" + r.getResourceTypeName(id)
                + "/" + r.getResourceEntryName(id)).toString();
    }

    /**
     * Returns a fresh list of six fixed student-status entries, each with its ID, label, icon and
     * "origin" marker. Entry "806" is the one that `transIcon` removes when this list is passed to
     * it.
     */
    public static List<AppInfo> getStudentStatusFunction() {
        List<AppInfo> array = new ArrayList<>();

        //休学申请
        AppInfo appInfo = new AppInfo("855", "休学申请", R.mipmap.ic_xxsq, "origin");

        array.add(appInfo);
        //转专业申请
        appInfo = new AppInfo("856", "转专业申请", R.mipmap.ic_tzzy, "origin");

        array.add(appInfo);
        //复学申请
        appInfo = new AppInfo("857", "复学申请", R.mipmap.ic_fxsq, "origin");

        array.add(appInfo);
        //退学申请
        appInfo = new AppInfo("858", "退学申请", R.mipmap.ic_txsq, "origin");

        array.add(appInfo);
        //离返校交接
        appInfo = new AppInfo("821", "离返校交接", R.mipmap.ic_graduate_manager, "origin");

        array.add(appInfo);
        //注册管理
        appInfo = new AppInfo("806", "注册管理", R.mipmap.ic_semester_register_manage, "origin");
        array.add(appInfo);
        return array;
    }

    /**
     * Returns a new single-entry list each call, so callers may modify it freely.
     */
    public static List<AppInfo> getEventFunction() {
        List<AppInfo> array = new ArrayList<>();
        //共青团
        AppInfo appInfo = new AppInfo("6200", "共青团", R.mipmap.ic_youth_base_function, "origin");
        array.add(appInfo);

        return array;
    }

    /**
     * Normalises a workbench list in place. It first removes the first entry whose ID is "806",
     * then assigns `icon3`, and sometimes a canonical title, to each entry by matching its title
     * exactly. Entries with empty or unlisted titles keep their current icon and title.
     */
    public static void transIcon(List<AppInfo> array) {
        try{
            // Stays -1 when no entry has ID "806". The loop stops at the first match, so later
            // duplicates of that ID remain in the list.
            int index = -1;
            for (int i = 0; i < array.size(); i++) {
                AppInfo info = array.get(i);
                if ("806".equals(info.getId())) {
                    index = i;
                    break;
                }
            }
            if (index >=0) {
                array.remove(index);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // This runs after the removal, so the "806" entry never receives an icon here. Titles in
        // Chinese are compared exactly, which is why full-width and half-width bracket variants of
        // the same label are listed separately.
        for (AppInfo info : array) {
            if (!EmptyUtil.isNullOrEmpty(info.getTitle())) {
                switch (info.getTitle()) {
                    case "公寓出入记录":
                        info.setIcon3(R.mipmap.ic_gycrkjl);
                        break;
                    case "主题班会":
                        info.setIcon3(R.mipmap.ic_ztbh);
                        break;
                    case "团组活动":
                    case "团组请假":
                        info.setIcon3(R.mipmap.ic_group_leave);
                        break;
                    case "学生请假（离校）":
                    case "学生请假":
                    case "校内请假":
                    case "学生校内请假":
                    case "学生请假(离校)":
                        info.setIcon3(R.mipmap.ic_leave_add);
                        break;
                    case "学生离校请假":
                    case "离校请假":
                        info.setIcon3(R.mipmap.ic_leave_outer);
                        break;
                    // Both return-record labels are mapped to the same icon and the single title
                    // "返校备案", so they appear as one named function.
                    case "返校备案":
                        info.setIcon3(R.mipmap.ic_return_school);
                        info.setTitle("返校备案");
                        break;
                    case "假期返校统计":
                        info.setIcon3(R.mipmap.ic_return_school);
                        info.setTitle("返校备案");
                        break;
                    case "校内报修申请":
                    case "报修管理":
                        info.setIcon3(R.mipmap.ic_xnbxsq);
                        break;
                    case "学期注册":
                    case "注册统计":
                    case "注册管理":
                        info.setIcon3(R.mipmap.ic_semester_register_manage);
                        break;
                    case "校园卡补办":
                        info.setIcon3(R.mipmap.ic_xykbb);
                        break;
                    case "接诉即办平台":
                        info.setIcon3(R.mipmap.ic_jsjbpt);
                        break;
                    case "宿管系统":
                        info.setIcon3(R.mipmap.ic_sgxt);
                        break;
                    case "假期离校统计":
                    case "离校备案":
                        info.setIcon3(R.mipmap.ic_leave_school);
                        info.setTitle("离校备案");
                        break;
                    case "毕业管理":
                    case "离校交接":
                    case "离返校交接":
                        info.setIcon3(R.mipmap.ic_graduate_manager);
                        break;
                    case "国际学生管理":
                        info.setIcon3(R.mipmap.ic_gjlxsgl);
                        break;
                    case "社会实践活动":
                        info.setIcon3(R.mipmap.ic_shsjhd);
                        break;
                    case "宿舍考勤":
                    case "学生考勤管理":
                        info.setIcon3(R.mipmap.ic_gqdk);
                        break;
                    case "学生考勤":
                        info.setIcon3(R.mipmap.ic_gqdk);
                        break;
                    case "归寝打卡":
                        info.setIcon3(R.mipmap.ic_gqdk);
                        break;
                    case "评优树先":
                        info.setIcon3(R.mipmap.ic_excellent);
                        break;
                    case "学生课表":
                        info.setIcon3(R.mipmap.ic_student_scoure_info);
                        break;
                    case "复学申请":
                        info.setIcon3(R.mipmap.ic_fxsq);
                        break;
                    case "转专业申请":
                    case "调整专业":
                        info.setIcon3(R.mipmap.ic_tzzy);
                        break;
                    case "教学周历":
                        info.setIcon3(R.mipmap.ic_jxzl);
                        break;
                    case "教学空间":
                        info.setIcon3(R.mipmap.ic_jxkj);
                        break;
                    case "学籍修改":
                        info.setIcon3(R.mipmap.ic_xjxxxg);
                        break;
                    case "网络故障保修":
                        info.setIcon3(R.mipmap.ic_network_report);
                        break;
                    case "网络故障报修":
                        info.setIcon3(R.mipmap.ic_network_report);
                        break;
                    case "一卡通服务":
                        info.setIcon3(R.mipmap.ic_yktfw);
                        break;
                    case "图书馆预约服务":
                        info.setIcon3(R.mipmap.ic_tsgyyfw);
                        break;
                    // Besides renaming the entry to "校园安全", this also renames the first element of
                    // its `apiData` when that list is non-empty. That keeps the nested data's
                    // title consistent with the tile.
                    case "应急（值班）指挥":
                    case "校园安全":
                        info.setTitle("校园安全");
                        info.setIcon3(R.mipmap.ic_school_safe);
                        if(!EmptyUtil.isNullOrEmpty(info.getApiData())){
                            info.getApiData().get(0).setTitle("校园安全");
                        }
                        break;
                    case "服务大厅答疑":
                        info.setIcon3(R.mipmap.ic_fwdtwtdy);
                        break;
                    case "法律援助":
                    case "日照掌上12348":
                        info.setIcon3(R.mipmap.ic_legal_aid);
                        break;
                    case "学籍自助打印":
                    case "学籍证明自助打印":
                        info.setIcon3(R.mipmap.ic_xjzzdy);
                        break;
                    case "实习管理":
                        info.setIcon3(R.mipmap.ic_student_internship);
                        break;
                    case "资助管理":
                        info.setIcon3(R.mipmap.ic_zzgl);
                        break;
                    case "心理咨询师预约":
                        info.setIcon3(R.mipmap.ic_mental_health_counselor_appointment);
                        break;
                    case "休学申请":
                        info.setIcon3(R.mipmap.ic_xxsq);
                        break;
                    case "退学申请":
                        info.setIcon3(R.mipmap.ic_txsq);
                        break;
                    case "校园文化活动":
                        info.setIcon3(R.mipmap.ic_xywhhd);
                        break;
                    case "心理健康教育平台":
                    case "心理健康":
                    case "中国心理网":
                        info.setIcon3(R.mipmap.ic_xljk);
                        info.setTitle("心理健康教育平台");
                        break;
                    case "餐厅意见反馈":
                        info.setIcon3(R.mipmap.ic_opinion_feedback);
                        break;
                    case "后勤报修":
                        info.setIcon3(R.mipmap.ic_back_fix);
                        break;
                    case "社团年检":
                        info.setIcon3(R.mipmap.ic_stnj);
                        break;
                    case "社团活动":
                        info.setIcon3(R.mipmap.ic_sthd);
                        break;
                    default:
                }
            }
        }

    }

    /**
     * Applies the same kind of name-to-icon mapping as `transIcon`, but to a single `FunctionItem`
     * through its name. It differs in a few places: it does not remove ID "806", it has an extra
     * "返校" case, and it does not touch nested data. Unmatched names are left unchanged.
     */
    public static void transIcon2(FunctionItem item) {
        if (!EmptyUtil.isNullOrEmpty(item.getName())) {
            switch (item.getName()) {
                case "公寓出入记录":
                    item.setIcon3(R.mipmap.ic_gycrkjl);
                    break;
                case "主题班会":
                    item.setIcon3(R.mipmap.ic_ztbh);
                    break;
                case "团组活动":
                case "团组请假":
                    item.setIcon3(R.mipmap.ic_group_leave);
                    break;
                case "学生请假（离校）":
                case "学生请假":
                case "校内请假":
                case "学生校内请假":
                // Unlike `transIcon`, here the off-campus leave labels share the general leave
                // icon `ic_leave_add` instead of `ic_leave_outer`.
                case "离校请假":
                case "学生离校请假":
                case "学生请假(离校)":
                    item.setIcon3(R.mipmap.ic_leave_add);
                    break;
                case "返校":
                case "假期返校统计":
                case "返校备案":
                    item.setIcon3(R.mipmap.ic_return_school);
                    item.setName("返校备案");
                    break;
                case "校内报修申请":
                case "报修管理":
                    item.setIcon3(R.mipmap.ic_xnbxsq);
                    break;
                case "学期注册":
                case "注册管理":
                case "注册统计":
                    item.setIcon3(R.mipmap.ic_semester_register_manage);
                    break;
                case "校园卡补办":
                    item.setIcon3(R.mipmap.ic_xykbb);
                    break;
                case "接诉即办平台":
                    item.setIcon3(R.mipmap.ic_jsjbpt);
                    break;
                case "宿管系统":
                    item.setIcon3(R.mipmap.ic_sgxt);
                    break;
                case "离校备案":
                case "假期离校统计":
                    item.setIcon3(R.mipmap.ic_leave_school);
                    item.setName("离校备案");
                    break;

                case "毕业管理":
                case "离校交接":
                case "离返校交接":
                    item.setIcon3(R.mipmap.ic_graduate_manager);

                    break;
                case "国际学生管理":
                    item.setIcon3(R.mipmap.ic_gjlxsgl);
                    break;
                case "宿舍考勤":
                    item.setIcon3(R.mipmap.ic_gqdk);
                    break;
                case "归寝打卡":
                    item.setIcon3(R.mipmap.ic_gqdk);
                    break;
                case "学生考勤":
                case "学生考勤管理":
                    item.setIcon3(R.mipmap.ic_gqdk);
                    break;
                case "评优树先":
                    item.setIcon3(R.mipmap.ic_excellent);
                    break;
                case "学生课表":
                    item.setIcon3(R.mipmap.ic_student_scoure_info);
                    break;
                case "复学申请":
                    item.setIcon3(R.mipmap.ic_fxsq);
                    break;
                case "调整专业":
                case "转专业申请":
                    item.setIcon3(R.mipmap.ic_tzzy);
                    break;
                case "教学周历":
                    item.setIcon3(R.mipmap.ic_jxzl);
                    break;
                case "教学空间":
                    item.setIcon3(R.mipmap.ic_jxkj);
                    break;
                case "退学申请":
                    item.setIcon3(R.mipmap.ic_txsq);
                    break;
                case "一卡通服务":
                    item.setIcon3(R.mipmap.ic_yktfw);
                    break;
                case "图书馆预约服务":
                    item.setIcon3(R.mipmap.ic_tsgyyfw);
                    break;
                case "学籍自助打印":
                case "学籍证明自助打印":
                    item.setIcon3(R.mipmap.ic_xjzzdy);
                    break;
                case "网络故障保修":
                    item.setIcon3(R.mipmap.ic_network_report);
                    break;
                case "应急（值班）指挥":
                case "校园安全":
                    item.setName("校园安全");
                    item.setIcon3(R.mipmap.ic_school_safe);
                    break;
                case "服务大厅答疑":
                    item.setIcon3(R.mipmap.ic_fwdtwtdy);
                    break;
                case "法律援助":
                case "日照掌上12348":
                    item.setIcon3(R.mipmap.ic_legal_aid);
                    break;
                case "网络故障报修":
                    item.setIcon3(R.mipmap.ic_network_report);
                    break;
                case "社会实践活动":
                    item.setIcon3(R.mipmap.ic_shsjhd);
                    break;
                case "心理健康教育平台":
                case "心理健康":
                case "中国心理网":
                    item.setIcon3(R.mipmap.ic_xljk);
                    item.setName("心理健康教育平台");
                    break;
                case "实习管理":
                    item.setIcon3(R.mipmap.ic_student_internship);
                    break;
                case "校园文化活动":
                    item.setIcon3(R.mipmap.ic_xywhhd);
                    break;
                case "学籍修改":
                    item.setIcon3(R.mipmap.ic_xjxxxg);
                    break;
                case "心理咨询师预约":
                    item.setIcon3(R.mipmap.ic_mental_health_counselor_appointment);
                    break;
                case "社团活动":
                    item.setIcon3(R.mipmap.ic_sthd);
                    break;
                case "社团年检":
                    item.setIcon3(R.mipmap.ic_stnj);
                    break;
                case "后勤报修":
                    item.setIcon3(R.mipmap.ic_back_fix);
                    break;
                case "资助管理":
                    item.setIcon3(R.mipmap.ic_zzgl);
                    break;
                case "餐厅意见反馈":
                    item.setIcon3(R.mipmap.ic_opinion_feedback);
                    break;
                case "休学申请":
                    item.setIcon3(R.mipmap.ic_xxsq);
                    break;

            }
        }
    }

    /**
     * Collects capture group 1 of every match, in order, scanning left to right. For example,
     * "<a>1</a><a>2</a>" with "<a>(.*?)</a>" gives ["1","2"]. The pattern must contain at least
     * one capturing group, or `group(1)` throws once a match is found. No match gives an empty
     * list.
     */
    public static List<String> getSubUtil(String soap, String rgex) {
        List<String> list = new ArrayList<>();

        Pattern pattern = Pattern.compile(rgex);// 匹配的模式
        Matcher m = pattern.matcher(soap);
        while (m.find()) {
            list.add(m.group(1));
        }
        return list;
    }


    //显示提示框
    public static void showDialog(final Activity context, String msg) {
        // Needs an Activity because the dialog attaches to its window. The positive button opens
        // this app's details page in system settings so the user can grant the permission. The
        // null negative listener only dismisses the dialog.
        new AlertDialog.Builder(context)
                .setTitle("本应用没有权限操作")
                .setMessage(msg)
                .setPositiveButton("去设置", (dialog, which) -> {
                    // 跳转到应用设置界面
                    startAppSettings(context, context.getPackageName());
                })
                .setNegativeButton("不是现在", null)
                .create()
                .show();
    }

    //启动应用的设置
    public static void startAppSettings(Activity context, String packageName) {
        // The "package:" scheme URI tells the settings screen which app's details page to open.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + packageName));
        context.startActivity(intent);
    }

    /**
     * No new-task flag is added, so callers should pass an Activity context when starting the
     * location settings screen.
     */
    public static void startAppGPSSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        context.startActivity(intent);
    }


    /**
     * Opens the HMS ScanKit scanner limited to QR and Data Matrix codes, with view type 1 and
     * error checking on. The result comes back to the Activity's `onActivityResult` under request
     * code 50001.
     */
    public static void showScanActivity(Activity context) {

        int viewType = 1;
        HmsScanAnalyzerOptions options = new HmsScanAnalyzerOptions.Creator()
                .setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE, HmsScan.DATAMATRIX_SCAN_TYPE)
                .setViewType(viewType).setErrorCheck(true)
                .create();
        ScanUtil.startScan(context, 50001, options);
    }

    /**
     * Same scanner configuration, but the caller supplies the request code. That lets different
     * screens tell their scan results apart in `onActivityResult`.
     */
    public static void showScanActivityByResult(Activity context, int type) {

        int viewType = 1;
        HmsScanAnalyzerOptions options = new HmsScanAnalyzerOptions.Creator()
                .setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE, HmsScan.DATAMATRIX_SCAN_TYPE)
                .setViewType(viewType).setErrorCheck(true)
                .create();
        ScanUtil.startScan(context, type, options);
    }


    /**
     * The caller chooses the scanner view type, while the request code stays 50001 to match
     * `showScanActivity(Activity)`.
     */
    public static void showScanActivity(Activity context, int viewType) {

        HmsScanAnalyzerOptions options = new HmsScanAnalyzerOptions.Creator()
                .setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE, HmsScan.DATAMATRIX_SCAN_TYPE)
                .setViewType(viewType).setErrorCheck(true)
                .create();
        ScanUtil.startScan(context, 50001, options);
    }

    /**
     * 获取离校类型
     *
     * @return 离校类型
     */
    public static List<String> getLeaveTypeList() {
        // Index 0 is the "all types" filter. Indexes 1 to 4 carry the same labels that
        // `getLeaveTypeName` returns for status codes "1" to "4", so a list position can stand for
        // a code.
        List<String> items = new ArrayList<>();
        items.add("全类型");
        items.add("正常");
        items.add("迟到");
        items.add("请假");
        items.add("缺勤");
        return items;
    }

    /**
     * 获取离校状态
     *
     * @param status 离校状态
     * @return 离校状态
     */
    public static String getLeaveTypeName(final String status) {
        // A null or empty status gets a distinct "status not obtained" label. Any other
        // unrecognised code falls to the default and is shown as normal.
        if (EmptyUtil.isNullOrEmpty(status)){
            return "未获取状态";
        }
        switch (status) {
            case "1":
                return "正常";
            case "2":
                return "迟到";
            case "3":
                return "请假";
            case "4":
                return "缺勤";
            default:
                return "正常";
        }
    }

    /**
     * 本地状态转换
     *
     * @param status 状态
     * @return 本地状态
     */
    public static String getLeaveLocalType(final String status) {
        // Maps English status keys to display labels. Null or empty input is reported as unknown,
        // and an unrecognised key falls back to the normal label.
        if (EmptyUtil.isNullOrEmpty(status)){
            return "未获取状态";
        }
        switch (status) {
            case "allType":
                return "全类型";
            case "normal":
                return "正常";
            // "abnormal" has a label here but no entry in `getLeaveTypeList`, so it cannot be
            // chosen from that filter list.
            case "abnormal":
                return "异常";
            case "late":
                return "迟到";
            case "leave":
                return "请假";
            case "absence":
                return "缺勤";
            default:
                return "正常";
        }
    }

    /**
     * Parses a JSON array into upload result models. If parsing throws, the empty list created
     * above is returned, so malformed JSON never escapes as an exception.
     */
    public static List<FileUploadBackModel> turn2List(String str) {
        List<FileUploadBackModel> list = new ArrayList<>();
        try {
            // The anonymous `TypeToken` subclass keeps the generic element type at runtime, so
            // Gson builds `FileUploadBackModel` objects rather than untyped maps.
            list = GsonUtils.fromJson(str, new TypeToken<List<FileUploadBackModel>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public static List<SliderFileInfo> turn2SliderFileList(String str) {
        List<SliderFileInfo> list = new ArrayList<>();
        try {
            list = GsonUtils.fromJson(str, new TypeToken<List<SliderFileInfo>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Parses a JSON array of file records and returns only the first one, for use as an icon.
     * Malformed JSON or an empty array gives null, so callers must handle a missing icon.
     */
    public static FileInfo getIconFile(String str) {
        List<FileInfo> fileInfos = new ArrayList<>();
        try {
            fileInfos = GsonUtils.fromJson(str, new TypeToken<List<FileInfo>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!EmptyUtil.isNullOrEmpty(fileInfos)) {
            return fileInfos.get(0);
        } else {
            return null;
        }
    }

}
