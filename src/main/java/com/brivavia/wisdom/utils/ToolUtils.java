/*
 * Static helpers for an Android app that keep a little process-wide state and otherwise transform
 * values. Two progress dialogs live in static fields, and each show call dismisses or cancels the
 * previous one before storing the new one. Static timestamps, plus one remembered resource id,
 * throttle repeated clicks. The remaining methods are stateless: lenient string-to-number parsing
 * with 0 fallbacks, "-" placeholders for empty text, approval records mapped into comment and flow
 * lists, chart axis rounding, text masking, permission sets by API level, and picking the path of
 * a selected media item.
 */
package com.brivavia.wisdom.utils;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;

import com.landalix.superbottomsheet.tools.FilePathHelper;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.CommentInfo;
import com.brivavia.wisdom.bean.info.FlowInfo;
import com.brivavia.wisdom.bean.model.CommentsModel;
import com.brivavia.wisdom.bean.model.ShenheModel;
import com.brivavia.wisdom.ui.dialog.ECProgressDialog;
import com.priromex.common.entity.LocalMedia;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ToolUtils {
    public static final int DEFAULT_TIME_ID = 1000;
    /**
     * 连击间隔时间
     */
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * 上次连击的Resource
     */
    private static int lastClickResource = 0;
    /**
     * 上次点击时间
     */
    private static long lastClickTime = 0;
    /**
     * Only isFastClick2 reads and writes this, so its throttle runs apart from isFastClick's.
     */
    private static long lastClickTime2 = 0;
    /**
     * Shared by both isFastClickAction overloads, together with lastClickResource. An int id
     * passed to one overload and a view with the same id passed to the other count as the same
     * resource.
     */
    private static long lastClickTime3 = 0;
    /**
     * Held for showPostingDialog and dismissPostingDialog. It is separate from progressDialog, so
     * closing one dialog never closes the other.
     */
    private static ECProgressDialog mProgressDialog;
    public static ProgressDialog progressDialog;

    /**
     * 显示耗时操作的进度条dialog
     *
     * @param context context
     */
    public static void showPostingDialog(Context context) {
        // Each call dismisses any dialog still showing before replacing the stored one.
        dismissPostingDialog();
        mProgressDialog = new ECProgressDialog(context, R.string.loading_press);
        mProgressDialog.show();
    }

    /**
     * 关闭进度条dialog
     */
    public static void dismissPostingDialog() {
        // The reference is cleared only when the dialog was showing; a hidden dialog stays
        // referenced until the next showPostingDialog replaces it.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * 判断连续毫秒
     */
    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        // The result is true when at least 1000 ms have passed since the previous call. The
        // timestamp is updated either way, so rapid calls keep pushing the window forward: calls
        // at 0, 600 and 1200 ms give false for the second and third, because each gap is only 600
        // ms.
        boolean isFastClick = currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME;
        lastClickTime = currentTime;
        return isFastClick;
    }

    /**
     * 判断连续毫秒
     */
    public static boolean isFastClick2() {
        long currentTime = System.currentTimeMillis();
        boolean isFastClick = currentTime - lastClickTime2 >= MIN_CLICK_DELAY_TIME;
        lastClickTime2 = currentTime;
        return isFastClick;
    }

    /**
     * 连击检测
     */
    public static boolean isFastClickAction(int resource) {
        // Switching to a different resource id always passes, and lastClickTime3 restarts from
        // this click. The next click on the new id is measured against that time.
        if (lastClickResource != resource) {
            lastClickResource = resource;
            lastClickTime3 = System.currentTimeMillis();
            return true;
        }
        long currentTime = System.currentTimeMillis();
        // Same rule as isFastClick, but it runs only when the id repeats: true once at least 1000
        // ms have passed since the last click on this id.
        boolean isFast = !(currentTime - lastClickTime3 < MIN_CLICK_DELAY_TIME);
        lastClickTime3 = currentTime;
        return isFast;
    }

    /**
     * 连击检测
     */
    public static boolean isFastClickAction(View clickTo) {
        // A null view always passes and leaves the stored id and time unchanged.
        if (clickTo == null) {
            return true;
        } else {
            long currentTime = System.currentTimeMillis();
            if (lastClickResource != clickTo.getId()) {
                lastClickTime3 = currentTime;
                lastClickResource = clickTo.getId();
                return true;
            } else {
                boolean isFast = !(currentTime - lastClickTime3 < MIN_CLICK_DELAY_TIME);
                lastClickTime3 = currentTime;
                return isFast;
            }
        }
    }

    public static String getRandomNumber() {
        // b is one digit from 0 to 9, and s adds a second such digit, so s ranges from 0 to 18.
        // That number of one or two digits is put in front of the current epoch milliseconds; with
        // s = 7 and time 1700000000000 the result is "71700000000000".
        int b = (int) (Math.random() * 10);
        int s = (int) (Math.random() * 10) + b;
        String e = String.valueOf(System.currentTimeMillis());
        return s + e;
    }

    public static void showProgressDialog(Context context, String msg) {
        // Any showing dialog is cancelled first, so at most one dialog is tracked in
        // progressDialog.
        cancelProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(msg);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                return false;
            } else {
                return false;
            }
        });
        progressDialog.show();
    }

    public static void cancelProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
            progressDialog = null;
        }
    }

    /**
     * 转换类型 yyyy-MM-dd
     */
    public static long getStringToDate(String dateString) {
        // When parsing fails, date keeps its initial value, so the method returns the current time
        // instead of throwing.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        try {
            date = sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    public static List<CommentsModel> transShenhe2Comment(List<ShenheModel> shos) {
        List<CommentsModel> commentsModelList = new ArrayList<>();
        // Builds one CommentsModel per record, in input order, each holding a single CommentInfo
        // made from the record's suggestion, real name and add time.
        for (ShenheModel shenheModel : shos) {
            CommentsModel commentsModel = new CommentsModel();
            List<CommentInfo> infoList = new ArrayList<>();
            CommentInfo commentInfo = new CommentInfo(shenheModel.getSuggest(), shenheModel.getRealname(), shenheModel.getAddtime());
            infoList.add(commentInfo);
            commentsModel.setName("审批意见");
            commentsModel.setValue(infoList);
            commentsModelList.add(commentsModel);
        }
        return commentsModelList;
    }

    public static List<FlowInfo> transShenhe2Flow(List<ShenheModel> shos) {
        List<FlowInfo> flowInfoList = new ArrayList<>();
        // Each record becomes one FlowInfo, always marked is_do "1" with the same tag, carrying
        // only the add time and real name over from the record.
        for (ShenheModel shenheModel : shos) {
            FlowInfo flowInfo = new FlowInfo();
            flowInfo.setIs_do("1");
            flowInfo.setTagname("审批");
            flowInfo.setAddtime(shenheModel.getAddtime());
            flowInfo.setUsername(shenheModel.getRealname());
            flowInfoList.add(flowInfo);
        }
        return flowInfoList;
    }

    public static void callNow(Context context, String phoneNumber) {
        // ACTION_CALL places the call directly, while showPhoneCall uses ACTION_DIAL, which only
        // opens the dialer with the number filled in.
        final Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        PackageManager packageManager =
                context.getPackageManager();
        // resolveActivity checks that some app handles the intent before starting it; with no
        // handler the user gets a toast instead.
        if (packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            context.startActivity(intent);
            return;
        }
        com.hjq.toast.ToastUtils.show("无法使用手机按键拨号，请检查SIM卡");
    }

    public static void showPhoneCall(Context context, String phoneNumber) {
        final Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        PackageManager packageManager =
                context.getPackageManager();
        if (packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            context.startActivity(intent);
            return;
        }
        com.hjq.toast.ToastUtils.show("无法使用手机按键拨号，请检查SIM卡");
    }

    public static void showSendSms(Context context, String phoneNumber) {
        final Intent intent = new Intent(Intent.ACTION_SENDTO);
        Uri data = Uri.parse("smsto:" + phoneNumber);
        intent.setData(data);
        PackageManager packageManager =
                context.getPackageManager();
        if (packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            context.startActivity(intent);
            return;
        }
        com.hjq.toast.ToastUtils.show("无法打开短信应用，请检查是否安装短信应用或SIM卡");
    }

    // 获取纯净人名
    public static String matchPersonName(String bn) {
        String bussName = bn;
        // Digits, underscores, spaces and '#' are stripped first. The loop then always keeps the
        // first remaining character and appends later ones only while they fall in the CJK range
        // U+4E00 to U+9FA5. For example "张三_01 #A" becomes "张三A" and then "张三", because "A" stops
        // the loop; "A张" gives "A张", since the first character is kept whatever it is.
        bussName = Pattern.compile("[\\d_]").matcher(bussName).replaceAll("");
        bussName = Pattern.compile(" ").matcher(bussName).replaceAll("");
        bussName = Pattern.compile("#").matcher(bussName).replaceAll("");
        StringBuilder stringBuilder = new StringBuilder();
        String[] bnArray = bussName.split("");
        for (String s : bnArray) {
            if (stringBuilder.length() > 0) {
                Pattern p = Pattern.compile("[\u4E00-\u9FA5]");
                Matcher m = p.matcher(s);
                if (m.matches()) {
                    stringBuilder.append(s);
                } else {
                    break;
                }
            } else {
                stringBuilder.append(s);
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Empty input, "NaN" and anything Integer.parseInt rejects all yield 0, so "12.5" or
     * "99999999999" also return 0. Callers cannot tell a real zero from bad input.
     */
    public static int getIntParse(String value) {
        if (EmptyUtil.isNullOrEmpty(value)) {
            return 0;
        } else if ("NaN".equals(value)) {
            return 0;
        } else {
            try {
                return Integer.parseInt(value);
            } catch (Exception e) {
                return 0;
            }
        }
    }

    public static float getFloatParse(String value) {
        if (EmptyUtil.isNullOrEmpty(value)) {
            return 0f;
        } else if ("NaN".equals(value)) {
            return 0f;
        } else if ("-".equals(value) || "-".equals(value)) {
            return 0;
        } else {
            try {
                return Float.parseFloat(value);
            } catch (Exception e) {
                e.printStackTrace();
                return 0f;
            }
        }
    }

    public static long getLongParse(String value) {
        if (EmptyUtil.isNullOrEmpty(value)) {
            return 0L;
        } else if ("NaN".equals(value)) {
            return 0L;
        } else {
            try {
                return Long.parseLong(value);
            } catch (Exception e) {
                e.printStackTrace();
                return 0L;
            }
        }
    }

    /**
     * 取Y轴最大值
     */
    public static int getMaxYValue(float[] values) {
        // maxY starts at 0, so an empty array or all-negative values give 10. Each value is
        // truncated toward zero, so 9.9 counts as 9.
        int maxY = 0;
        for (float value : values) {
            maxY = Math.max(maxY, (int) value);
        }
        if (maxY < 10) {
            return 10;
        } else if (maxY < 100) {
            return 100;
        } else if (maxY < 1000) {
            // From 100 up to 9999 the result is rounded up to the next multiple of 100 or 1000 and
            // is always strictly above maxY: 237 gives 300, 300 gives 400, and 1000 gives 2000.
            // Values of 10000 or more come back unchanged.
            return (maxY / 100 + 1) * 100;
        } else if (maxY < 10000) {
            return (maxY / 1000 + 1) * 1000;
        }
        return maxY;
    }

    public static int getMaxYValue(float value) {
        // Unlike the array version, a negative value passes through here as a negative maxY, and
        // it still falls into the first branch and gives 10.
        int maxY = (int) value;
        if (maxY < 10) {
            return 10;
        } else if (maxY < 100) {
            return 100;
        } else if (maxY < 1000) {
            return (maxY / 100 + 1) * 100;
        } else if (maxY < 10000) {
            return (maxY / 1000 + 1) * 1000;
        }
        return maxY;
    }

    public static boolean isFileNotAvailable(String path) {
        if (EmptyUtil.isNullOrEmpty(path)) {
            return true;
        }
        File file = new File(path);
        if (!file.exists()) {
            return true;
        }
        // A path counts as unavailable when it is empty, the file does not exist, or the file has
        // zero length.
        return file.length() <= 0;
    }

    public static String getEmptyCheck(String value) {
        if (EmptyUtil.isNullOrEmpty(value)) {
            return "-";
        }
        return value;
    }

    public static String getEmptyCheck(String status, String endstatus) {
        if (!EmptyUtil.isNullOrEmpty(status)) {
            return status;
        } else if (!EmptyUtil.isNullOrEmpty(endstatus)) {
            return endstatus;
        } else {
            return "-";
        }
    }

    public static String getEmptyCheck(String status, String endstatus, String checkstatus) {
        if (!EmptyUtil.isNullOrEmpty(status)) {
            // When status is present, a non-empty checkstatus overrides it. checkstatus is never
            // used when status is empty, and endstatus is used only then.
            if (!EmptyUtil.isNullOrEmpty(checkstatus)) {
                return checkstatus;
            } else
                return status;
        } else if (!EmptyUtil.isNullOrEmpty(endstatus)) {
            return endstatus;
        } else {
            return "-";
        }
    }

    public static String getEmptyCheckYesOrNo(String status) {
        if (EmptyUtil.isNullOrEmpty(status)) {
            return "-";
        } else {
            // Any non-empty value other than "1" maps to "否", so "0", "2" and "true" all give the
            // negative answer.
            if ("1".equals(status)) {
                return "是";
            } else {
                return "否";
            }
        }
    }

    public static String getEmptyCheckHasOrNot(String status) {
        if (EmptyUtil.isNullOrEmpty(status)) {
            return "-";
        } else {
            if ("1".equals(status)) {
                return "有";
            } else {
                return "无";
            }
        }
    }

    public static boolean isContainChinese(String value) {
        if (EmptyUtil.isNullOrEmpty(value)) {
            return false;
        } else {
            boolean flag = false;
            //获取到传过来的字符串的长度
            int length = value.length();
            for (int i = 0; i < length; i++) {
                //str.charAt(i) 表示 str中的第i个字符 charAt()为 String类中方法
                char c = value.charAt(i);
                // Uses the same U+4E00 to U+9FA5 range as matchPersonName and returns true at the
                // first character inside it.
                if ((c >= 0x4E00) && (c <= 0x9FA5))
                {
                    flag = true;
                    break;
                }
            }
            return flag;
        }
    }

    public static String getRandomHeaderValue() {
        StringBuilder stringBuilder = new StringBuilder();
        // Format is millis_uuid_n, with n from 0 to 999, for example "1700000000000_<uuid>_42".
        stringBuilder.append(System.currentTimeMillis()).append("_").append(UUID.randomUUID().toString()).append("_").append(new Random().nextInt(1000));
        return stringBuilder.toString();
    }

    /**
     * 移动脱敏规则：保留前4位，后面的文本用*代替，保留后4位
     */
    public static String desensitize(String s) {
        if (s != null && !s.isEmpty()) {
            int length = s.length();
            // Strings of 8 characters or fewer, and null or empty ones, come back unchanged.
            // Longer ones keep the first and last 4 characters and replace each middle character
            // with '*', so "13812345678" (11 chars) becomes "1381***5678".
            if (length > 8) {
                String front = s.substring(0, 4);
                String rear = s.substring(length - 4);
                StringBuilder mask = new StringBuilder(front);
                for (int i = 0; i < length - 8; i++) {
                    mask.append("*");
                }
                s = mask.append(rear).toString();
            }
            return s;
        } else {
            return s;
        }
    }

    public static String appendSaToken(String url) {
        String urls = getEmptyCheck(url);
        // The URL check runs on the raw argument while urls already holds the "-" fallback, so
        // null or empty input returns "-". Any other non-URL comes back as it was.
        if (!RegexUtils.isURL(url)) {
            return urls;
        }
        // Adds a satoken parameter with an empty value, joining with '&' if a query already
        // exists: "/a?b=1" ends "&satoken=" and "/a" ends "?satoken=".
        if (urls.contains("?")) {
            urls += "&satoken=";
        } else {
            urls += "?satoken=";
        }
        return urls;
    }

    public static String[] getImageTargetPermissions() {
        List<String> permissions = new ArrayList<>();
        // API 34+ asks for partial visual-media access, API 33 asks for separate image and video
        // read permissions, and older versions ask for external storage read. CAMERA is included
        // in every branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            permissions.add(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
            permissions.add(Manifest.permission.CAMERA);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions.add(Manifest.permission.READ_MEDIA_IMAGES);
            permissions.add(Manifest.permission.READ_MEDIA_VIDEO);
            permissions.add(Manifest.permission.CAMERA);
        } else {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.CAMERA);
        }
        return permissions.toArray(new String[0]);
    }

    public static boolean checkPermissionResult(Map<String, Boolean> result) {
        if (EmptyUtil.isNullOrEmpty(result)) {
            return false;
        }
        // True only for a non-empty map whose every value is TRUE. The first value that EmptyUtil
        // treats as empty, or any false, returns false at once.
        for (Boolean values : result.values()) {
            if (EmptyUtil.isNullOrEmpty(values)) {
                return false;
            }
            if (!values) {
                return false;
            }
        }
        return true;
    }

    public static String getFileRealPath(Context context, LocalMedia result) {
        String path = result.getAbsolutePath();
        // Precedence is editor (crop) output, then compressed output, then a content Uri resolved
        // through FilePathHelper. The absolute path is used only when none of these is set.
        if (!EmptyUtil.isNullOrEmpty(result.getEditorPath())) {
            // 是否开启了裁剪
            path = result.getEditorPath();
        } else if (!EmptyUtil.isNullOrEmpty(result.getCompressPath())) {
            // 是否开启了压缩
            path = result.getCompressPath();
        } else if (!EmptyUtil.isNullOrEmpty(result.getUri())) {
            // 如果返回是Uri，就进行转换
            path = FilePathHelper.getRealPath(context, Uri.parse(result.getUri()));
        }
        return path;
    }
}
