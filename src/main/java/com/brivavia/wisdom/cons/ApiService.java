/*
 * Holds the network endpoints of the app's back-end services and builds request URLs from them
 * with String.format. Root constants name each server. Pattern constants add numbered %n$s slots
 * to a root. The nested ConUrlModule holds relative paths and action names that callers pass as
 * the sub argument. Each builder makes one String.format call and keeps no state, so calls may
 * happen in any order. The uid-bearing getParamUrl overloads also pass the token through
 * Utils.getToken before placing it in the query.
 */
package com.brivavia.wisdom.cons;

import com.brivavia.wisdom.utils.Utils;

/**
 * Every field is a static final String set from a literal or from a concatenation of other
 * constants, so each is a compile-time constant. The compiler copies the text into any class that
 * reads it. After a value is edited, every class using it must be recompiled, or it keeps the old
 * text.
 */
public class ApiService {

    /**
     * A plain prefix with no format slots and a trailing slash. A file name is joined to it by
     * concatenation, with no leading slash.
     */
    public static final String PROJECT_BASE_URL = "https://xmgl.campus.example/pmis-server/sys/common/static/temp/";
    /**
     * Private and read only by ADDRESS_URL below. It ends in "token=", so the token value is
     * appended directly after it. ConUrlModule declares its own ADDRESS, which hides this one
     * inside that nested class.
     */
    private static final String ADDRESS = "tongxunlu_tree?token=";
    /**
     * BASE_URL is declared further down. A simple-name forward reference in this initializer would
     * not compile, so the name is qualified with ApiService. Because both parts are constants, the
     * whole expression is folded at compile time and holds the full BASE_URL text. If BASE_URL
     * were ever computed at run time instead, this field would be read before BASE_URL was set,
     * and its value would start with "null".
     */
    public static final String ADDRESS_URL = ApiService.BASE_URL + ADDRESS;

    //忘记密码时发送验证码以及修改密码
    private static final String FORGET_CODE = "pwdforget?act=send";
    /**
     * This is the same forward-reference case as ADDRESS_URL. The value already ends in a query
     * with "act=send", so any further parameter a caller appends must start with "&", not "?".
     */
    public static final String FORGET_CODE_URL = ApiService.BASE_URL + FORGET_CODE;
    private static final String FORGET_MODIFY = "pwdforget?act=reset";
    /**
     * This pairs with FORGET_CODE_URL. It reaches the same script path with "act=reset" in place
     * of "act=send". Further parameters are appended after it with "&".
     */
    public static final String FORGET_MODIFY_URL = ApiService.BASE_URL + FORGET_MODIFY;

    /**
     * This is the root for the BASE_URL_PARAM patterns below and for the two forgot-password URLs
     * above. It ends in "/", so a sub value joins it without a leading slash; a leading slash
     * would produce a doubled slash.
     */
    public static final String BASE_URL = "https://hall.campus.example/index.php/mobile/admin/";
    /**
     * This pattern has one slot, filled by sub alone, for example getParamUrl("login") gives
     * BASE_URL + "login". Any query string must already be part of sub.
     */
    public static final String BASE_URL_PARAM1 = BASE_URL + "%1$s";
    /**
     * Slot 1 is the path and slot 2 is the raw token. For example, getParamUrl("hall", "t1") gives
     * BASE_URL + "hall?token=t1". The token is inserted verbatim, with no URL encoding.
     */
    public static final String BASE_URL_PARAM2 = BASE_URL + "%1$s?token=%2$s";
    /**
     * Slot 2 is deliberately absent. The overload passes (sub, token, uid, Utils.getToken(token)),
     * so the raw token sits at index 2 and is never printed. Slot 3 takes the uid and slot 4 the
     * value Utils.getToken returns. Tracing getParamUrl("sign_list", "t1", "42") gives BASE_URL +
     * "sign_list?uid=42&token=" followed by Utils.getToken("t1").
     */
    public static final String BASE_URL_PARAM4 = BASE_URL + "%1$s?uid=%3$s&token=%4$s";
    /**
     * Like BASE_URL_PARAM4, with an id slot between uid and token. The indices are shifted by one:
     * uid is at 3, id at 4 and the processed token at 5. Index 2 again holds the unprinted raw
     * token.
     */
    public static final String BASE_URL_PARAM5 = BASE_URL + "%1$s?uid=%3$s&id=%4$s&token=%5$s";
    /**
     * The query order is uid, id, do, token. The matching getParamUrl overload passes subAct at
     * index 5 for "do=" and Utils.getToken(token) at index 6. Any reordering of the arguments
     * there must keep these indices in step.
     */
    public static final String BASE_URL_PARAM6 = BASE_URL + "%1$s?uid=%3$s&id=%4$s&do=%5$s&token=%6$s";
    /**
     * This is the same host as BASE_URL without the trailing "admin/" segment. The patterns built
     * on it insert their own module folder before the sub path.
     */
    public static final String BASE_URL1 = "https://hall.campus.example/index.php/mobile/";
    /**
     * This is filled by getSetInfoParamUrl. Slot 1 is the path under the "teacher/" folder and
     * slot 2 is the raw token, for example ("info", "t1") gives BASE_URL1 +
     * "teacher/info?token=t1".
     */
    public static final String BASE_URL_PARAM_EDIT_INFO = BASE_URL1 + "teacher/%1$s?token=%2$s";
    /**
     * This is filled by getStudentParamUrl. It has the same two-slot shape as the teacher pattern,
     * under a "student/" folder.
     */
    public static final String BASE_URL_PARAM_STUDENT_PERSON = BASE_URL1 + "student/%1$s?token=%2$s";
    /**
     * This is filled by getMeetingUrl. The folder name begins with a capital letter, and the case
     * is kept as written.
     */
    public static final String BASE_URL_PARAM_MEETING = BASE_URL1 + "Meeting/%1$s?token=%2$s";
    public static final String BASE_URL_PARAM_MESSAGE = BASE_URL1 + "notice/%1$s?token=%2$s";
    /**
     * This is filled by getCanteenUrl. The ConUrlModule CANTEEN_* names are the sub values that
     * fit its slot 1.
     */
    public static final String BASE_URL_PARAM_CANTEEN = BASE_URL1 + "canteen/%1$s?token=%2$s";
    /**
     * Its text is identical to BASE_URL_PARAM2 written out in full. getStudentChargeUrl(sub,
     * token) and getParamUrl(sub, token) therefore return the same string. The two stay separate
     * literals, so editing one does not change the other.
     */
    public static final String BASE_URL_PARAM_STUDENT_CHARGE = "https://hall.campus.example/index.php/mobile/admin/%1$s?token=%2$s";

    /**
     * This root ends in "/". The leave patterns below add a script name and ".php", and
     * getStudentStatusUrl adds a name that already carries its extension.
     */
    public static final String BASE_LEAVE_URL = "https://hall.campus.example/";
    /**
     * Slot 1 is a script name without its extension, because ".php" is appended here. Slot 2 fills
     * "act=" and slot 3 the raw token. For example, ("leave", "list", "t1") gives BASE_LEAVE_URL +
     * "leave.php?act=list&token=t1".
     */
    public static final String BASE_LEAVE_URL_PARAM_MESSAGE = BASE_LEAVE_URL + "%1$s.php?act=%2$s&token=%3$s";

    /**
     * This pattern has no token slot. Slots 3 and 4 carry uid and id instead.
     */
    public static final String BASE_LEAVE_URL_PARAM_MESSAGE2 = BASE_LEAVE_URL + "%1$s.php?act=%2$s&uid=%3$s&id=%4$s";
    /**
     * This extends MESSAGE2 with a fifth slot for "do=". It still carries no token.
     */
    public static final String BASE_LEAVE_URL_PARAM_MESSAGE3 = BASE_LEAVE_URL + "%1$s.php?act=%2$s&uid=%3$s&id=%4$s&do=%5$s";
    /**
     * This is a bare root with no slots and is not used by any builder in this class.
     */
    public static final String BASE_LEAVE_URL_EXT = "https://app-api.campus.example/";

    public static final String BASE_MESSAGE_CENTER_URL = "https://mc.campus.example/message-center-server/";
    /**
     * The single slot takes a path relative to the message-center root, which already ends in "/".
     * getMessageCenterUrl fills it.
     */
    public static final String BASE_MESSAGE_CENTER_URL_PARAM1 = BASE_MESSAGE_CENTER_URL + "%1$s";

    public static final String BASE_ONLINE_TEACH_SERVER_URL = "https://zxjx.campus.example/";
    /**
     * This is a complete endpoint with no slots. Any query parameters are appended by the caller.
     */
    public static final String BASE_ONLINE_TEACH_SERVER_URL_PAGE_MY = BASE_ONLINE_TEACH_SERVER_URL +"online-teach-server/sys/message/v1/page_my";
    /**
     * This is on the same root as PAGE_MY, but without the "online-teach-server/" segment.
     */
    public static final String BASE_ONLINE_TEACH_SERVER_URL_REPORT_LIST = BASE_ONLINE_TEACH_SERVER_URL +"attendance-daily-report/list";

    public static final String BASE_PEOPLE_EVALUATION_SERVER_URL = "https://hrm.campus.example/personnel-management-server/";
    /**
     * Several servers below repeat this trio of "sys/mobile/auth/" paths: public_key, student and
     * teacher. Each trio is joined to its own root, so the paths only look alike across servers.
     */
    public static final String BASE_PEOPLE_EVALUATION_SERVER_URL_PUBLIC_KEY = BASE_PEOPLE_EVALUATION_SERVER_URL+"sys/mobile/auth/public_key";
    /**
     * This server has only a teacher login path here, beside its public_key path.
     */
    public static final String BASE_PEOPLE_EVALUATION_SERVER_URL_TEACHER_LOGIN = BASE_PEOPLE_EVALUATION_SERVER_URL+"sys/mobile/auth/teacher";


    /**
     * This is written out in full, not built from BASE_PEOPLE_EVALUATION_SERVER_URL, even though
     * it shares that prefix. A change to that root does not reach this field.
     */
    public static final String BASE_PERSONNEL_MANAGEMENT_SERVER_URL_TEACHER_LOGIN = "https://hrm.campus.example/personnel-management-server/sys/mobile/auth/teacher_management";

    public static final String BASE_PARTY_CONSTRUCTION_SERVER_URL = "https://pam.campus.example/party-construction-server/";
    /**
     * This is the first of this root's public_key, student and teacher trio.
     */
    public static final String BASE_PARTY_CONSTRUCTION_SERVER_URL_PUBLIC_KEY = BASE_PARTY_CONSTRUCTION_SERVER_URL+"sys/mobile/auth/public_key";
    public static final String BASE_PARTY_CONSTRUCTION_SERVER_URL_STUDENT_LOGIN = BASE_PARTY_CONSTRUCTION_SERVER_URL+"sys/mobile/auth/student";
    public static final String BASE_PARTY_CONSTRUCTION_SERVER_URL_TEACHER_LOGIN = BASE_PARTY_CONSTRUCTION_SERVER_URL+"sys/mobile/auth/teacher";

    public static final String BASE_RIZHI_PASS_SERVER_URL = "https://pass.campus.example/campus-pass-server/";
    /**
     * The same trio as the other "sys/mobile/auth/" servers, joined to this pass server's root.
     */
    public static final String BASE_RIZHI_PASS_SERVER_URL_PUBLIC_KEY =  BASE_RIZHI_PASS_SERVER_URL +"sys/mobile/auth/public_key";
    public static final String BASE_RIZHI_PASS_SERVER_URL_STUDENT_LOGIN =  BASE_RIZHI_PASS_SERVER_URL +"sys/mobile/auth/student";
    public static final String BASE_RIZHI_PASS_SERVER_URL_TEACHER_LOGIN =  BASE_RIZHI_PASS_SERVER_URL +"sys/mobile/auth/teacher";

    /**
     * This root has no trailing slash, unlike most roots here.
     */
    public static final String BASE_SSO_URL = "https://sso.campus.example/sign";

    /**
     * Because the root lacks a trailing slash, sub must begin with "/". The ConUrlModule SSO_*
     * paths do, for example getSSOUrl(SSO_AUTH_LOGIN) gives BASE_SSO_URL + "/m/sys/auth/v1/token".
     */
    public static final String BASE_SSO_URL_PARAM1 = BASE_SSO_URL + "%1$s";

    /**
     * This is the host alone, with no trailing slash. It fits the ConUrlModule paths that start
     * with "/", such as SERVICE_CENTER_BASE_FILE_UPLOAD, when joined by concatenation.
     */
    public static final String BASE_SERVICE_CENTER_SORT_URL = "https://cas.campus.example";

    public static final String BASE_SERVICE_CENTER_URL = "https://cas.campus.example/service-center-server/";
    /**
     * This prefix ends in "/", so a file identifier is appended directly. The download prefix
     * below follows the same rule.
     */
    public static final String BASE_SERVICE_CENTER_PREVIEW_FILE_URL = "https://cas.campus.example/file/preview/v1/";
    public static final String BASE_SERVICE_CENTER_FILE_URL = "https://cas.campus.example/file/download/v1/";
    public static final String BASE_SERVICE_CENTER_URL_PUBLIC_KEY = BASE_SERVICE_CENTER_URL + "sys/mobile/auth/public_key";
    public static final String BASE_SERVICE_CENTER_URL_TEACHER_LOGIN = BASE_SERVICE_CENTER_URL + "sys/mobile/auth/teacher";
    public static final String BASE_SERVICE_CENTER_URL_STUDENT_LOGIN = BASE_SERVICE_CENTER_URL + "sys/mobile/auth/student";
    /**
     * This is filled by getServiceCenterUrl(sort). Since BASE_SERVICE_CENTER_URL ends in "/", a
     * path that begins with "/" comes out with a doubled slash.
     */
    public static final String BASE_SERVICE_CENTER_URL_PARAM1 = BASE_SERVICE_CENTER_URL + "%1$s";

    public static final String BASE_LR_STUDENT_SYSTEM = "https://xsgl.campus.example/xspt-server/";
    /**
     * This is filled by getLRSchoolUrl. It has a single slot after the student-system root.
     */
    public static final String BASE_LR_SCHOOL_URL_PARAM1 = BASE_LR_STUDENT_SYSTEM + "%1$s";


    public static final String BASE_GRADUATE_STUDENT_SYSTEM = "https://xsgl.campus.example/xsxxgl-server/";
    /**
     * This has the same text as BASE_GRADUATE_STUDENT_SYSTEM but is a separate literal. Editing
     * one leaves the other as it is.
     */
    public static final String BASE_GRADUATE_STUDENT_SYSTEM_ROUTER_PATH = "https://xsgl.campus.example/xsxxgl-server/";
    /**
     * This ends in "/", unlike the mental-health and student-leave FILE_PATH values, which lack
     * it. A relative file path must match the separator of the field it is joined to.
     */
    public static final String BASE_GRADUATE_STUDENT_SYSTEM_FILE_PATH = "https://xsgl.campus.example/xsxxgl-server/sys/common/static/";
    /**
     * getGraduateUrl, getMentalHealthUrl and getStudentLeaveUrl all format against roots with the
     * same text. The same sub therefore yields the same URL from any of the three.
     */
    public static final String BASE_GRADUATE_URL_PARAM1 = BASE_GRADUATE_STUDENT_SYSTEM + "%1$s";


    public static final String BASE_MENTAL_HEALTH_SYSTEM = "https://xsgl.campus.example/xsxxgl-server/";
    /**
     * There is no trailing slash here, so an appended file path needs a leading "/".
     */
    public static final String BASE_MENTAL_HEALTH_SYSTEM_FILE_PATH = "https://xsgl.campus.example/xsxxgl-server/sys/common/static";
    public static final String BASE_MENTAL_HEALTH_URL_PARAM1 = BASE_MENTAL_HEALTH_SYSTEM + "%1$s";


    public static final String BASE_STUDENT_LEAVE_SYSTEM = "https://xsgl.campus.example/xsxxgl-server/";
    /**
     * This matches BASE_MENTAL_HEALTH_SYSTEM_FILE_PATH character for character. It also has no
     * trailing slash.
     */
    public static final String BASE_STUDENT_LEAVE_SYSTEM_FILE_PATH = "https://xsgl.campus.example/xsxxgl-server/sys/common/static";
    public static final String BASE_STUDENT_LEAVE_URL_PARAM1 = BASE_STUDENT_LEAVE_SYSTEM + "%1$s";

    public static final String BASE_STUDENT_PUNISHMENT_SYSTEM = "http://hxl.city.example:8000/xljkgl-server/";
    public static final String BASE_STUDENT_PUNISHMENT_SYSTEM_FILE_PATH = "http://hxl.city.example:8000/xljkgl-server/sys/common/static";
    /**
     * This is filled by getStudentPunishmentUrl. Its root is on a different host and port from the
     * other student-management roots.
     */
    public static final String BASE_STUDENT_PUNISHMENT_URL_PARAM1 = BASE_STUDENT_PUNISHMENT_SYSTEM + "%1$s";

    /**
     * This is built on BASE_GRADUATE_STUDENT_SYSTEM, so it shares that root's text. The path has
     * no "sys/" segment.
     */
    public static final String BASE_GROUP_LEAVE_STUDENT_LOGIN = BASE_GRADUATE_STUDENT_SYSTEM +"mobile/auth/student";
    public static final String BASE_GROUP_LEAVE_TEACHER_LOGIN = BASE_GRADUATE_STUDENT_SYSTEM +"mobile/auth/teacher";
    /**
     * The key path uses "mobile_auth" with an underscore, while the two login paths above use
     * "mobile/auth". These are distinct server paths and cannot be swapped for each other.
     */
    public static final String BASE_GROUP_LEAVE_PUBLIC_KEY = BASE_GRADUATE_STUDENT_SYSTEM + "mobile_auth/public_key";

    /**
     * This is a complete endpoint on the student-management host, with no slots.
     */
    public static final String BASE_STUDENT_SIGN_GROUP = "https://xsgl.campus.example/xsxxgl-server/mobile/attendance/records/v1/detail";

    public static final String BASE_INTERNSHIP_MANAGEMENT = "https://shixi.campus.example/internship-server/";
    /**
     * The same public_key, teacher and student trio, joined to the internship root.
     */
    public static final String BASE_INTERNSHIP_MANAGEMENT_PUBLIC_KEY = BASE_INTERNSHIP_MANAGEMENT +"sys/mobile/auth/public_key";
    public static final String BASE_INTERNSHIP_MANAGEMENT_TEACHER_LOGIN = BASE_INTERNSHIP_MANAGEMENT +"sys/mobile/auth/teacher";
    public static final String BASE_INTERNSHIP_MANAGEMENT_STUDENT_LOGIN = BASE_INTERNSHIP_MANAGEMENT +"sys/mobile/auth/student";

    public static final String BASE_REPAIR_URL = "https://repair.campus.example/";
    /**
     * The repair root is just the host, so each path here carries its own "repair-server/"
     * segment.
     */
    public static final String BASE_REPAIR_URL_PUBLIC_KEY = BASE_REPAIR_URL +"repair-server/sys/mobile/auth/public_key";
    public static final String BASE_REPAIR_URL_STUDENT_LOGIN = BASE_REPAIR_URL +"repair-server/sys/mobile/auth/student";
    public static final String BASE_REPAIR_URL_TEACHER_LOGIN = BASE_REPAIR_URL +"repair-server/sys/mobile/auth/teacher";
    /**
     * This points at a page path under "repairh5/", not at the server API, so it is not part of
     * the auth trio above.
     */
    public static final String BASE_REPAIR_URL_ADD = BASE_REPAIR_URL +"repairh5/pages/report/reportAdd";

    /**
     * It ends in "id=", so an identifier is appended by concatenation with no escaping.
     */
    public static final String BASE_PRACTICAL_TRAINING_MANAGEMENT_SERVER_DETAIL_URL = "http://zhxy.city.example/shixunh5/device-info/device-detail?id=";

    public static final String BASE_PUBLIC_OPINION_SERVER_URL = "https://zhxy.city.example/public-opinion-server/";
    /**
     * The same trio of auth paths, joined to the public-opinion root.
     */
    public static final String BASE_PUBLIC_OPINION_SERVER_URL_PUBLIC_KEY = BASE_PUBLIC_OPINION_SERVER_URL +"sys/mobile/auth/public_key";
    public static final String BASE_PUBLIC_OPINION_SERVER_URL_STUDENT_LOGIN = BASE_PUBLIC_OPINION_SERVER_URL +"sys/mobile/auth/student";
    public static final String BASE_PUBLIC_OPINION_SERVER_URL_TEACHER_LOGIN = BASE_PUBLIC_OPINION_SERVER_URL +"sys/mobile/auth/teacher";

    public static final String BASE_LIBRARY_RESERVATION = "https://ssr.campus.example/";
    /**
     * The library root is just the host, so each path repeats "library-appointment-server/".
     */
    public static final String BASE_LIBRARY_RESERVATION_PUBLIC_KEY = BASE_LIBRARY_RESERVATION +"library-appointment-server/sys/mobile/auth/public_key";
    public static final String BASE_LIBRARY_RESERVATION_STUDENT_LOGIN = BASE_LIBRARY_RESERVATION +"library-appointment-server/sys/mobile/auth/student";
    public static final String BASE_LIBRARY_RESERVATION_TEACHER_LOGIN = BASE_LIBRARY_RESERVATION +"library-appointment-server/sys/mobile/auth/teacher";



    /**
     * It ends in "token=", so the token is appended by plain concatenation. Nothing here encodes
     * it.
     */
    public static final String BASE_SCHOOL_SECURITY_SYSTEM_H5 = "https://yjzhpt.campus.example/ydyjzhpt/?token=";
    public static final String BASE_SCHOOL_SECURITY_SYSTEM = "https://yjzhpt.campus.example/yjzhpt-server/";
    /**
     * A "wss" WebSocket prefix ending in "/". A channel name is appended to it directly.
     */
    public static final String BASE_SCHOOL_SECURITY_SYSTEM_WEB_SOCKET = "wss://yjzhpt.campus.example/yjzhpt-server/pos/out/";
    /**
     * It ends in "satoken=". The value goes right after it, by concatenation.
     */
    public static final String BASE_SCHOOL_SECURITY_SYSTEM_GET_TOKEN_BY_SA_TOKEN = "https://yjzhpt.campus.example/yjzhpt-server/sys/cas/client/v1/token_by_satoken?satoken=";


    public static final String BASE_ACADEMIC_RECORDS_PRINT = "https://xjzzdy.campus.example/xjzzdy-server/";
    /**
     * These use "mobile_auth/" paths with "teacher_login" and "stu_login", not the
     * "sys/mobile/auth/" trio. The same relative strings appear in ConUrlModule as the
     * STUDENT_RECORD_* constants.
     */
    public static final String BASE_ACADEMIC_RECORDS_PRINT_TEACHER_LOGIN = BASE_ACADEMIC_RECORDS_PRINT + "mobile_auth/teacher_login";
    public static final String BASE_ACADEMIC_RECORDS_PRINT_PUBLIC_KEY = BASE_ACADEMIC_RECORDS_PRINT + "mobile_auth/public_key";
    public static final String BASE_ACADEMIC_RECORDS_STUDENT_LOGIN = BASE_ACADEMIC_RECORDS_PRINT + "mobile_auth/stu_login";

    public static final String BASE_INTERNATIONAL_STUDENT = "https://isc.campus.example/international-student-management-server/";
    /**
     * Another "sys/mobile/auth/" trio, declared here in teacher, student, public_key order.
     */
    public static final String BASE_INTERNATIONAL_STUDENT_TEACHER_LOGIN = BASE_INTERNATIONAL_STUDENT +"sys/mobile/auth/teacher";
    public static final String BASE_INTERNATIONAL_STUDENT_STUDENT_LOGIN = BASE_INTERNATIONAL_STUDENT +"sys/mobile/auth/student";
    public static final String BASE_INTERNATIONAL_STUDENT_PUBLIC_KEY = BASE_INTERNATIONAL_STUDENT +"sys/mobile/auth/public_key";

    /**
     * String.format replaces %1$s with sub verbatim. A null sub therefore gives BASE_URL + "null",
     * and a sub that contains '%' is not treated as a pattern.
     */
    public static String getParamUrl(String sub) {
        return String.format(BASE_URL_PARAM1, sub);
    }


    /**
     * A null token is printed as the text "null", giving "...?token=null", with no exception.
     */
    public static String getParamUrl(String sub, String token) {
        return String.format(BASE_URL_PARAM2, sub, token);
    }

    /**
     * The token argument occupies format index 2, which BASE_URL_PARAM4 never prints. Only
     * Utils.getToken(token) at index 4 reaches the URL. That result is placed into the string
     * exactly as returned.
     */
    public static String getParamUrl(String sub, String token, String uid) {
        String tokenParam = String.format(BASE_URL_PARAM4, sub, token, uid, Utils.getToken(token));
        return tokenParam;
    }

    /**
     * The arguments fill BASE_URL_PARAM5 as uid at 3, id at 4 and Utils.getToken(token) at 5. For
     * example, ("x", "t", "7", "9") gives BASE_URL + "x?uid=7&id=9&token=" followed by
     * Utils.getToken("t").
     */
    public static String getParamUrl(String sub, String token, String uid, String id) {
        String tokenParam = String.format(BASE_URL_PARAM5, sub, token, uid, id, Utils.getToken(token));
        return tokenParam;
    }

    /**
     * subAct fills "do=", and the processed token stays last, at index 6. The argument positions
     * must line up with the slot numbers in BASE_URL_PARAM6.
     */
    public static String getParamUrl(String sub, String token, String uid, String id, String subAct) {
        String tokenParam = String.format(BASE_URL_PARAM6, sub, token, uid, id, subAct, Utils.getToken(token));
        return tokenParam;
    }

    /**
     * Both arguments are inserted raw. This produces the teacher-folder URL described at
     * BASE_URL_PARAM_EDIT_INFO.
     */
    public static String getSetInfoParamUrl(String sub, String token) {
        String tokenParam = String.format(BASE_URL_PARAM_EDIT_INFO, sub, token);
        return tokenParam;
    }

    /**
     * This is the same shape as getSetInfoParamUrl, but under the "student/" folder.
     */
    public static String getStudentParamUrl(String sub, String token) {
        String tokenParam = String.format(BASE_URL_PARAM_STUDENT_PERSON, sub, token);
        return tokenParam;
    }

    /**
     * This fills BASE_URL_PARAM_MEETING. sub is the path after "Meeting/", and token goes into the
     * query.
     */
    public static String getMeetingUrl(String sub, String token) {
        String tokenParam = String.format(BASE_URL_PARAM_MEETING, sub, token);
        return tokenParam;
    }

    /**
     * This fills BASE_URL_PARAM_MESSAGE, under the "notice/" folder.
     */
    public static String getMessageUrl(String sub, String token) {
        String tokenParam = String.format(BASE_URL_PARAM_MESSAGE, sub, token);
        return tokenParam;
    }

    /**
     * This fills BASE_URL_PARAM_CANTEEN. Callers pass one of the CANTEEN_* action names as sub.
     */
    public static String getCanteenUrl(String sub, String token) {
        String tokenParam = String.format(BASE_URL_PARAM_CANTEEN, sub, token);
        return tokenParam;
    }

    /**
     * sub must not include ".php", because the pattern adds it. For example, ("leave", LEAVE_ADD,
     * "t1") gives BASE_LEAVE_URL + "leave.php?act=leave_add&token=t1".
     */
    public static String getLeaveUrl(String sub, String do_action, String token) {
        String tokenParam = String.format(BASE_LEAVE_URL_PARAM_MESSAGE, sub, do_action, token);
        return tokenParam;
    }

    /**
     * This produces no token parameter. The request identifies the caller only through the uid and
     * id slots.
     */
    public static String getLeaveUrl(String sub, String do_action, String uid, String id) {
        String tokenParam = String.format(BASE_LEAVE_URL_PARAM_MESSAGE2, sub, do_action, uid, id);
        return tokenParam;
    }

    /**
     * The parameter named do_action fills "act=", and the parameter named act fills "do=". The
     * argument order must be kept to match slots 2 and 5 of BASE_LEAVE_URL_PARAM_MESSAGE3.
     */
    public static String getLeaveUrl(String sub, String do_action, String uid, String id, String act) {
        String tokenParam = String.format(BASE_LEAVE_URL_PARAM_MESSAGE3, sub, do_action, uid, id, act);
        return tokenParam;
    }

    /**
     * 学籍管理接口，如 ("xsgl.api.php", "xiuxue_show", token) 得到
     * "https://hall.campus.example/xsgl.api.php?act=xiuxue_show&token=..."
     */
    public static String getStudentStatusUrl(String sub, String act, String token) {
        // The pattern is assembled on every call and adds no ".php", unlike getLeaveUrl. sub must
        // therefore already carry its extension, as ConUrlModule.STUDENT_STATUS does.
        return String.format(BASE_LEAVE_URL + "%1$s?act=%2$s&token=%3$s", sub, act, token);
    }

    /**
     * It returns the same text as getParamUrl(sub, token), because the two patterns are identical.
     */
    public static String getStudentChargeUrl(String sub, String token) {
        String tokenParam = String.format(BASE_URL_PARAM_STUDENT_CHARGE, sub, token);
        return tokenParam;
    }

    /**
     * This produces the message-center root followed by sub, with no token and no query.
     */
    public static String getMessageCenterUrl(String sub) {
        String url = String.format(BASE_MESSAGE_CENTER_URL_PARAM1, sub);
        return url;
    }

    /**
     * Any path relative to the service-center root fits here, not only sort keys. For example,
     * SERVICE_CENTER_NES_LIST gives BASE_SERVICE_CENTER_URL + "mobile/fwdt/v1/news/list".
     */
    public static String getServiceCenterUrl(String sort) {
        String url = String.format(BASE_SERVICE_CENTER_URL_PARAM1, sort);
        return url;
    }

    /**
     * The caller's url is used as the format pattern, and token fills its %1$s. A url with no slot
     * comes back unchanged, and the token is ignored. Any other '%' in url is parsed as a format
     * specifier and can throw an IllegalFormatException.
     */
    public static String getServiceCenterUrl(String url, String token) {
        String tokenParam = String.format(url, token);
        return tokenParam;
    }

    /**
     * sub should start with "/", because BASE_SSO_URL has no trailing slash.
     */
    public static String getSSOUrl(String sub) {
        String url = String.format(BASE_SSO_URL_PARAM1, sub);
        return url;
    }


    /**
     * This produces the student-system root with sub appended, and carries no token.
     */
    public static String getLRSchoolUrl(String sub) {
        String url = String.format(BASE_LR_SCHOOL_URL_PARAM1, sub);
        return url;
    }


    /**
     * For the same sub, this yields the same URL as getMentalHealthUrl and getStudentLeaveUrl.
     */
    public static String getGraduateUrl(String sub) {
        String url = String.format(BASE_GRADUATE_URL_PARAM1, sub);
        return url;
    }

    /**
     * This formats against BASE_MENTAL_HEALTH_URL_PARAM1, whose root text is the same as the
     * graduate root.
     */
    public static String getMentalHealthUrl(String sub) {
        String url = String.format(BASE_MENTAL_HEALTH_URL_PARAM1, sub);
        return url;
    }

    /**
     * This formats against BASE_STUDENT_LEAVE_URL_PARAM1, which is also on the shared
     * student-management root.
     */
    public static String getStudentLeaveUrl(String sub) {
        String url = String.format(BASE_STUDENT_LEAVE_URL_PARAM1, sub);
        return url;
    }

    /**
     * This produces the punishment root with sub appended. That root is on a separate host.
     */
    public static String getStudentPunishmentUrl(String sub) {
        String url = String.format(BASE_STUDENT_PUNISHMENT_URL_PARAM1, sub);
        return url;
    }

    /**
     * This holds the relative paths and action names used as builder arguments or appended to
     * roots. As format arguments they are inserted verbatim, so commas, slashes and query text
     * inside them pass through unchanged. Some values start with "/", some end with "/" to take an
     * id, and some already carry a query string. Each value has to be matched with a root whose
     * separators fit it.
     */
    public static class ConUrlModule {

        /**
         * 登录地址
         */
        public static final String LOGIN = "login";
        /**
         * This is a separate action name from LOGIN, not an alias for it.
         */
        public static final String LOGIN2 = "login2";
        /**
         * 忘记密码时发送验证码以及修改密码
         */
        public static final String PASSWORD_RESET = "pwdreset";
        /**
         * Its value differs from PASSWORD_RESET ("pwdset" against "pwdreset"). The two cannot be
         * swapped for each other.
         */
        public static final String PWD_RESET = "pwdset";
        /**
         * 会议通知
         */
        public static final String MEETING_TOPIC = "dshyt";
        public static final String RECENT_MEETING = "recent";
        public static final String RECENT_DETAIL = "detail";
        /**
         * 学校新闻
         */
        public static final String NEWS = "xyxw";
        public static final String NEWS_SHOW = "xyxm_show";
        public static final String HOME_NEWS = "home-news";
        public static final String SCHOOL_NEWS = "school-news";
        /**
         * 学校信息
         */
        public static final String XXGK_SHOW = "ygxw_xxgk_show";
        public static final String FILE_SHOW = "ygxw_xxwj_show";
        /**
         * 警察联系电话
         */
        public static final String POLICE_PHONE = "police_phone";
        /**
         * 终端配置
         */
        public static final String DEVICE_CLEAR = "deviceClear";
        public static final String VIEW = "view";
        public static final String HALL = "hall";
        /**
         * 设置推送id
         */
        public static final String SET_PUSH_ID = "set-push-id";
        /**
         * 设置手机号
         */
        public static final String SET_MOBILE = "set_mobile";
        public static final String SET_STU_MOBILE = "set_stu_mobile";
        /**
         * These are action names for the BASE_URL builders. Their words are joined in mixed
         * styles, some with hyphens and some in camel case, and each must be kept exactly as the
         * server path is spelled.
         */
        public static final String GET_PUB_KEY = "getPubKey";
        public static final String AUTH = "auth";
        public static final String CARD_TOKEN = "get-ipass-access-token";
        public static final String GET_USER_INFO = "get-user-info";

        /*
        学生身份维护
        */
        public static final String STUDENT_STATUS = "xsgl.api.php";


        /*
        我的签到
        */
        public static final String SIGN_LIST = "sign_list";
        public static final String SIGN_RULE = "sign_rule";
        public static final String SIGN_PUSH_MESSAGE = "push_message";
        public static final String SIGN_REMARK_MULTI = "sign_remark_multi";
        public static final String SIGN_REMARK = "sign_remark";
        public static final String SIGN_GET_MEMBER_ALL = "get_member_all";
        public static final String SIGN_ABSENCE = "sign_absence";
        public static final String SIGN_MINE = "sign_mine";
        public static final String SIGN_MINE_REPORT = "sign_mine_report";
        public static final String SIGN_LEAVE = "sign_leave";
        public static final String SIGN_GROUP = "sign_group";
        public static final String SIGN_GROUP_ADD = "sign_group_add";
        public static final String SIGN_GROUP_EDIT = "sign_group_edit";
        public static final String SIGN_ADD = "sign_add";
        public static final String SIGN_REPORT = "sign_report";
        public static final String SIGN_GET_STUDENT_PHONE = "get_student_phone";
        public static final String SIGN_ABNORMAL_LIST = "sign_abnormal";
        public static final String SIGN_GROUP_CANDIDATE_LIST = "sign_member_candidate";
        public static final String SIGN_GROUP_MEMBER_ADD="sign_member_add";//添加分组成员
        public static final String SIGN_GROUP_MEMBER_LIST="sign_member_list";//分组成员列表
        public static final String SIGN_GROUP_MEMBER_DELETE = "sign_member_remove";//删除分组成员
        /**
         * 签到新增模块
         */
        public static final String SIGN_STU_DATA = "sign_stu_data";
        public static final String SIGN_CLASS_DATA_LIST = "sign_class_data";
        /**
         * 签到统计
         */
        public static final String SIGN_STATE_BY_CLASS = "statistic_by_class";
        public static final String SIGN_STATE_BY_ACADEMIC = "statistic_by_academic";
        public static final String SIGN_GROUP_SETTING = "sign_group_list";


        //系统通用
        public static final String COMMON_UPLOAD_FILE = "sys/common/upload";
        public static final String COMMON_UPLOAD_FILE_OLD = "sys/common/upload_old";
        public static final String GET_ACCESSORY_BY_CODE = "accessory/code";
        public static final String GET_FILE_BY_CODE = "accessory/file-by-code";
        /**
         * This ends in "/", so a dictionary code is appended directly after it. SYS_STATE_DICT
         * below follows the same rule.
         */
        public static final String BASE_DICT_ITEM = "sys/dict/getDictItems/";
        public static final String SYS_STATE_DICT = "sys/dict/dict_items/";
        public static final String UPLOAD = "upload";
        public static final String EXPORT = "export";

        /**
         * This is a full address ending in "token=", not a relative path. The token is
         * concatenated onto it.
         */
        public static final String SERVICE_CENTER_WISDOM_AI = "https://llm.campus.example/llm-app/?token=";

        public static final String SERVICE_CENTER_WISDOM_AI_WORKBENCH = "https://llm.campus.example/llm-app/workbench?token=";
        /**
         * This is a full address ending in "satoken=". The value is appended to it directly.
         */
        public static final String SERVICE_CENTER_ONLINE_PROCESS_LIST_ADDRESS = "https://cas.campus.example/h5/login?satoken=";
        /**
         * This begins with "/", so it joins cleanly to BASE_SERVICE_CENTER_SORT_URL. It would not
         * join cleanly to a root that ends in "/".
         */
        public static final String SERVICE_CENTER_BASE_FILE_UPLOAD = "/file/upload/v1/single";

        /**
         * These are paths relative to BASE_SERVICE_CENTER_URL, passed through
         * getServiceCenterUrl(sort) or concatenated onto it.
         */
        public static final String SERVICE_CENTER_SYS_MESSAGE_V1 = "mobile/sys_message/v1";
        public static final String SERVICE_CENTER_SYS_MESSAGE_READ = "mobile/sys_message/v1/read";
        public static final String SERVICE_CENTER_SYS_MESSAGE_PAGE_MY = "mobile/sys_message/v1/page_my";
        public static final String SERVICE_CENTER_SYS_MESSAGE_STATISTICS = "mobile/sys_message/v1/statistics";
        public static final String SERVICE_CENTER_DEPART_TREE = "sys/dept/list";
        public static final String SERVICE_CENTER_SYS_STUDENT_PAGE = "sys/student/page";
        public static final String SERVICE_CENTER_SYS_USER_LOGIN_INFO = "sys/user/login_info";
        public static final String SERVICE_CENTER_DICT_ITEMS_V1 = "sys/dict-items/v1/";
        public static final String SERVICE_CENTER_LABEL_INFO_ALL = "labelinfo/bsfwdt_label_info/all";
        public static final String SERVICE_CENTER_USER_ACCOUNT_V1_JI_GUANG = "msg/open/user/account/v1/ji_guang";
        public static final String SERVICE_CENTER_SYS_TEACHER_PAGE="sys/teacher/page";
        public static final String SERVICE_CENTER_DEPART_TREE_V2="mobile/fwdt/v2/phonebook/teacher/dept/list";
        /**
         * This is a full format pattern, not a relative path. Its single %1$s slot takes the
         * second argument of String.format, or the token argument when it is passed as url to
         * getServiceCenterUrl(url, token).
         */
        public static final String SERVICE_CENTER_FEEDBACK = "http://10.31.224.26:80/service-center-server/%1$s";

        public static final String SERVICE_CENTER_NEW_BIE_GUIDE_GET = "mobile/fwdt/v1/user/newbie/guide/get";
        public static final String SERVICE_CENTER_NEW_BIE_GUIDE_SAVE = "mobile/fwdt/v1/user/newbie/guide/save";
        public static final String SERVICE_CENTER_RECOMMEND_BUSINESS = "mobile/fwdt/v1/recommend-business";
        public static final String SERVICE_CENTER_FAVORITE_BUSINESS = "mobile/fwdt/v1/favorite-business";
        public static final String SERVICE_CENTER_SERVICE_CLASSIFICATION = "mobile/fwdt/v1/service-classification";
        public static final String SERVICE_CENTER_COMMONLY_BUSINESS = "mobile/fwdt/v1/commonly-business";
        public static final String SERVICE_CENTER_MESSAGE_UNREAD_COUNT = "mobile/fwdt/v1/message/un-read/count";
        public static final String SERVICE_CENTER_NES_LIST = "mobile/fwdt/v1/news/list";
        public static final String SERVICE_CENTER_NES_DETAIL = "mobile/fwdt/v1/news/detail";
        public static final String SERVICE_CENTER_DUTY_UNIT = "mobile/fwdt/v1/duty-unit";
        public static final String SERVICE_CENTER_AUTH_BUSINESS = "mobile/fwdt/v1/auth-business";//认证地址
        public static final String SERVICE_CENTER_CANCEL_FAVORITE_BUSINESS = "mobile/fwdt/v1/cancel-favorite-business";//取消收藏
        public static final String SERVICE_CENTER_APP_DETAIL = "mobile/fwdt/v1/app-detail";//第三方应用详情
        public static final String SERVICE_CENTER_ADD_FAVORITE_BUSINESS = "mobile/fwdt/v1/add-favorite-business";//收藏应用
        public static final String SERVICE_CENTER_EMAIL_LIST = "mobile/fwdt/v1/oa/email/v1/page";//邮件列表
        public static final String SERVICE_CENTER_EMAIL_DETAIL = "mobile/fwdt/v1/oa/email/detail";
        public static final String SERVICE_CENTER_CAROUSEL_SLIDER = "mobile/fwdt/v1/all/carousel-slider";//轮播
        public static final String SERVICE_CENTER_SORT_FAVORITE_BUSINESS = "mobile/fwdt/v1/sort-business-favorite";//应用收藏排序
        public static final String SERVICE_CENTER_AUTH_SERVICE_AND_APP = "mobile/fwdt/v1/auth-service-and-app";//服务应用列表
        public static final String SERVICE_CENTER_AUTH_BUSINESS_PAGE = "mobile/fwdt/v1/auth-business-page";//动态配置
        public static final String SERVICE_CENTER_IPASS_MY_INFO = "ipass/myInfo";//智慧消费
        public static final String SERVICE_CENTER_FEEDBACK_V1 = "bsfwdt/feedback/v1";//意见反馈
        public static final String SERVICE_CENTER_BATCH_ADD_FAVORITE_BUSINESS = "mobile/fwdt/v1/batch/add-favorite-business";//批量添加
        public static final String SERVICE_CENTER_TOTAL_START_TODO_CENTER = "mobile/fwdt/v1/total/start/todo/center";//我的申请总数
        public static final String SERVICE_CENTER_START_TODO_CENTER_PAGE = "mobile/fwdt/v1/my-application/sub-type-center/total";//我的申请类型列表
        public static final String SERVICE_CENTER_TODO_DONE_CENTER = "mobile/fwdt/v1/todo-done/center/total";//待办/已办总数
        public static final String SERVICE_CENTER_TODO_DONE_CENTER_PAGE = "mobile/fwdt/v1/todo-done/center/page";//待办/已办数量
        public static final String SERVICE_CENTER_IM_V1_INIT = "mobile/fwdt/im/v1/init";//即时通讯配置
        public static final String SERVICE_CENTER_IDENTIFY_FACE = "mobile/fwdt/v1/identify/face";//人脸识别图片
        public static final String SERVICE_CENTER_USER_SCHEDULE = "user/schedule/v1";//用户日程
        public static final String SERVICE_CENTER_USER_SCHEDULE_UPDATE = "user/schedule/v1/update";
        public static final String SERVICE_CENTER_USER_SCHEDULE_DELETE = "user/schedule/deleted/v1";
        public static final String SERVICE_CENTER_USER_SCHEDULE_MONTH = "user/schedule/v1/month";
        public static final String SERVICE_CENTER_USER_SCHEDULE_DAY = "user/schedule/v1/day";
        public static final String SERVICE_CENTER_WORKBENCH_TODO_COUNT = "mobile/fwdt/v1/workbench/todo/count";//工作台待办总数
        public static final String SERVICE_CENTER_PHONEBOOK_FACULTY="mobile/fwdt/v1/phonebook/faculty";
        public static final String SERVICE_CENTER_PHONEBOOK_TEACHERS="mobile/fwdt/v1/phonebook/teachers";
        public static final String SERVICE_CENTER_PHONEBOOK_TEACHERS_V3="mobile/fwdt/v3/phonebook/teachers";
        public static final String SERVICE_CENTER_PHONEBOOK_STUDENTS="mobile/fwdt/v1/phonebook/students";
        public static final String SERVICE_CENTER_OWN_TODO_TOTAL="mobile/fwdt/v1/own-todo-total";
        public static final String SERVICE_CENTER_TODO_DONE_SUB_TYPE_TOTAL="mobile/fwdt/v1/todo-done/sub-type-center/total";
        public static final String SERVICE_CENTER_OFFICIAL_RECEIVE_DETAIL="mobile/fwdt/v1/official/receive/detail";
        public static final String SERVICE_CENTER_OFFICIAL_RECEIVE_LIST="mobile/fwdt/v1/official/receive/page";
        public static final String SERVICE_CENTER_INFO_CENTER_DETAIL="mobile/fwdt/v1/information/center/detail";
        public static final String SERVICE_CENTER_INFO_CENTER_TODO_LIST="mobile/fwdt/v1/information/center";
        /**
         * This is another full pattern with one %1$s slot, which is filled with a path on a
         * different server.
         */
        public static final String SERVICE_CENTER_INFO_CENTER="https://zhxy.city.example/oa-server/%1$s";
        /**
         * This ends in "/", so an identifier is appended straight after it.
         */
        public static final String SERVICE_CENTER_INFO_CENTER_POST_READ="fwdt/v1/post/read/";
        /**
         * This has the same value as SERVICE_CENTER_SCHOOL_DOCUMENT_ALL_READ. They are separate
         * constants, so editing one does not change the other.
         */
        public static final String SERVICE_CENTER_INFO_CENTER_ALL_READ="mobile/fwdt/v1/school/document/all-read";
        public static final String SERVICE_CENTER_SCHOOL_CLASS_LIST="fwdt/v1/school/class/list";
        public static final String SERVICE_CENTER_SCHOOL_DOCUMENT_LIST="mobile/fwdt/v1/school/document/list";
        public static final String SERVICE_CENTER_SCHOOL_DOCUMENT_ALL_READ="mobile/fwdt/v1/school/document/all-read";
        /**
         * This ends in "/", so the document id goes straight after it.
         */
        public static final String SERVICE_CENTER_SCHOOL_DOCUMENT_DETAIL="mobile/fwdt/v1/school/document/detail/";
        /**
         * This has a leading slash. It needs a root without a trailing slash.
         */
        public static final String SERVICE_CENTER_WITHOUT_LOGIN_PUBLISH_CHECK="/bsfwdt/app/publish/v1/withoutlogin/check";
        public static final String SERVICE_CENTER_PUBLISH_CHECK="/bsfwdt/app/publish/v1/check";
        public static final String SERVICE_CENTER_TEACHER_SCHEDULE_EXIST="mobile/fwdt/v1/teacher/schedule/exist";

        /**
         * The trailing "/" takes a feedback id. BATCH and PAGE below are fixed sub-paths of the
         * same resource.
         */
        public static final String SERVICE_CENTER_FEEDBACK_V1_DETAIL="bsfwdt/feedback/v1/";
        public static final String SERVICE_CENTER_FEEDBACK_V1_BATCH="bsfwdt/feedback/v1/batch";
        public static final String SERVICE_CENTER_FEEDBACK_V1_PAGE="bsfwdt/feedback/v1/page";

        /*
        学期注册
        */
        public static final String TERM_REG_UNDO_LIST = "term_reg_undo";
        public static final String TERM_REG_ACADEMIC_LIST = "term_reg_academic";

        /**
         * 通讯录
         */
        public static final String ADDRESS = "tongxunlu";
        public static final String ADDRESS_LIST = "usertxl";
        public static final String ADDRESS_TREE = "tongxunlu_tree";

        /**
         * 公告模块
         */
        public static final String NOTICE_PUBLISH = "publish";
        public static final String NOTICE_HIS = "his";
        public static final String NOTICE_AUDIT = "audit";
        public static final String NOTICE_STUDENT_READ_LIST = "stu-list";
        public static final String MESSAGE_POPUP = "message-popup";
        public static final String MESSAGE_LIST_FOR_CLASS = "listForClass";
        public static final String MESSAGE_UNPUBLISH = "unpublish";

        /**
         * 事务办理
         */
        //文件
        public static final String DOCUMENT = "gongwen";
        public static final String SUPERVISE = "duban_new";
        public static final String BACKLOG = "backlog";
        //收发文
        public static final String SEND_DOCUMENT = "fawen_new";
        //公章
        public static final String SEAL = "yzsy";
        //电话记录
        public static final String TELEPHONE = "swjdjl";
        //采购
        public static final String PURCHASE = "wpcg";
        //制度规则
        public static final String RULE = "gzzd";
        //邮件
        public static final String MAIL = "maillist";
        //接待
        public static final String RECEPTION = "swjd";
        //用车
        public static final String USE_CAR = "ycsq";
        //加油
        public static final String REFUEL = "jyjl";
        //采购
        public static final String PROCUREMENT_GOODS = "wpcg";
        //车辆维修
        public static final String MAINTENANCE_CAR = "clwx";
        //合同
        public static final String CONTRACT = "htsq";
        public static final String PEND = "pend";
        public static final String PERMIT = "permit";
        public static final String FAVOR = "favor";
        public static final String GOODS = "goods";
        /**
         * 事务办理新接口
         */
        public static final String OUTER_NEW ="dock/wailai/wailai-api";
        public static final String OUTER_NEW2 ="dock/wailai2/wailai-api";

        public static final String OUTER_NEW_UPLOAD="upfile";

        /**
         * This is a script path. LEAVE_REPORT_DATA below is the action name used with it.
         */
        public static final String LEAVE_NEW="dock/leave/leave-api";
        public static final String LEAVE_REPORT_DATA="report_data";

        public static final String ON_BUSINESS="chuchai";
        public static final String LEAVE="qingjia";
        public static final String LEAVE_SCHOOL_NEW="dock/vacation-stat/vacation-api";
        public static final String CLASS_CHARGE="my-class";
        public static final String RETURN_SCHOOL="dock/vacation-return/vacation-api";
        public static final String ADVICE = "dock/szhxy_yjzj/yjzj-api";
        public static final String ADVICE_MOD_NAME = "mod_name";

        /**
         * 请假
         */
        public static final String LEAVE_ADD = "leave_add";
        public static final String LEAVE_AUDIT = "leave_audit";
        public static final String LEAVE_BACK_RANGE = "leave_back_range";
        public static final String LEAVE_BJ = "report_bj";
        public static final String LEAVE_DELETE = "leave_del";
        public static final String LEAVE_DETAIL = "leave_detail";
        public static final String LEAVE_EDIT = "leave_edit";
        public static final String LEAVE_GET_PHONE = "getphone";
        public static final String LEAVE_MULTI_AUDIT = "multi_audit";
        public static final String LEAVE_PROVINCE = "division";
        public static final String LEAVE_RETURN = "leave_return";
        public static final String LEAVE_RET_LIST = "leave_ret_list";
        public static final String LEAVE_SEND_CODE = "send_code";
        public static final String LEAVE_STUDENT_LIST = "leave_stu_list";
        public static final String LEAVE_TEACHER_CC_LIST = "leave_copy_list";
        public static final String LEAVE_TEACHER_DOLIST = "leave_pend_list";
        public static final String LEAVE_TEACHER_LIST = "leave_his_list";
        public static final String LEAVE_TYPE = "leave_type";
        public static final String LEAVE_XY = "report_xy";

        /**
         * 离校统计
         */
        public static final String LEAVE_SCHOOL_ACADEMIC = "vacation_academic";
        public static final String LEAVE_SCHOOL_ADD = "stat_add";
        public static final String LEAVE_SCHOOL_BY_DAY_CLS = "statistic_by_day_cls";
        public static final String LEAVE_SCHOOL_EXIT = "vacation_exit_ack";
        public static final String LEAVE_SCHOOL_GET_LIVE_GRADE = "get_live_garde";
        public static final String LEAVE_SCHOOL_GET_MY_ACADEMIC = "get_my_academic";
        public static final String LEAVE_SCHOOL_GET_MY_CLASS = "get_my_class";
        public static final String LEAVE_SCHOOL_GET_SCHEDULE = "get_schedule";
        public static final String LEAVE_SCHOOL_GET_TRANSPORT = "get_transport";
        public static final String LEAVE_SCHOOL_GET_VACATION = "get_vacation";
        public static final String LEAVE_SCHOOL_MULTI_ADD = "multi_add";
        public static final String LEAVE_SCHOOL_MULTI_ARRIVE = "multi_arrive";
        public static final String LEAVE_SCHOOL_MULTI_DELETE = "vacation_multidel";
        public static final String LEAVE_SCHOOL_PROMISE = "vacation_promise";
        public static final String LEAVE_SCHOOL_STATISTIC = "vacation_statistic";
        public static final String LEAVE_SCHOOL_STATISTIC_BY_DAY = "statistic_by_day";
        public static final String LEAVE_SCHOOL_STATISTIC_CLS = "vacation_statistic_cls";
        public static final String LEAVE_SCHOOL_STUDENT_EDIT = "stat_edit";
        public static final String LEAVE_SCHOOL_UNDO_STUDENT = "undo_list";

        /**
         * 外来人员
         */
        public static final String VISIT_GET_DEPARTMENT = "get_depart";
        public static final String VISIT_GET_URGENT = "get_urgent";
        public static final String VISIT_SET_URGENT = "set_urgent";
        public static final String VISIT_STATISTIC_ADD = "wailai_add";
        public static final String VISIT_STATISTIC_DEPART = "statistic_depart";
        //按照月份统计
        public static final String VISIT_STATISTIC_MONTH = "statistic_month";
        public static final String VISIT_STATISTIC_MULTI_APPROVE = "shenpidoall";
        public static final String VISIT_STATISTIC_REASON = "statistic_shiyou";
        public static final String VISIT_STATISTIC_TEXT = "statistic_text";

        public static final String CAROUSEL = "carousel";
        public static final String TEACHER_DAY = "tea-day";

        /**
         * 人脸采集
         */
        public static final String FACE_CHECK = "face_check";
        public static final String FACE_GATHER = "face_gather";
        public static final String GET_FACE = "get_face";

        /**
         * 食堂
         */
        public static final String CANTEEN_ACTIVITY_LIST = "activity_list";
        public static final String CANTEEN_ACTIVITY_REG = "activity_reg";
        public static final String CANTEEN_ACTIVITY_REG_LIST = "activity_reg_list";
        public static final String CANTEEN_ACTIVITY_SHOW = "activity_show";
        public static final String CANTEEN_ACTIVITY_UNREG = "activity_unreg";
        public static final String CANTEEN_CHEAP_GOODS_LIST = "cheap_goods";
        public static final String CANTEEN_CHEF_LIST = "chef_list";
        public static final String CANTEEN_GOOD_HIT = "good_hit";
        public static final String CANTEEN_GOOD_LIST = "good_list";
        public static final String CANTEEN_GOOD_SHARE = "good_share";
        public static final String CANTEEN_GOOD_SHOW = "good_show";
        public static final String CANTEEN_MY_SUGGEST_LIST = "my_suggest";
        public static final String CANTEEN_NEW_GOODS_LIST = "new_goods";
        public static final String CANTEEN_RECOMMEND_GOODS_LIST = "recommend_goods";
        public static final String CANTEEN_ROOM_LIST = "room_list";
        public static final String CANTEEN_SHOP_LIST = "shop_list";
        public static final String CANTEEN_SUGGEST_ADD = "suggest_add";
        public static final String CANTEEN_SUGGEST_DETAIL = "upload_attach";
        public static final String CANTEEN_SUGGEST_LIST = "suggest_type";
        public static final String CANTEEN_UPLOAD_ATTACH = "upload_attach";

        /**
         * 公务用车
         */
        public static final String VEHICLE_NEW= "dock/vehicle/vehicle.api";

        public static final String VEHICLE_ADD="vehicle_add";
        public static final String VEHICLE_EXT_ADD="vehicle_extra_add";
        public static final String VEHICLE_STAT="vehicle_statistic";
        public static final String VEHICLE_MINE="vehicle_mine";
        public static final String VEHICLE_SHOW = "vehicle_show";
        public static final String VEHICLE_DEPARTMENT = "vehicle_depart";
        public static final String VEHICLE_GET_OWNER = "get_owner";

        /**
         * 公务车辆违章
         */
        public static final String VEHICLE_ILLEGAL_NEW= "dock/traffic_violate/traffic-violate.api";
        public static final String VEHICLE_ILLEGAL_ADD="violate_add";

        public static final String VEHICLE_ILLEGAL_BY_MINE="violate_mine";
        public static final String VEHICLE_ILLEGAL_ALL_LIST="violate_all";
        public static final String VEHICLE_ILLEGAL_WHITE_LIST="white_list";
        public static final String VEHICLE_ILLEGAL_WHITE_ADD="white_add";
        public static final String VEHICLE_ILLEGAL_WHITE_DELETE="white_del";

        public static final String VEHICLE_ILLEGAL_BLACK_LIST="black_list";
        public static final String VEHICLE_ILLEGAL_BLACK_DELETE="black_del";

        public static final String VEHICLE_ILLEGAL_APPEAL_ADD="tea_appeal_add";
        public static final String VEHICLE_ILLEGAL_APPEAL_LIST="appeal_list";
        public static final String VEHICLE_ILLEGAL_MINE="tea_violate_list";

        /**
         * 签到相关接口
         */
        public static final String SIGN_NEW="dock/sign/sign-api";
        public static final String SIGN_ACADEMIC_STAT="sign_academic_stat";
        public static final String SIGN_ACADEMIC_SETTING="sign_academic_setting";
        public static final String SIGN_ACADEMIC_SETTING_EDIT="sign_academic_setting_edit";
        public static final String SIGN_ROLE_GET_TEACHER="role_get_teacher";
        public static final String SIGN_ROLE_GET_STUDENT="role_get_student";
        //管理员角色相关
        public static final String SIGN_ROLE_ADD="role_add_owner";
        public static final String SIGN_ROLE_REMOVE="role_remove_owner";
        public static final String SIGN_ROLE_TEACHER_OWNERS="role_teacher_owners";
        public static final String SIGN_ROLE_STUDENT_OWNERS="role_student_owners";

        public static final String PERSON_INFO= "persional";
        public static final String PERSON_KSCJ="kscj";
        public static final String PERSON_XSKC="xskc";

        /**
         * 学生缴费
         */
        public static final String STUDENT_CHARGE="my-stu";//获取所有的学生
        public static final String RESET_STUDENT_PASSWORD = "my-stu-reset";


        /*
          会议
        */

        public static final String CONFERENCE_WEEKS = "conference_weeks";
        public static final String CONFERENCE_LIST = "conference_list";
        public static final String CONFERENCE_STAT = "conference_stat";
        public static final String CONFERENCE_STAT_CLS = "conference_stat_cls";
        public static final String CONFERENCE_UNDO_CLASS = "conference_undo_class";
        public static final String CONFERENCE_DETAIL = "conference_detail";
        public static final String CONFERENCE_TYPE = "conference_type";
        public static final String CONFERENCE_ACADEMIC="conference_academic";
        public static final String CONFERENCE_ACADEMIC_V2="conference_academic_v2";
        public static final String CONFERENCE_ACADEMIC_V3="conference_academic_v3";
        public static final String CONFERENCE_ACADEMIC_V4="conference_academic_v4";
        public static final String CONFERENCE_CLASS = "conference_class";
        public static final String CONFERENCE_CLASS_V2 = "conference_class_v2";
        public static final String CONFERENCE_CLASS_V3 = "conference_class_v3";
        public static final String CONFERENCE_CLASS_V4 = "conference_class_v4";
        public static final String CONFERENCE_EDIT = "conference_edit";

        public static final String CONFERENCE_ADD = "conference_add";
        public static final String CONFERENCE_DELETE = "conference_del";
        public static final String CONFERENCE_TASK_PEND = "conference_task_pend";
        public static final String CONFERENCE_OTHER_LIST  = "conference_other_list";
        public static final String CONFERENCE_OTHER_DETAIL  = "conference_other_detail";
        public static final String CONFERENCE_OTHER_CLASS  = "conference_other_class";
        public static final String CONFERENCE_OTHER_ACADEMIC  = "conference_other_academic";
        public static final String CONFERENCE_OTHER_SUBMIT  = "conference_other_submit";
        public static final String CONFERENCE_UPLOADER = "conference_uploader";
        /**
         * This is the conference script path that the actions above are sent with.
         */
        public static final String CONFERENCE="dock/conference/conference-api";

        /**
         * These are dormitory statistics actions for the hall-side builders.
         */
        public static final String  DORM_ALONE_ACADEMIC = "alone_academic";
        public static final String  DORM_ALONE_CLASS_STATISTIC = "alone_class";
        public static final String  DORM_ALONE_STATISTIC = "alone_statistic";
        public static final String  DORM_ALONE_ACADEMIC_STATISTIC = "alone_academic_statistic";

        /*
        毕业离校交接
         */
        public static final String ADD_ABNORMAL_STUDENT = "api/handover/student-add";
        public static final String DELETE_ABNORMAL_STUDENT = "api/handover";
        public static final String DOWNLOAD_GRADUATE_FILE = "api/graduate/download";
        public static final String GET_ABNORMAL_LIST = "api/handover/abnormal-list";
        public static final String GET_ALL_HANDOVER_ITEM = "api/handover/manager-handover-item";
        public static final String GET_BACK_AUDITED_LIST = "api/handover/back_audited_list";
        public static final String GET_BACK_AUDIT_LIST = "api/handover/back_audit_list";
        public static final String GET_BASE_STUDENT = "api/base/student";
        public static final String GET_CANCEL_AUDITED_LIST = "api/handover/cancel_audited_list";
        public static final String GET_CANCEL_AUDIT_LIST = "api/handover/cancel_audit_list";
        public static final String GET_DROP_AUDITED_LIST = "api/handover/drop_audited_list";
        public static final String GET_DROP_AUDIT_LIST = "api/handover/drop_audit_list";
        public static final String GET_GRADUATE_ACADEMIC = "api/base/faculty";
        public static final String GET_GRADUATE_ADMIN_TODO_NUM = "api/handover/todo-num-manage";
        public static final String GET_GRADUATE_CLASS = "api/base/class";
        public static final String GET_GRADUATE_MAJOR = "api/base/major";
        public static final String GET_GRADUATE_RECEIVE_BY_ID = "sys/annountCement/queryById";
        public static final String GET_GRADUATE_RECEIVE_LIST = "sys/annountCement/receive-list";
        public static final String GET_GRADUATE_STUDENT = "api/graduation-certificate/student";
        public static final String GET_GRADUATE_STUDENT_FINISH_BYQX_INFO = "api/handover/v1/byqx/info";
        public static final String GET_GRADUATE_UNREAD_NOTICE = "api/sys/announcement/unread_latest";
        public static final String GET_GRADUATION_CERT_DETAIL = "api/graduation-certificate/id";
        public static final String GET_GRADUATION_CERT_LIST = "api/graduation-certificate";
        /**
         * The segment after getDictItems/ is a comma-separated list and is kept as one path part.
         * No escaping is applied when it is passed to String.format as an argument.
         */
        public static final String GET_HANDOVER_ADMIN_ITEM = "sys/dict/getDictItems/aa_handover,name,id";
        public static final String GET_HANDOVER_STATS_LIST = "api/handover/handover-stats-list";
        public static final String GET_MY_CLASS_GRADUATE_STATS = "api/graduation-certificate/stats";
        public static final String GET_MY_OWN_CLASS = "api/base/charge-class";
        public static final String GET_STUDENT_HANDOVER_CYLR_DETAIL = "api/handover/query-cylr-by-id";
        public static final String GET_STUDENT_HANDOVER_DIPLOMA_BACK = "api/handover/student-withdraw";
        public static final String GET_STUDENT_HANDOVER_FINISH_CYLR = "api/handover/student-finish-cylr";
        public static final String GET_STUDENT_HANDOVER_FINISH_GC = "api/handover/student-finish-gc";
        public static final String GET_STUDENT_HANDOVER_FINISH_GENERAL = "api/handover/student-finish-general";
        public static final String GET_STUDENT_HANDOVER_GC_DETAIL = "api/handover/query-gc-by-id";
        public static final String GET_STUDENT_HANDOVER_GENERAL_DETAIL = "api/handover/query-general-by-id";
        /**
         * This already carries "?code=...", so any added parameter must start with "&".
         */
        public static final String GET_STUDENT_HANDOVER_GUIDE_IMAGE = "accessory/file-by-code?code=handover_process_img";
        public static final String GET_STUDENT_HANDOVER_OWN_DETAIL = "api/handover/student-msg-detail";
        public static final String GET_STUDENT_HANDOVER_OWN_LIST = "api/handover/student-own-list";
        public static final String GET_STUDENT_HANDOVER_PROGRESS = "api/handover/student-handover-progress";
        public static final String GET_STUDENT_HANDOVER_PROGRESS_SID = "api/handover/student-handover-progress-sid";
        public static final String GET_STUDENT_HANDOVER_TODO_NUM = "api/handover/todo-num-student";
        public static final String GET_SUSPENSION_AUDITED_LIST = "api/handover/suspension_audited_list";
        public static final String GET_SUSPENSION_AUDIT_LIST = "api/handover/suspension_audit_list";
        public static final String GET_UNREAD_TASK_LIST = "api/view_task/v1/own";
        public static final String GET_UNREAD_TASK_NUM = "api/view_task/v1/count/own";
        public static final String GRADUATE_SIGNATURE = "api/signature/v1";
        public static final String GRADUATE_SIGNATURE_INFO = "api/signature/v1/info";
        public static final String GRADUATE_STUDENT_FINISH_BYQX = "api/handover/v1/student/finish/byqx";
        public static final String GRADUATE_TODO_DETAIL = "api/handover/v1/todo/sd/student";
        public static final String HANDOVER_APPLY = "handover_apply";
        public static final String HANDOVER_APPLY_STATE_DICT = "sys/dict/dict_items/handover_apply_state";
        public static final String HANDOVER_APPLY_V1_PROGRESS = "handover_apply/v1/progress";
        public static final String HANDOVER_DONE_LIST = "api/handover/v1/todo_done";
        public static final String HANDOVER_DORM_FLOW = "api/handover/v1/dorm_flow";
        public static final String HANDOVER_TODO_APPROVE = "handover/v1/todo/sd/complete";
        public static final String HANDOVER_TODO_LIST = "api/handover/v1/todo";
        public static final String IMPORT_STUDENT_EXCEL = "api/handover/import-student-excel";
        public static final String SET_CERT_ISSUE = "api/graduation-certificate/issue";
        public static final String SET_GRADUATE_NOTICE_READ = "api/sys/annountCement/update-to-read";
        public static final String SET_GRADUATE_NOTICE_READ_OLD = "sys/annountCement/update-to-read";
        public static final String SET_HANDOVER_ADMIN_APPROVE = "api/handover/handler";
        public static final String SET_HANDOVER_ALL_APPROVE = "api/handover/handler-all";
        public static final String SET_HANDOVER_WITHOUT_IMPORT = "api/handover/without-import";
        public static final String UPDATE_READ_NOTICE = "api/sys/announcement/update_to_read";
        public static final String UPLOAD_GRADUATION_SIGN = "api/graduation-certificate/signature";

        /*
        心理健康
         */
        public static final String ADD_MENTAL_HEALTH_ALONE_HELP_RECORD = "m/add_alone_help_record";
        public static final String ADD_MENTAL_HEALTH_CHECK = "m/add_focus_assessment";
        public static final String ADD_MENTAL_HEALTH_CLASS_HELP_RECORD = "m/add_classteacher_help_record";
        public static final String ADD_MENTAL_HEALTH_HELP_RECORD = "helprecord/psychology_help_record/add_faculty_help_record";
        public static final String ADD_MENTAL_HEALTH_MULTI_CHECK = "m/batch_save";
        public static final String ADD_MENTAL_HEALTH_WEEK_ASSESSMENT = "m/add_week_assessment";
        public static final String APPROVE_MENTAL_HEALTH_FOCUS_ASSESSMENT = "m/examine_focus_assessment";
        public static final String APPROVE_MENTAL_HEALTH_MULTI_PROCESS_COMPLETE = "act/task/one_click_complete/batch_handle";
        public static final String APPROVE_MENTAL_HEALTH_PROCESS_COMPLETE = "act/task/process_complete";
        /**
         * Values that end in "/" take an id appended straight after them. Several delete and
         * detail paths here do.
         */
        public static final String DELETE_MENTAL_HEALTH_CHECK_DETAIL_INFO = "m/delete_assessment_info/";
        public static final String DELETE_MENTAL_HEALTH_HELP_FOCUS = "psychologyassessment/psychology_assessment/remove_focus";
        public static final String DELETE_MENTAL_HEALTH_HELP_RECORD = "m/delete_help_record/";
        public static final String DELETE_MENTAL_HEALTH_UPLOAD_REPORT_INFO = "m/withdraw_report/";
        public static final String EDIT_MENTAL_HEALTH_HELP_FOCUS_DETAIL_WEB = "key/focus/student";
        public static final String GET_MENTAL_HEALTH_ALONE_HELP_LIST = "m/alone_help_student";
        public static final String GET_MENTAL_HEALTH_AUTH_CLASS_LIST = "m/auth_class_list";
        public static final String GET_MENTAL_HEALTH_AUTH_CLASS_LIST_BY_FACULTY_ID = "m/auth_class_list_by_faculty_id/";
        public static final String GET_MENTAL_HEALTH_AUTH_DEPARTMENT_LIST = "m/auth_faculty_list";
        public static final String GET_MENTAL_HEALTH_CENTRALIZE_APPROVED = "m/done_examine_focus_list";
        public static final String GET_MENTAL_HEALTH_CENTRALIZE_TODO = "m/todo_examine_focus_list";
        public static final String GET_MENTAL_HEALTH_CHECK_DETAIL = "m/focus_assessment_by_id/";
        public static final String GET_MENTAL_HEALTH_CHECK_DONE_LIST = "m/done_assessment_classteacher_list";
        public static final String GET_MENTAL_HEALTH_CLASS_ALL_STUDENT = "data_analysis/class_all_student";
        public static final String GET_MENTAL_HEALTH_CLASS_ANALYSIS_BY_SEMESTER = "data_analysis/class_analysis_by_semester_id/";
        public static final String GET_MENTAL_HEALTH_CLASS_HELP_DONE_LIST = "m/classteacher_done_help_student";
        public static final String GET_MENTAL_HEALTH_CLASS_HELP_LIST = "m/classteacher_todo_help_student";
        public static final String GET_MENTAL_HEALTH_CLASS_HELP_STUDENT = "data_analysis/class_help_student";
        public static final String GET_MENTAL_HEALTH_CLASS_STUDENT_ANALYSIS_BY_SEMESTER = "data_analysis/class_student_analysis_by_semester_id_and_class_id/";
        public static final String GET_MENTAL_HEALTH_COUNSELLOR_UNREAD = "m/assessment_classteacher_home";
        public static final String GET_MENTAL_HEALTH_DICT = "m/dict/";
        public static final String GET_MENTAL_HEALTH_DICT_YN = "sys/dict/dict_items/yn";
        public static final String GET_MENTAL_HEALTH_FACULTY_ANALYSIS_BY_SEMESTER = "data_analysis/faculty_analysis_by_semester_id/";
        public static final String GET_MENTAL_HEALTH_FACULTY_STUDENT_ANALYSIS_BY_SEMESTER = "data_analysis/faculty_student_analysis_by_semester_id/";
        public static final String GET_MENTAL_HEALTH_FOCUS_HELP_LIST = "m/faculty_help_student";
        public static final String GET_MENTAL_HEALTH_FOCUS_STUDENT_ANALYSIS = "data_analysis/focus_student";
        public static final String GET_MENTAL_HEALTH_GET_CLASS_LIST_BY_ID = "classes/basic_class/query_by_faculty_id/";
        public static final String GET_MENTAL_HEALTH_GET_STUDENT_INFO = "m/student_info/";
        public static final String GET_MENTAL_HEALTH_GET_TEST_RESULT_LIST = "m/psychology_evaluation_result_list";
        public static final String GET_MENTAL_HEALTH_GRADE_LEVEL_BY_SEMESTER = "data_analysis/student_grade_level_by_semester_id/";
        public static final String GET_MENTAL_HEALTH_GRADE_LEVEL_BY_SEMESTER_AND_CLASS = "data_analysis/class_grade_level_by_semester_id_and_class_id/";
        public static final String GET_MENTAL_HEALTH_GRADE_LEVEL_BY_SEMESTER_AND_FACULTY = "data_analysis/faculty_grade_level_by_semester_id_and_faculty_id/";
        /**
         * This is a dictionary path with a comma-separated segment. It passes through unchanged as
         * a format argument.
         */
        public static final String GET_MENTAL_HEALTH_HELPER_LIST = "sys/dict/dict_items/sys_user,realname,username";
        /**
         * This has the same value as GET_MENTAL_HEALTH_HELP_RECORD_DETAIL. They are separate
         * constants.
         */
        public static final String GET_MENTAL_HEALTH_HELP_FOCUS_DETAIL = "m/help_record_info_by_id/";
        public static final String GET_MENTAL_HEALTH_HELP_FOCUS_DETAIL_WEB = "key/focus/student/by_id";
        public static final String GET_MENTAL_HEALTH_HELP_RECORD_DETAIL = "m/help_record_info_by_id/";
        public static final String GET_MENTAL_HEALTH_HELP_RECORD_DETAIL_WEB = "helprecord/psychology_help_record/by_id";
        public static final String GET_MENTAL_HEALTH_HELP_RECORD_WEB = "helprecord/psychology_help_record/search_by_main_id/";
        public static final String GET_MENTAL_HEALTH_NETWORK_ABNORMAL_ROPORTION = "data_analysis/network_abnormal_roportion";
        public static final String GET_MENTAL_HEALTH_NETWORK_COMPARE_ANALYSIS_BY_SEMESTER = "data_analysis/network_semestercompare_by_semester_id/";
        public static final String GET_MENTAL_HEALTH_NETWORK_STUDENT_ANALYSIS_BY_SEMESTER = "data_analysis/network_student_analysis_by_semester_id/";
        public static final String GET_MENTAL_HEALTH_NOW_TERM = "m/now_semester";
        public static final String GET_MENTAL_HEALTH_PROBLEM_TYPE = "sys/dict/dict_items/help_record_problem_type";
        public static final String GET_MENTAL_HEALTH_PROCESS_HISTORY = "act/task/process_history";
        public static final String GET_MENTAL_HEALTH_READY_TODO_LIST = "m/todo_assessment_classteacher_list";
        public static final String GET_MENTAL_HEALTH_READY_UPLOAD_LIST = "m/todo_report_classteacher_list";
        public static final String GET_MENTAL_HEALTH_REFERRAL_UNIT = "sys/dict/dict_items/referral_unit";
        /**
         * This is a relative key path on the mental-health root. Note that it differs from the
         * "mobile_auth/public_key" paths.
         */
        public static final String GET_MENTAL_HEALTH_RSA_PUBLIC_KEY = "idcard/publickey";
        public static final String GET_MENTAL_HEALTH_STUDENT_ANALYSIS_BY_SEMESTER = "data_analysis/student_analysis_by_semester_id/";
        public static final String GET_MENTAL_HEALTH_STUDENT_DATA_ANALYSIS = "data_analysis/student_dataanalysis_by_semester_id_and_stu_number/";
        /**
         * This has the same value as GET_MENTAL_HEALTH_STUDENT_DATA_ANALYSIS, and both end in "/".
         */
        public static final String GET_MENTAL_HEALTH_STUDENT_HELP_DATA_ANALYSIS = "data_analysis/student_dataanalysis_by_semester_id_and_stu_number/";
        public static final String GET_MENTAL_HEALTH_STUDENT_HELP_RECORD_LIST = "data_analysis/search_helprecord_by_stu_number_and_semester_id";
        public static final String GET_MENTAL_HEALTH_STUDENT_HELP_SEMESTER_DATA_ANALYSIS = "data_analysis/help_dataanalysis_by_stu_number/";
        public static final String GET_MENTAL_HEALTH_STUDENT_LIST = "m/student_info/";
        public static final String GET_MENTAL_HEALTH_STUDENT_LIST_BY_CLASS_ID = "m/student_list_by_class_id/";
        public static final String GET_MENTAL_HEALTH_STUDENT_NETWORK_EVALUATION_LIST = "data_analysis/search_evaluation_by_stu_number_and_semester_id";
        public static final String GET_MENTAL_HEALTH_TERM_LIST = "m/semester_list";
        public static final String GET_MENTAL_HEALTH_UPLOAD_DONE_LIST = "m/done_report_classteacher_list";
        public static final String GET_MENTAL_HEALTH_WEEK_ADD_CLASS_HELP_STUDENT = "data_analysis/week_add_class_help_student";
        public static final String GET_MENTAL_HEALTH_WEEK_ASSESSMENT_BY_ID = "m/week_assessment_by_id/";
        public static final String GET_MENTAL_HEALTH_WEEK_CLASS_TEACHER_LIST = "m/week_classteacher_list";
        public static final String GET_MENTAL_HEALTH_WEEK_DONE_LIST = "m/done_examine_week_list";
        public static final String GET_MENTAL_HEALTH_WEEK_LIST = "m/query_by_semester_id/";
        public static final String GET_MENTAL_HEALTH_WEEK_LIST_WEB = "week/basic_week/query_by_semester_id/";
        public static final String GET_MENTAL_HEALTH_WEEK_TODO_LIST = "m/todo_examine_week_list";
        /**
         * This has the same value as STUDENT_LEAVE_LOGIN. Since both are resolved against roots
         * with the same text, they reach the same endpoint.
         */
        public static final String LOGIN_MENTAL_HEALTH_SYSTEM = "idcard/login";
        public static final String MENTAL_HEALTH_COUNSELLOR_CHANGE_FOCUS_FLAG = "change_focusflag/m/v1";
        public static final String MENTAL_HEALTH_COUNSELLOR_CHANGE_FOCUS_FLAG_DONE_LIST = "change_focusflag/m/v1/already_done_examine/page";
        public static final String MENTAL_HEALTH_COUNSELLOR_CHANGE_FOCUS_FLAG_LIST = "change_focusflag/m/v1/page";
        public static final String MENTAL_HEALTH_COUNSELLOR_CHANGE_FOCUS_FLAG_REFUSE_LIST = "change_focusflag/m/v1/refuse/page";
        public static final String MENTAL_HEALTH_COUNSELLOR_CHANGE_FOCUS_FLAG_TODO_LIST = "change_focusflag/m/v1/need_todo_examine/page";
        public static final String MENTAL_HEALTH_COUNSELLOR_CHANGE_FOCUS_FLAG_WITHDRAW = "change_focusflag/m/v1/withdraw";
        public static final String MENTAL_HEALTH_COUNSELLOR_CHANGE_GRADE_LEVEL = "change_gradelevel/m/v1";
        public static final String MENTAL_HEALTH_COUNSELLOR_CHANGE_GRADE_LEVEL_DONE_LIST = "change_gradelevel/m/v1/already_done_examine/page";
        public static final String MENTAL_HEALTH_COUNSELLOR_CHANGE_GRADE_LEVEL_LIST = "change_gradelevel/m/v1/page";
        public static final String MENTAL_HEALTH_COUNSELLOR_CHANGE_GRADE_LEVEL_REFUSE_LIST = "change_gradelevel/m/v1/refuse/page";
        public static final String MENTAL_HEALTH_COUNSELLOR_CHANGE_GRADE_LEVEL_STUDENT_LIST = "change_gradelevel/m/v1/focus_list";
        public static final String MENTAL_HEALTH_COUNSELLOR_CHANGE_GRADE_LEVEL_TODO_LIST = "change_gradelevel/m/v1/need_todo_examine/page";
        public static final String MENTAL_HEALTH_COUNSELLOR_CHANGE_GRADE_LEVEL_WITHDRAW = "change_gradelevel/m/v1/withdraw";
        public static final String MENTAL_HEALTH_COUNT_CUR_SEMESTER = "m/v1/count/cur_semester";
        public static final String MENTAL_HEALTH_DATA_ANALYSIS_ABNORMAL_STUDENT_WEB = "data_analysis/abnormal_student";
        public static final String MENTAL_HEALTH_HELP_TASK_LIST = "helptask/psychology_help_task/v1/ayasis/page";
        public static final String MENTAL_HEALTH_STUDENT_INFO = "key/focus/student";
        public static final String MENTAL_HEALTH_WEEK_LEDGER_COUNT = "classes/basic_class/follow_anay";
        public static final String MENTAL_HEALTH_WEEK_LEDGER_FELLOW_WEB = "classes/basic_class/follow";
        public static final String MENTAL_HEALTH_WEEK_LEDGER_UNFELLOW_WEB = "classes/basic_class/unfollow";
        public static final String REFUSE_MENTAL_HEALTH_HELP_RECORD = "m/help_record_refuse";
        public static final String START_MENTAL_HEALTH_MULTI_PROGRESS = "extbpm/process/batch_start_mutil_process";
        public static final String START_MENTAL_HEALTH_PROGRESS = "extbpm/process/start_mutil_process";
        public static final String UPDATE_MENTAL_HEALTH_CHECK = "m/update_focus_assessment";
        public static final String UPDATE_MENTAL_HEALTH_CHECK_INFO = "m/batch_update";
        public static final String UPDATE_MENTAL_HEALTH_HELP_RECORD = "m/update_help_record";
        public static final String UPLOAD_MENTAL_HEALTH_ASSESSMENT_WEEK_LIST = "psychologyassessment/week";

        /*
        违纪处分
         */
        public static final String PUNISHMENT_PUBLICITY = "punishment_publicity/v1";
        public static final String PUNISHMENT_PUBLICITY_PAGE = "punishment_publicity/v1/page";
        public static final String PUNISHMENT_WARNING = "punishment_warning/v1";
        public static final String PUNISHMENT_WARNING_PAGE = "punishment_warning/v1/page";
        public static final String STUDENT_PUNISHMENT_ALL_LIST = "mobile/punishment/v1/punishment/list";
        public static final String STUDENT_PUNISHMENT_APPEAL_ADD = "mobile/punishment/v1/appeal";
        public static final String STUDENT_PUNISHMENT_COPY_CC_LIST = "mobile/punishment/v1/punishment/copy_cc";
        public static final String STUDENT_PUNISHMENT_DEFEND_ADD = "mobile/punishment/v1/defend";
        public static final String STUDENT_PUNISHMENT_DEMERIT = "punishment_info/v1";
        public static final String STUDENT_PUNISHMENT_DEMERIT_DETAIL = "mobile/punishment/v1/info";
        public static final String STUDENT_PUNISHMENT_DEMERIT_LIST = "mobile/punishment/v1/page/info";
        public static final String STUDENT_PUNISHMENT_DEMERIT_TYPE_LIST = "sys/dict/dict_items/disciplinary_type";
        public static final String STUDENT_PUNISHMENT_DISCIPLINE = "mobile/punishment/v1/discipline/violation";
        public static final String STUDENT_PUNISHMENT_DISCIPLINE_PAGE = "mobile/punishment/v1/discipline/violation/page";
        public static final String STUDENT_PUNISHMENT_FEEDBACK = "punishment_feedback/v1";
        public static final String STUDENT_PUNISHMENT_FEEDBACK_DETAIL = "mobile/punishment/v1/feedback";
        public static final String STUDENT_PUNISHMENT_FEEDBACK_PAGE_LIST = "mobile/punishment/v1/page/feedback";
        public static final String STUDENT_PUNISHMENT_NOTICE = "punishment_notification/v1";
        public static final String STUDENT_PUNISHMENT_NOTICE_DETAIL = "mobile/punishment/v1/notification";
        /**
         * This ends in "/", so a notice id is appended. The other paths here ending in "/" take an
         * id the same way.
         */
        public static final String STUDENT_PUNISHMENT_NOTICE_DETAIL_UNION = "mobile/punishment/v1/union/notice/detail/";
        public static final String STUDENT_PUNISHMENT_NOTICE_FEEDBACK_LIST = "punishment_notification/v1/feedback_list/";
        public static final String STUDENT_PUNISHMENT_NOTICE_PAGE_LIST = "mobile/punishment/v1/page/notification";
        public static final String STUDENT_PUNISHMENT_NOTICE_PAGE_UNION_LIST = "mobile/punishment/v1/union/notice";
        public static final String STUDENT_PUNISHMENT_NOTICE_PAGE_UNION_OWN_LIST = "mobile/punishment/v1/union/notice/page";
        public static final String STUDENT_PUNISHMENT_REGULATION_TREE_LIST = "punishment_feedback/v1/regulations_violation_tree";
        public static final String STUDENT_PUNISHMENT_RELIEVE_ADD = "mobile/punishment/v1/relieve/punishment";
        public static final String STUDENT_PUNISHMENT_RELIEVE_DETAIL = "punishment_investigate/v1";
        public static final String STUDENT_PUNISHMENT_STUDENT_INFO_LIST = "punishment_feedback/v1/student_info";
        public static final String TEACHER_PUNISHMENT_DEMERIT_LIST = "punishment_info/v1/page";
        public static final String TEACHER_PUNISHMENT_FEEDBACK_PAGE_LIST = "punishment_feedback/v1/page";
        public static final String TEACHER_PUNISHMENT_NOTICE_DETAIL = "mobile/punishment/v1/teacher/notice/detail/";
        public static final String TEACHER_PUNISHMENT_NOTICE_LIST = "mobile/punishment/v1/teacher/notice";
        public static final String TEACHER_PUNISHMENT_NOTICE_PAGE_LIST = "punishment_info/v1/notification_list/";

        /*
        学籍打印
         */
        public static final String QUALIFICATION_PRINT_AUTH_CONFIRM = "sys/auth/mobile/confirm";
        public static final String QUALIFICATION_PRINT_AUTH_SCAN = "sys/auth/mobile/scan";
        public static final String STUDENT_RECORD_AUTH_PUBLIC_KEY = "mobile_auth/public_key";
        public static final String STUDENT_RECORD_LOGIN_STUDENT_RECORD_SYSTEM = "mobile_auth/stu_login";
        public static final String STUDENT_RECORD_LOGIN_TEACHER_RECORD_SYSTEM = "mobile_auth/teacher_login";

        /**
         * This has a leading slash. It needs a root without a trailing slash.
         */
        public static final String SCHOOL_SECURITY_DUTY = "/app/out/v1/has/duty";

        /*
        学期注册
         */
        public static final String SEMESTER_REGISTER_ACADEMIC_MANAGER_APPLY_LIST = "api/semester_register/delay_apply_audit_page_xjfdy";
        public static final String SEMESTER_REGISTER_ADMIN_APPLY_DONE_LIST = "api/semester_register/delay_apply_audited_page";
        public static final String SEMESTER_REGISTER_ADMIN_CONFIRM_DONE_LIST = "api/semester_register/delay_confirmed_page";
        public static final String SEMESTER_REGISTER_ADMIN_DELAY_APPLY_LIST = "api/semester_register/delay_apply_audit_page";
        public static final String SEMESTER_REGISTER_ADMIN_DELAY_CONFIRM_LIST = "api/semester_register/delay_confirm_page";
        public static final String SEMESTER_REGISTER_ADMIN_DELAY_COUNT = "api/semester_register/delay_count";
        /**
         * This already contains a query string, so any added parameter must use "&". The two
         * variants below follow the same rule.
         */
        public static final String SEMESTER_REGISTER_ADMIN_DICT_BASIC_SEMESTER = "/sys/dict/dict_items/basic_semester,title,id,semester=2?column=start_date&order=desc";
        public static final String SEMESTER_REGISTER_ADMIN_DICT_BASIC_SEMESTER_ALL = "/sys/dict/dict_items/basic_semester,title,id?column=start_date&order=desc";
        public static final String SEMESTER_REGISTER_ADMIN_DICT_BASIC_SEMESTER_YEAR = "/sys/dict/dict_items/basic_semester,title,id,semester=1?column=start_date&order=desc";
        public static final String SEMESTER_REGISTER_ADMIN_READY_REGISTER_LIST = "api/semester_register/register_page_not";
        public static final String SEMESTER_REGISTER_ADMIN_REGISTERED_DETAIL = "api/semester_register/register_detail";
        public static final String SEMESTER_REGISTER_ADMIN_REGISTERED_LIST = "api/semester_register/register_page_registered";
        public static final String SEMESTER_REGISTER_ADMIN_REGISTER_DELAY_LIST = "api/semester_register/register_page_delay";
        public static final String SEMESTER_REGISTER_AUDIT = "api/semester_register/audit";
        public static final String SEMESTER_REGISTER_AUDIT_BATCH = "api/semester_register/audit_batch";
        public static final String SEMESTER_REGISTER_AUDIT_DETAIL = "api/semester_register/audit_detail";
        public static final String SEMESTER_REGISTER_AUDIT_FIELD_BY_LOGIN = "api/semester_register/audit_field_by_login";
        public static final String SEMESTER_REGISTER_COMPLETE_PAID = "api/semester_register/complete_paid";
        public static final String SEMESTER_REGISTER_COMPLETE_UNPAID = "api/semester_register/complete_unpaid";
        public static final String SEMESTER_REGISTER_DYNAMIC_TEXT_REG = "api/sys/dict/dict_text/dynamic_text/sem_reg_commitment";
        public static final String SEMESTER_REGISTER_GET_USER_ROLE = "api/sys/user/user_role_code_by_login";
        public static final String SEMESTER_REGISTER_LOCATION_TODO_DETAIL = "api/semester_register/location_todo_detail";
        public static final String SEMESTER_REGISTER_NOW_PROGRESS = "api/semester_register/register_progress";
        public static final String SEMESTER_REGISTER_PROGRESS = "semester_register/register_progress";
        public static final String SEMESTER_REGISTER_RECEIVE_LIST = "api/semester_register/receive_list";
        public static final String SEMESTER_REGISTER_SEND_LOCATION_TODO = "sem_reg_progress/v1/send_location_todo";
        public static final String SEMESTER_REGISTER_TODO_DETAIL = "api/semester_register/todo_detail";
        public static final String SEMESTER_REGISTER_TODO_NUM = "api/semester_register/todo-num";
        public static final String SEMESTER_REGISTER_UNPAID_REASON = "api/semester_register/unpaid_reason_dict";
        public static final String SEMESTER_REGISTER_UPLOAD_LOCATION = "api/semester_register/location";

        /*
        统一认证
         */
        public static final String SSO_AUTH_CONFIRM = "/m/sys/auth/v1/confirm";
        public static final String SSO_AUTH_LOGIN = "/m/sys/auth/v1/token";
        public static final String SSO_AUTH_LOGIN_SMS = "/m/sys/auth/v1/login/sms/";
        public static final String SSO_AUTH_SCAN = "/m/sys/auth/v1/scan";
        public static final String SSO_CHANGE_PASSWORD = "/m/sys/user/v1/change_password";
        public static final String SSO_FORGET_LOGIN_SMS = "/m/forgot/v1/sms";
        public static final String SSO_FORGET_PASSWORD_CHECK = "/m/forgot/v1/password/check";
        public static final String SSO_FORGET_RESET = "/m/forgot/v1/reset";
        public static final String SSO_UPLOAD_USER_GESTURE = "/m/sys/user/v1/gesture";
        public static final String SSO_USER_EDIT_EXT = "/m/sys/user/v1/user_ext";
        public static final String SSO_USER_RESET_STUDENT_PASSWORD = "/m/sys/user/v1/reset_student_password";
        /**
         * This ends in "/", so a user identifier follows it. The teacher path below takes one the
         * same way.
         */
        public static final String SSO_USER_STUDENT_INFO = "/m/sys/user/v1/student/";
        public static final String SSO_USER_TEACHER_INFO = "/m/sys/user/v1/teacher/";

        /*
        统计
         */
        public static final String STATISTICS_BACK_SCHOOL_COUNT = "statistics/back_school/v1/count";
        public static final String STATISTICS_BACK_SCHOOL_COUNT_STUDENT = "statistics/back_school/v1/count/student";
        public static final String STATISTICS_BACK_SCHOOL_COUNT_V2 = "statistics/back_school/v2/count";
        public static final String STATISTICS_BACK_SCHOOL_PAGE = "statistics/back_school/v1/page";
        public static final String STATISTICS_BACK_SCHOOL_PAGE_V2 = "statistics/back_school/v2/page";
        public static final String STATISTICS_GRADUATION_HANDOVER = "graduation-certificate/fac-class-stats";
        public static final String STATISTICS_GRADUATION_HANDOVER_STUDENT_LIST = "graduation-certificate/stats-list";
        public static final String STATISTICS_LEAVE_SCHOOL_COUNT = "statistics/leave_school/v1/count";
        public static final String STATISTICS_LEAVE_SCHOOL_COUNT_STUDENT = "statistics/leave_school/v1/count/student";
        public static final String STATISTICS_LEAVE_SCHOOL_COUNT_V2 = "statistics/leave_school/v2/count";
        public static final String STATISTICS_LEAVE_SCHOOL_OPTION = "statistics/leave_school/v1/option";
        public static final String STATISTICS_LEAVE_SCHOOL_PAGE = "statistics/leave_school/v1/page";
        public static final String STATISTICS_LEAVE_SCHOOL_PAGE_V2 = "statistics/leave_school/v2/page";
        public static final String STATISTICS_SEMESTER_REGISTER = "semester-register/fac-class-stats";
        public static final String STATISTICS_SEMESTER_REGISTER_STUDENT_LIST = "semester-register";
        public static final String STATISTICS_STUDENT_ACADEMIC = "faculty";
        public static final String STATISTICS_STUDENT_ADVANCED_SEARCH_ITEM = "api/com_advanced_query/v1/module_type";
        public static final String STATISTICS_STUDENT_CLASS_INFO = "class";
        public static final String STATISTICS_STUDENT_CLASS_INFO_BY_ID = "class/id";
        public static final String STATISTICS_STUDENT_COURSE_SCHEDULE = "api/dmp_jw_course/v1/schedule";
        public static final String STATISTICS_STUDENT_GET_LEAVE_RETURN_TYPE = "sys/dict/getDictItems/lr_school_type";
        public static final String STATISTICS_STUDENT_GET_SEMESTER = "sys/dict/getDictItems/semester_allow_search";
        public static final String STATISTICS_STUDENT_GET_SEMESTER_OLD = "sys/dict/getDictItems/aa_semester,title,id,year=2023";
        public static final String STATISTICS_STUDENT_GET_SEMESTER_WEB = "mobile/getDictItems?dictCode=semester_allow_search";
        public static final String STATISTICS_STUDENT_GET_VACATION = "vacation";
        public static final String STATISTICS_STUDENT_GLOBAL_OVERALL_INFO = "api/student/v1/stats/global";
        public static final String STATISTICS_STUDENT_GRADE = "sys/dict/getDictItems/grade";
        public static final String STATISTICS_STUDENT_LIST_STATS = "student/student/list-stats";
        public static final String STATISTICS_STUDENT_MAJOR = "major";
        public static final String STATISTICS_STUDENT_REGISTER = "student/student/list/register";
        /**
         * This ends in "/", so a student identifier is appended.
         */
        public static final String STATISTICS_STUDENT_SEARCH_STUDENT_INFO = "student/student/";
        public static final String STATISTICS_STUDENT_SEARCH_STUDENT_INFO_ADVANCED_ACADEMIC = "api/student/v1/group_count/faculty";
        public static final String STATISTICS_STUDENT_SEARCH_STUDENT_INFO_ADVANCED_CLASS = "student/v1/group_count/class";
        public static final String STATISTICS_STUDENT_STATS = "statistics/student/stats";
        public static final String STATISTICS_STUDENT_STUDENT_INFO_COUNT_OVERALL_STATS = "statistics/student/stats-analysis";
        public static final String STATISTICS_YEAR_REGISTER = "api/semester_register/fac_class_stats_year";
        public static final String STATISTICS_YEAR_REGISTER_STUDENT_LIST = "api/semester_register/register_page";
        public static final String STATISTICS_YEAR_REGISTER_WEB = "semester_register/fac_class_stats_year";
        public static final String STUDENT_PORTRAIT_BY_ID_CARD = "api/student/v1/portrait/id_card";

        /*
        学生请假
         */
        public static final String STUDENT_BACK_CONFIRM_LEAVE_SCHOOL = "mobile/student_leave_apply/v1/confirm_back_school_date";
        public static final String STUDENT_BACK_POPUP = "mobile/student_leave_apply/v1/back_school_popup";
        public static final String STUDENT_LEAVE_APPLY_LIST = "student_leave_apply";
        public static final String STUDENT_LEAVE_APPROVE_DONE_LIST = "mobile/teacher_manage_leave/done_list";
        public static final String STUDENT_LEAVE_APPROVE_TODO_LIST = "mobile/teacher_manage_leave/todo_list";
        public static final String STUDENT_LEAVE_CANCEL_APPLY = "mobile/student_leave_apply/cancel_apply";
        public static final String STUDENT_LEAVE_CARBON_LIST = "mobile/teacher_manage_leave/carbon_copy_list";
        public static final String STUDENT_LEAVE_CONFIRM_LEAVE_SCHOOL = "mobile/student_leave_apply/confirm_leave_school";
        public static final String STUDENT_LEAVE_COUNT_TREND = "student_leave_analyse/leave_count_trend";
        public static final String STUDENT_LEAVE_DELETE_APPLY = "mobile/student_leave_apply/delete_apply";
        public static final String STUDENT_LEAVE_FACULTY_COUNT = "student_leave_analyse/leave_faculty_count";
        public static final String STUDENT_LEAVE_FACULTY_PROPORTION = "student_leave_analyse/leave_faculty_proportion";
        public static final String STUDENT_LEAVE_GET_APPLY_DETAIL = "mobile/student_leave_apply/apply_by_id";
        public static final String STUDENT_LEAVE_GET_LEAVE_TRANSPORT_LIST = "mobile/student_leave_option/leave_transport";
        public static final String STUDENT_LEAVE_GET_LEAVE_VACATION_DEST_LIST = "mobile/student_leave_option/leave_whereabouts";
        public static final String STUDENT_LEAVE_GET_MY_DEPARTMENT = "sys/depart/my_dept";
        public static final String STUDENT_LEAVE_GET_MY_DEPARTMENT_MEMBER = "sys/user/user_by_dep_id";
        public static final String STUDENT_LEAVE_GET_NOW_VACATION = "mobile/student_leave_option/nearest_leave_plan";
        public static final String STUDENT_LEAVE_GET_PARENT_PHONE = "mobile/student_leave_option/parent_phone";
        public static final String STUDENT_LEAVE_GET_REPORT_BACK_TODO_LIST = "mobile/student_leave_apply/get_await_report_back_apply";
        public static final String STUDENT_LEAVE_GET_SAFETY_NOTICE = "mobile/student_leave_option/get_gafety_notice";
        public static final String STUDENT_LEAVE_GET_STUDENT_BASE_INFO = "mobile/student_leave_option/student_info";
        /**
         * This has the same value as LOGIN_MENTAL_HEALTH_SYSTEM.
         */
        public static final String STUDENT_LEAVE_LOGIN = "idcard/login";
        public static final String STUDENT_LEAVE_MANAGE_LEAVE = "mobile/teacher_manage_leave/user_portrait";
        public static final String STUDENT_LEAVE_MANAGE_LEAVE_LIST_PORTRAIT = "mobile/teacher_manage_leave/v1/student_portrait";
        public static final String STUDENT_LEAVE_POPUP = "mobile/student_leave_apply/leave_school_popup";
        public static final String STUDENT_LEAVE_REPORT_BACK = "mobile/student_leave_apply/report_rack";
        /**
         * This matches STUDENT_RECORD_AUTH_PUBLIC_KEY. STUDENT_LEAVE_STU_LOGIN likewise matches
         * the student-record login path.
         */
        public static final String STUDENT_LEAVE_RSA_PUBLIC_KEY = "mobile_auth/public_key";
        public static final String STUDENT_LEAVE_SEND_VERIFY_CODE = "mobile/student_leave_apply/v3/send_verify_code";
        public static final String STUDENT_LEAVE_SEND_VERIFY_CODE_OLD = "mobile/student_leave_apply/send_verify_code";
        public static final String STUDENT_LEAVE_SEND_VERIFY_CODE_OLD2 = "mobile/student_leave_apply/v2/send_verify_code";
        public static final String STUDENT_LEAVE_STUDENT_APPLY_LIST = "mobile/student_leave_apply/apply_list";
        public static final String STUDENT_LEAVE_STUDENT_PAGE = "student_leave_statistics/student_page";
        public static final String STUDENT_LEAVE_STU_LOGIN = "mobile_auth/stu_login";
        public static final String STUDENT_LEAVE_SUBMIT_APPLY = "mobile/student_leave_apply/submit_apply";
        /**
         * This has the same value as APPROVE_MENTAL_HEALTH_PROCESS_COMPLETE. It resolves against
         * the student-leave root.
         */
        public static final String STUDENT_LEAVE_SUBMIT_APPROVE = "act/task/process_complete";
        public static final String STUDENT_LEAVE_TEACHER_REPORT_BACK = "mobile/teacher_manage_leave/report_rack";
        public static final String STUDENT_LEAVE_TYPE_LIST = "mobile/student_leave_option/leave_type";
        public static final String STUDENT_LEAVE_TYPE_RANK = "student_leave_analyse/leave_type_rank";
        public static final String STUDENT_LEAVE_TYPE_STATISTICS = "student_leave_statistics/leave_type_statistics";
        public static final String STUDENT_LEAVE_WHEREABOUTS_OPTION = "statistics/whereabouts/v1/option";
        public static final String STUDENT_LEAVE_WHEREABOUTS_PAGE = "statistics/whereabouts/v1/page";
        public static final String STUDENT_LEAVE_WHEREABOUTS_STATISTICS = "statistics/whereabouts/v1/count";

    }
}
