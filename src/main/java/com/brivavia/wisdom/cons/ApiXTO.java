/*
 * Holds module names, base addresses and web-page links for the server root. It formats request
 * URLs as "<root><module>.php?act=<act>", with an optional uid parameter. Unlike ApiXT, the script
 * sits directly under the root, without a json_new/ folder.
 */
package com.brivavia.wisdom.cons;

/**
 * <pre>
 *     desc   : PHPServer 地址
 * </pre>
 */
public class ApiXTO {

    /**
     * Two pairs share a value: XT_PHP and XT_PHP_2 name the same script, and so do XF and
     * XF_DETAIL.
     */
    public static class PhpModule {
        public static final String XT_PHP = "rzapp.xtbg";
        public static final String XT_PHP_2 = "rzapp.xtbg";
        public static final String PURCHASE = "caigou";//采购列表
        public static final String LEAVE = "atten";//请假管理
        public static final String XF = "xinfang";//信访
        public static final String XF_DETAIL = "xinfang";//信访详情

    }

    public static final String BASE_URL = "https://oa.school.example/";
    public static final String BASE_URL_PARAM2 = "https://oa.school.example/%1$s.php?act=%2$s";
    public static final String BASE_URL_PARAM3 = "https://oa.school.example/%1$s.php?act=%2$s&uid=%3$s";

    public static final String BASE_SIGNATURE_URL = "https://oa.school.example/Manage_Cms/resource/signiture/";

    public static final String BASE_XTBG_URL = "https://xtbg.school.example/h5/";
    /**
     * These links end with "satoken=", so a token value is expected to be appended to them.
     */
    public static final String BASE_XTBG_XXWJ_URL = "https://xtbg.school.example/h5/school-documents/incoming-document/home?satoken=";
    public static final String BASE_XTBG_XXWJ_DETAIL_URL = "https://xtbg.school.example/h5/school-documents/incoming-document/detail?satoken=";
    public static final String BASE_XTBG_XXZX_URL = "https://xtbg.school.example/h5/information-center/accept/home?satoken=";
    public static final String BASE_XTBG_XXZX_DETAIL_URL = "https://xtbg.school.example/h5/information-center/accept/detail?satoken=";

    public static final String EDIT_COMMENTS = "gongwen_yijiangaibian";

    public static String getParamUrl(String model, String act) {
        return String.format(BASE_URL_PARAM2, model, act);
    }

    public static String getParamUrl(String model, String act, String uid) {
        return String.format(BASE_URL_PARAM3, model, act, uid);
    }
}
