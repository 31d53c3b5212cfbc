/*
 * Builds request URLs for the PHP scripts under json_new/ with String.format, from a module name
 * in PhpModule, an action and optional ids. The getParamUrl and getParamGwUrl overloads use a
 * fixed https host, while getXTUrl takes the host as its first argument and builds http URLs.
 * Arguments go in exactly as given, with no percent-encoding, and a null argument becomes the text
 * "null".
 */
package com.brivavia.wisdom.cons;

/**
 * <pre>
 *     desc   : PHPServer 地址
 * </pre>
 */
public class ApiXT {

    /**
     * These module names fill the first %1$s slot of each template and become the script name
     * before ".php".
     */
    public static class PhpModule {
        public static final String EJBW_NEW = "ejbw_new";//二级分院事务管理
        public static final String DOCUMENT = "gongwen";//公文列表
        public static final String PURCHASE = "caigou";//采购列表
        public static final String WORK_APPROVE = "issues";//工作办理
        public static final String FILE_APPROVE = "filesp";//文件审批
        public static final String NOTICE_APPROVE = "infosp";//内部信息
        public static final String CONTRACT = "contracts";//合同审批
        public static final String STAMP = "stamp";//印章管理
        public static final String STAMP_XX = "stampxx";//印章信息
        public static final String OUT_REPORT = "wcbb";//外出报备
        public static final String INFO_SEND = "infosb";//信息上报
        public static final String LEGALITY_REVIEW = "hefa";//合法性审查
        public static final String LEAVE = "atten";//请假管理

    }

    /**
     * 公文待办  和 公文办结
     */
    public static final String BASE_GW_URL_PARAM1 = "https://oa.school.example/json_new/%1$s.php?act=%2$s&gwid=%3$s&blid=%4$s";

    /**
     * 公文撤回/公文逾期
     */
    public static final String BASE_GW_URL_PARAM2 = "https://oa.school.example/json_new/%1$s.php?act=%2$s&gwid=%3$s&blid=%4$s&do=%5$s";

    //FormData 类型
    public static final String BASE_URL = "https://oa.school.example/json_new/";
    /**
     * Placeholders are positional: %1$s is the module and %2$s the act. The PARAM4 form adds id,
     * and the PARAM5 form adds id and then a do value.
     */
    public static final String BASE_URL_PARAM2 = "https://oa.school.example/json_new/%1$s.php?act=%2$s";
    public static final String BASE_URL_PARAM4 = "https://oa.school.example/json_new/%1$s.php?act=%2$s&id=%3$s";
    public static final String BASE_URL_PARAM5 = "https://oa.school.example/json_new/%1$s.php?act=%2$s&id=%3$s&do=%4$s";

    //普通类型
    public static final String XT_URL = "oa.school.example";
    /**
     * Unlike the BASE_URL forms, these take the host as %1$s, so every later slot moves one place
     * along. XT_URL is a host value that fits this slot.
     */
    public static final String XT_URL_PARAM4 = "http://%1$s/json_new/%2$s.php?act=%3$s";
    public static final String XT_URL_PARAM5 = "http://%1$s/json_new/%2$s.php?act=%3$s&id=%4$s";
    public static final String XT_URL_PARAM6 = "http://%1$s/json_new/%2$s.php?act=%3$s&id=%4$s&do=%5$s&mobilelei=%6$s";

    public static final String SIGN_URL = "https://oa.school.example/Manage_Cms/resource/signiture/";
    public static final String FILE_SERVER_URL = "http:\\/\\/203.0.113.10:9091\\/preview?appid=YOUR_APP_ID&url=";
    public static final String PREVIEW_FILE_SERVER_URL = "https://file-server.school.example/file/preview/v1?url=";

    /**
     * The overloads differ only by argument count, and the count picks the template. For example,
     * ("stamp", "list") gives ".../json_new/stamp.php?act=list".
     */
    public static String getParamUrl(String model, String act) {
        return String.format(BASE_URL_PARAM2, model, act);
    }

    public static String getParamUrl(String model, String act, String id) {
        return String.format(BASE_URL_PARAM4, model, act, id);
    }

    /**
     * The fourth argument goes into the do parameter, after id.
     */
    public static String getParamUrl(String model, String act, String id, String types) {
        return String.format(BASE_URL_PARAM5, model, act, id, types);
    }

    /**
     * Adds uid before id, e.g. ("stamp", "shenpido", "3", "7", "show") gives
     * ".../stamp.php?act=shenpido&uid=3&id=7&do=show".
     */
    public static String getParamUrl(String model, String act, String uid, String id, String types) {
        // This template is built at each call by joining BASE_URL with the pattern, rather than
        // being stored as a constant.
        return String.format(BASE_URL + "%1$s.php?act=%2$s&uid=%3$s&id=%4$s&do=%5$s", model, act, uid, id, types);
    }

    public static String getParamGwUrl(String model, String act, String gwid, String blid) {
        return String.format(BASE_GW_URL_PARAM1, model, act, gwid, blid);
    }

    /**
     * This is the four-argument form with a do value from types added at the end.
     */
    public static String getParamGwUrl(String model, String act, String gwid, String blid, String types) {
        return String.format(BASE_GW_URL_PARAM2, model, act, gwid, blid, types);
    }

    public static String getXTUrl(String xtUrl, String model, String act) {
        return String.format(XT_URL_PARAM4, xtUrl, model, act);
    }

    public static String getXTUrl(String xtUrl, String model, String act, String id) {
        return String.format(XT_URL_PARAM5, xtUrl, model, act, id);
    }

    public static String getXTUrl(String xtUrl, String model, String act, String id, String types) {
        return String.format(XT_URL_PARAM6, xtUrl, model, act, id, types,"安卓");
    }
}
