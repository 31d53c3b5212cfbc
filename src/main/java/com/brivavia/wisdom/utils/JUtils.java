/*
 * Static helpers shared across the app: they build request tokens by MD5-hashing a user id, role
 * and timestamp with a fixed key; mask personal data for display; turn role codes stored in the
 * "info" SharedPreferences into integer permission levels; and turn scan results and reminder
 * settings into Chinese labels. The role and token helpers read keys such as "cid", "role" and
 * "role_value" from that one preferences file. Their results therefore follow whatever was last
 * stored under those keys. One loading dialog is kept in a static field, which showPostingDialog
 * and dismissPostingDialog manage between them.
 */
package com.brivavia.wisdom.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.RegexUtils;
import com.huawei.hms.ml.scan.HmsScan;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.aliapi.constant.SdkConstant;
import com.brivavia.wisdom.view.aliapi.model.ApiResponse;
import com.tencent.smtt.utils.Md5Utils;
import com.xuexiang.xui.widget.dialog.LoadingDialog;
import com.xuexiang.xutil.common.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.codec.binary.Base64;

public class JUtils {

    /**
     * The one dialog that showPostingDialog and dismissPostingDialog share.
     */
    private static LoadingDialog mProgressDialog;

    /**
     * Builds "userId|role|seconds|MD5(userId+role+seconds+key)" and Base64-encodes it. The user id
     * comes from "cid", and role defaults to 1 when it is unset. Example: cid "42", role 1 and
     * time "100" give "42|1|100|<md5>" before encoding.
     */
    public static String getToken(Context context) {
        long nowTime = System.currentTimeMillis();
        // Integer division drops the milliseconds, so 100500 ms becomes "100".
        String time = nowTime / 1000 + "";
        SharedPreferences sp = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        String userId = sp.getString("cid", "");
        String role = String.valueOf(sp.getInt("role", 1));
        String key = "YOUR_TOKEN_SALT";
        String checkCode = userId + role + time + key;
        String md5 = userId + "|" + role + "|" + time + "|" + Md5Utils.getMD5(checkCode);
        // java.util.Base64 exists only from API 26, so older devices use the Apache codec to
        // encode the same bytes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return Base64.encodeBase64String(md5.getBytes());
        } else if (Build.VERSION_CODES.O <= Build.VERSION.SDK_INT) {
            return java.util.Base64.getEncoder().encodeToString(md5.getBytes());
        }
        return "";
    }

    /**
     * Uses the same token layout as getToken(Context), but with the given userId and a role fixed
     * at "0". The context is not read.
     */
    public static String getToken(Context context, String userId) {
        long nowTime = System.currentTimeMillis();
        String time = nowTime / 1000 + "";
        String role = "0";
        String key = "YOUR_TOKEN_SALT";
        String checkCode = userId + role + time + key;
        String md5 = userId + "|" + role + "|" + time + "|" + Md5Utils.getMD5(checkCode);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return Base64.encodeBase64String(md5.getBytes());
        } else if (Build.VERSION_CODES.O <= Build.VERSION.SDK_INT) {
            return java.util.Base64.getEncoder().encodeToString(md5.getBytes());
        }
        return "";
    }

    /**
     * Takes characters 8 to 15 of the MD5 of the seconds plus a fixed key, lowercases them, and
     * appends the plain seconds. For time "100" the result is 8 hex characters followed by "100".
     */
    public static String getXTToken() {
        long nowTime = System.currentTimeMillis();
        String time = nowTime / 1000 + "";
        return Md5Utils.getMD5(time + "YOUR_XT_TOKEN_SALT").substring(8, 16).toLowerCase() + time;
    }

    public static String getSaToken(Context context) {
        SharedPreferences sp = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        return sp.getString("satoken", "");
    }

    /**
     * Hashes a time string plus rzpt. When time is empty it uses the current local time to the
     * minute, so calls within the same minute give the same hash. An empty rzpt falls back to a
     * fixed key.
     */
    public static String getDormToken(String time, String rzpt) {
        if (EmptyUtil.isNullOrEmpty(rzpt)) {
            rzpt = "YOUR_DORM_TOKEN_KEY";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        String dateTime = simpleDateFormat.format(new Date());
        return Md5Utils.getMD5((EmptyUtil.isNullOrEmpty(time) ? dateTime : time) + rzpt);
    }

    /**
     * Returns "0" only for role 1. Every other role returns "1", including the default of 0 when
     * no role is stored.
     */
    public static String getIsStu(Context context) {
        SharedPreferences sp = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        int roleType = sp.getInt("role", 0);
        return roleType == 1 ? "0" : "1";
    }


    /**
     * Keeps the first 4 digits and the last 4 word characters of a run of 18, and turns the 10
     * digits between them into five stars. Example: "110101199001011234" becomes "1101*****1234".
     * Text with no such run comes back unchanged.
     */
    public static String settingID(String id) {
        return id.replaceAll("(\\d{4})\\d{10}(\\w{4})", "$1*****$2");
    }

    /**
     * Only numbers that match the simple mobile pattern are masked: 13812345678 becomes
     * 138****5678.
     */
    public static String settingPhone(String phone) {
        if (!RegexUtils.isMobileSimple(phone)) return phone;
        return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    /**
     * For an 18-character ID, keeps the first 6 and last 4 characters and stars the 8 between.
     * Input that fails the ID check is returned as is.
     */
    public static String hideCardNo(String cardNo) {
        if (!RegexUtils.isIDCard18(cardNo)) return cardNo;
        int len = cardNo.length();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < len; i++) {
            if (i >= 6 && i < len - 4) {
                sb.append("*");
            } else {
                sb.append(cardNo.charAt(i));
            }
        }
        return sb.toString();
    }

    /**
     * Keeps the first 3 and last 4 characters. For an 11-digit number this gives the same result
     * as settingPhone.
     */
    public static String hidePhoneNo(String phoneNo) {
        if (!RegexUtils.isMobileSimple(phoneNo)) return phoneNo;
        int len = phoneNo.length();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < len; i++) {
            if (i >= 3 && i < len - 4) {
                sb.append("*");
            } else {
                sb.append(phoneNo.charAt(i));
            }
        }
        return sb.toString();
    }

    /**
     * Keeps the first character and adds one star for each remaining character, so "ABC" becomes
     * "A**". Null, empty and one-character names come back unchanged.
     */
    public static String hideStudentName(String name) {
        if (EmptyUtil.isNullOrEmpty(name) || name.length() == 1) return name;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(name.charAt(0));
        for (int i = 0; i < name.length() - 1; i++) {
            stringBuilder.append("*");
        }
        return stringBuilder.toString();
    }

    /**
     * Replaces every character with a star, so only the length shows.
     */
    public static String hideStudentNo(String stuNo) {
        if (EmptyUtil.isNullOrEmpty(stuNo)) return stuNo;
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < stuNo.length(); i++) {
            stringBuilder.append("*");
        }
        return stringBuilder.toString();
    }

    /**
     * Returns the last two characters, so "ABCD" gives "CD". Null, empty or at most two-character
     * names come back unchanged.
     */
    public static String getPersonNameSubstring(String personName) {
        if (EmptyUtil.isNullOrEmpty(personName)) return personName;
        if (personName.length() <= 2) return personName;
        return personName.substring(personName.length() - 2);
    }

    public static String getDeviceId() {
        return Build.SERIAL;
    }

    /**
     * Joins the status code, then the X-Ca-Error-Message header (only when the code is not 200),
     * then the body decoded with the SDK encoding.
     */
    public static String getResultString(ApiResponse response) throws IOException {
        StringBuilder result = new StringBuilder("Response from backend server" + "\n\n");

        result.append("ResultCode:").append("\n");
        result.append(response.getCode()).append("\n\n");

        if (response.getCode() != 200) {
            result.append("Error description:").append(response.getHeaders().get("X-Ca-Error-Message")).append("\n\n");
        }

        result.append("ResultBody:").append("\n").append(new String(response.getBody(), SdkConstant.CLOUDAPI_ENCODING));

        return result.toString();
    }

    public static String nullAsNil(String s) {
        return s == null ? "" : s;
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 +
     * 0.5 = 28. A null context returns dp unchanged.
     */
    public static int dp2px(Context content, int dp) {
        if (null == content) return dp;
        float scale = content.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 展示dialog
     */
    public static void showPostingDialog(Context ctx) {
        // Dismissing first means that repeated calls leave only the newest dialog in the field.
        dismissPostingDialog();
        mProgressDialog = new LoadingDialog(ctx, R.string.loading_press);
        mProgressDialog.show();
    }

    /**
     * 取消dialog
     */
    public static void dismissPostingDialog() {
        // The field is cleared only when the dialog was showing.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * 将文件转成字节数组
     */
    public static byte[] fileConvertToByteArray(File file) {
        // Stays null if opening or reading fails; the stack trace is printed.
        byte[] data = null;
        FileInputStream in = null;

        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads 1 KB at a time and writes only the count actually read.
            byte[] temp = new byte[1024];
            int size = 0;
            while ((size = in.read(temp)) != -1) {
                out.write(temp, 0, size);
            }
            data = out.toByteArray();
            in.close();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block closes the input even when the read throws.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }

        return data;
    }

    /**
     * Creates the directory together with any missing parents. It returns early when anything
     * already exists at that path.
     */
    public static void createDir(String dirPath) {
        File file = new File(dirPath);
        if (file.exists()) {
            return;
        }
        if (!dirPath.endsWith(File.separator)) {
            dirPath = dirPath + File.separator;
        }
        file.mkdirs();
    }


    /**
     * Maps comma-separated minute codes to labels in input order, so "5,60" becomes "5分钟前,1小时前".
     * Codes it does not recognise are skipped.
     */
    public static String getRemindTime(String remindTime) {
        List<String> remindTimeList = StringUtils.stringToList(remindTime, ",");
        StringBuilder stringBuilder = new StringBuilder();
        for (String time : remindTimeList) {
            switch (time) {
                case "1":
                    stringBuilder.append("开始时,");
                    break;
                case "5":
                    stringBuilder.append("5分钟前,");
                    break;
                case "15":
                    stringBuilder.append("15分钟前,");
                    break;
                case "30":
                    stringBuilder.append("30分钟前,");
                    break;
                case "60":
                    stringBuilder.append("1小时前,");
                    break;
                case "1440":
                    stringBuilder.append("1天前,");
                    break;
            }
        }
        // Removes the trailing comma; the result is empty when no code matched.
        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.lastIndexOf(","));
        }
        return stringBuilder.toString();
    }

    /**
     * Checks for the digits by substring, always in the order 1, 2, 3. So "3,1" gives "短信通知,系统通知",
     * and "13" matches both 1 and 3.
     */
    public static String getNotifyStr(String notifyTypeStr) {
        StringBuilder stringBuilder = new StringBuilder();
        if (notifyTypeStr.contains("1")) {
            stringBuilder.append("短信通知,");
        }
        if (notifyTypeStr.contains("2")) {
            stringBuilder.append("电话通知,");
        }
        if (notifyTypeStr.contains("3")) {
            stringBuilder.append("系统通知,");
        }
        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.lastIndexOf(","));
        }
        return stringBuilder.toString();
    }

    /**
     * True only for role 1; a missing role reads as 0.
     */
    public static boolean getIsTeacher(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        int role = sharedPreferences.getInt("role", 0);
        return 1 == role;
    }

    /**
     * Returns 0 unless role is 1. With role 1 it returns 2 when role_value contains any of the
     * three codes, else 1. Codes are matched by substring.
     */
    public static int getUpdateRoleType(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        int role = sharedPreferences.getInt("role", 0);
        String role_value = sharedPreferences.getString("role_value", "");
        if (1 == role) {
            if (role_value.contains("166")
                    || role_value.contains("167")
                    || role_value.contains("175")
            ) {
                return 2;
            }
            return 1;
        }
        return 0;
    }

    /**
     * An empty role_value returns 100 before role is checked. The branches run in order, so for
     * role 1 a value holding both "167" and "228" returns 3. Any role but 1 maps to 102, 101 or
     * 100.
     */
    public static int getDepartRoleType(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        int role = sharedPreferences.getInt("role", 0);
        String role_value = sharedPreferences.getString("role_value", "");
        if (EmptyUtil.isNullOrEmpty(role_value)) {
            return 100;
        }
        if (1 == role) {
            if (role_value.contains("167")
                    || role_value.contains("226")
            ) {
                return 3;
            } else if (role_value.contains("228")) {
                return 20;
            } else if (role_value.contains("196")) {
                return 2;
            } else {
                return 1;
            }
        }else {//学生角色
            if (role_value.contains("234")) {
                return 102;
            } else if (role_value.contains("232") || role_value.contains("233")) {
                return 101;
            } else {
                return 100;
            }
        }
    }

    /**
     * The numeric role is ignored. "227" is tested first, so it wins over the codes in the second
     * branch.
     */
    public static int getVisitRoleType(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        String role_value = sharedPreferences.getString("role_value", "");
        if (EmptyUtil.isNullOrEmpty(role_value)) {
            return 0;
        }else if(role_value.contains("227")) {
            //层级审批
            return 1;
        } else if ( role_value.contains("175")
                || role_value.contains("167")
                || role_value.contains("226")) {
            //对点审批
            return 2;
        } else {
            return 0;
        }
    }

    /**
     * 获取角色审批条件
     */
    public static int getDepartRoleTypeEnable(Context context) {
        // Only role 1 can return a non-zero value. "167" and "196" return 1 before "227" is
        // checked, and "166" counts only when the stored depart is "14".
        SharedPreferences sharedPreferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        int role = sharedPreferences.getInt("role", 0);
        String department = sharedPreferences.getString("depart","");
        String role_value = sharedPreferences.getString("role_value", "");
        if (1 == role) {
            if (role_value.contains("167")) {
                return 1;
            } else if (role_value.contains("196")) {
                return 1;
            } else if (role_value.contains("166") && "14".equals(department)) {
                return 1;
            } else if(role_value.contains("227")){
                //层级审批
                return 2;
            }
        }
        return 0;
    }

    /**
     * Uses the same test as getIsTeacher.
     */
    public static boolean getIsTeacherRole(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        int role = sharedPreferences.getInt("role", 0);
        return 1 == role;
    }

    /**
     * True only when role_value is non-empty, role is not 0 and neither excluding code appears.
     * Stored roles other than 0 and 1 also pass.
     */
    public static boolean getIsShowAddressBook(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        int role = sharedPreferences.getInt("role", 0);
        String role_value = sharedPreferences.getString("role_value", "");
        if (EmptyUtil.isNullOrEmpty(role_value)) {
            return false;
        }
        if (0 == role) {
            return false;
        }
        if (role_value.contains("172")) {
            return false;
        }
        if (role_value.contains("231")) {
            return false;
        }
        return true;
    }

    /**
     * Returns -1 for any role but 1. Priority is 30, then 20, then the 228/196 checks, then 0. For
     * example, "228,165" returns 11 while "228" alone returns 10.
     */
    public static int getMentalRoleType(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        int role = sharedPreferences.getInt("role", 0);
        String role_value = sharedPreferences.getString("role_value", "");
        if (1 == role) {
            if (EmptyUtil.isNullOrEmpty(role_value)) {
                return 0;
            }
            if (role_value.contains("167") || role_value.contains("226")) {//心理负责人
                return 30;
            } else if (role_value.contains("203") || role_value.contains("204")) {
                //管理员
                return 20;
            } else {
                if (role_value.contains("228") && role_value.contains("165")) {
                    return 11;
                } else if (role_value.contains("228")) {//学生处
                    return 10;
                } else if (role_value.contains("196") && role_value.contains("165")) {
                    return 12;
                } else if (role_value.contains("196")) {//学院
                    return 10;
                } else {//教师
                    return 0;
                }
            }
        }
        return -1;
    }

    /**
     * Reads its own key. The named marker wins with 100. Otherwise "3" and "6" together give 60,
     * and each alone gives 50 or 10, matched as characters anywhere in the value.
     */
    public static int getRegisterManagerRoleType(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        String gradeRoleValue = sharedPreferences.getString("GRADUATE_ROLE_VALUE", "");
        if (EmptyUtil.isNullOrEmpty(gradeRoleValue)) {
            return 0;
        }
        if (gradeRoleValue.contains("user_sem_reg_zd_jdlk")) {
            return 100;
        }
        if (gradeRoleValue.contains("3") && gradeRoleValue.contains("6")) {
            return 60;
        } else {
            if (gradeRoleValue.contains("3")) {//学院
                return 50;
            } else if (gradeRoleValue.contains("6")) {//教务处
                return 10;
            } else {
                return 0;
            }
        }
    }

    /**
     * True only when role_value contains "264".
     */
    public static boolean getClassMode(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        boolean isOpen = false;
        String role_value = sharedPreferences.getString("role_value", "");
        if (EmptyUtil.isNullOrEmpty(role_value)) {
            return false;
        }
        if (role_value.contains("264")) {
            isOpen = true;
        }
        return isOpen;
    }

    /**
     * Parses expireDate as an int and returns true only above the fixed threshold. Null,
     * non-numeric or out-of-int-range input returns false.
     */
    public static boolean compareTime(String expireDate) {
        int now = 0;
        try {
            now = Integer.parseInt(expireDate);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (1679877000 < now) {
            return true;
        }
        return false;
    }

    /**
     * trim removes ASCII whitespace first, then trimZ strips full-width spaces. Null or empty
     * input returns "".
     */
    public static String getRetractStr(String strData) {
        if (TextUtils.isEmpty(strData)) return "";
        return trimZ(strData.trim());
    }

    /**
     * 去除首尾的全角空格
     */
    public static String trimZ(String paramString) {
        // 12288 is U+3000, the full-width ideographic space.
        int end = paramString.length();
        int start = 0;

        while ((start < end) && (paramString.charAt(start) == 12288)) {
            start++;
        }
        while ((start < end) && (paramString.charAt(end - 1) == 12288)) {
            end--;
        }
        // Returns the same instance when nothing was stripped.
        return ((start > 0) || (end < paramString.length())) ? paramString.substring(start, end) : paramString;
    }

    /**
     * Maps an HMS scan-type constant to a display label. Any type not listed gets the unknown
     * label.
     */
    public static String getCodeFormat(int sysCodeFormat) {
        if (sysCodeFormat == HmsScan.QRCODE_SCAN_TYPE) {
            return "快速响应码（QR code）";
        } else if (sysCodeFormat == HmsScan.AZTEC_SCAN_TYPE) {
            return "阿兹特克码（AZTEC code）";
        } else if (sysCodeFormat == HmsScan.DATAMATRIX_SCAN_TYPE) {
            return "数据矩阵码（DATAMATRIX code）";
        } else if (sysCodeFormat == HmsScan.PDF417_SCAN_TYPE) {
            return "便携数据文件码（PDF417 code）";
        } else if (sysCodeFormat == HmsScan.EAN13_SCAN_TYPE) {
            return "欧洲商品编码-标准版（EAN13 code）";
        } else if (sysCodeFormat == HmsScan.EAN8_SCAN_TYPE) {
            return "欧洲商品编码-缩短版（EAN8 code）";
        } else if (sysCodeFormat == HmsScan.ITF14_SCAN_TYPE) {
            return "外箱条码（ITF14 code）";
        } else if (sysCodeFormat == HmsScan.UPCCODE_A_SCAN_TYPE) {
            return "商品统一代码-通用（UPCCODE_A）";
        } else if (sysCodeFormat == HmsScan.UPCCODE_E_SCAN_TYPE) {
            return "商品统一代码-短码（UPCCODE_E）";
        } else if (sysCodeFormat == HmsScan.CODABAR_SCAN_TYPE) {
            return "库德巴码（CODABAR）";
        } else {
            return "未知（Unknown）";
        }
    }

    /**
     * Only QR, EAN13, EAN8 and the two UPC formats look at the result type. Every other case falls
     * back to the text label.
     */
    public static String getResultType(int sysCodeFormat, int sysCodeResultType) {
        if (sysCodeFormat == HmsScan.QRCODE_SCAN_TYPE) {
            if (sysCodeResultType == HmsScan.PURE_TEXT_FORM) {
                return "文本（Text）";
            } else if (sysCodeResultType == HmsScan.URL_FORM) {
                return "网址（WebSite）";
            } else {
                return "文本（Text）";
            }
        }

        if (sysCodeFormat == HmsScan.EAN13_SCAN_TYPE) {
            if (sysCodeResultType == HmsScan.ISBN_NUMBER_FORM) {
                return "国际标准书号（ISBN）";
            } else if (sysCodeResultType == HmsScan.ARTICLE_NUMBER_FORM) {
                return "产品（Product）";
            } else {
                return "文本（Text）";
            }
        }

        if ((sysCodeFormat == HmsScan.EAN8_SCAN_TYPE) || (sysCodeFormat == HmsScan.UPCCODE_A_SCAN_TYPE) || (sysCodeFormat == HmsScan.UPCCODE_E_SCAN_TYPE)) {
            if (sysCodeResultType == HmsScan.ARTICLE_NUMBER_FORM) {
                return "产品（Product）";
            }
            return "文本（Text）";
        }
        return "文本（Text）";
    }


    /**
     * True only when "PRIVACY_POLICY" holds "1"; an unset value counts as not accepted.
     */
    public static boolean isEnsurePrivacyPolicy(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        String policyEns = sharedPreferences.getString("PRIVACY_POLICY", "");
        return "1".equals(policyEns);
    }

}
