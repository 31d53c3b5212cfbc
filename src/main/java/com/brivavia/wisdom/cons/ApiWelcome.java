/*
 * Builds request URLs for campus portal endpoints by filling positional placeholders in fixed
 * templates with String.format. Each builder method is bound to one template, and its arguments
 * fill %1$s, %2$s and so on in declaration order. The nested PhpModule constants supply the first
 * two arguments, the script name and the act value, while ids and tokens come from the caller.
 * Arguments are inserted verbatim, without URL encoding, and a null argument appears as the text
 * "null".
 */
package com.brivavia.wisdom.cons;

public class ApiWelcome {
    public static final String BASE_URL = "https://portal.campus.example/welcome/json/";
    /**
     * For example, getParamUrl("welcome", "getType") yields BASE_URL followed by
     * welcome.php?act=getType.
     */
    public static final String BASE_URL_PARAM2 = BASE_URL + "%1$s.php?act=%2$s";
    /**
     * Same as BASE_URL_PARAM2 plus a third value appended as stu_id, so three arguments are
     * needed.
     */
    public static final String BASE_URL_PARAM3 = BASE_URL + "%1$s.php?act=%2$s&stu_id=%3$s";
    /**
     * This template is not built on BASE_URL: it drops the json/ segment and has no act parameter,
     * and it takes five values in the order module, token, suid, uid, stu_id.
     */
    public static final String BASE_URL_PARAM6 = "https://portal.campus.example/welcome/%1$s.php?token=%2$s&suid=%3$s&uid=%4$s&stu_id=%5$s";

    public static final String DATA_FORMAT = "https://portal.campus.example/backend/mobile/json/";
    /**
     * Takes module, act and uid against the backend mobile JSON path.
     */
    public static final String DATA_FORMAT_BASE_URL_PARAM1 = DATA_FORMAT + "%1$s.php?act=%2$s&uid=%3$s";

    public static final String STUDENT_BASE_URL = "https://portal.campus.example/student/xueji/json/xs/";
    /**
     * The student path sends its id as s_id, unlike the uid used by the teacher templates.
     */
    public static final String STUDENT_BASE_URL_PARAM1 = STUDENT_BASE_URL + "%1$s.php?act=%2$s&s_id=%3$s";

    public static final String TEACHER_BASE_URL = "https://portal.campus.example/student/xueji/json/js/";
    public static final String TEACHER_BASE_URL_PARAM1 = TEACHER_BASE_URL + "%1$s.php?act=%2$s&uid=%3$s";
    /**
     * Extends TEACHER_BASE_URL_PARAM1 with a fourth value sent as id, for calls that address one
     * record as well as the user.
     */
    public static final String TEACHER_BASE_URL_PARAM2 = TEACHER_BASE_URL + "%1$s.php?act=%2$s&uid=%3$s&id=%4$s";

    public static final String STUDENT_REGISTER = "https://portal.campus.example/";
    /**
     * This is a base path with no placeholders, and no builder here uses it.
     */
    public static final String STUDENT_REGISTER_FILE = "https://portal.campus.example/uploads/";
    /**
     * Token-carrying template at the site root; module, act and token fill the three slots.
     */
    public static final String STUDENT_REGISTER_URL_PARAM1 = STUDENT_REGISTER + "%1$s.php?act=%2$s&token=%3$s";

    /**
     * Script and act are already fixed, matching PhpModule.SUSPEND and GET_DONE_STUDENT, so only
     * the student id remains and is supplied through String.format with a single argument.
     */
    public static final String GET_DONE_SUSPEND_STUDENT = STUDENT_BASE_URL + "xiuxue.php?act=getMyList&s_id=%1$s";


    /**
     * Two-argument overload for calls that need no student id.
     */
    public static String getParamUrl(String module, String act) {
        return String.format(BASE_URL_PARAM2, module, act);
    }

    /**
     * Adds the id as stu_id; passing null gives stu_id=null in the URL.
     */
    public static String getParamUrl(String module, String act, String id) {
        return String.format(BASE_URL_PARAM3, module, act, id);
    }

    /**
     * Argument order must match BASE_URL_PARAM6 exactly, because the format indices are positional
     * and a swapped token and uid would still produce a valid-looking URL.
     */
    public static String getParamUrlWithToken(String module, String token, String suid, String uid, String stu_id) {
        return String.format(BASE_URL_PARAM6, module, token, suid, uid, stu_id);
    }

    public static String getParamUrlStudent(String module, String act, String s_id) {
        return String.format(STUDENT_BASE_URL_PARAM1, module, act, s_id);
    }

    /**
     * Fills TEACHER_BASE_URL_PARAM1, which sends the user id as uid.
     */
    public static String getParamUrlTeacher(String module, String act, String uid) {
        return String.format(TEACHER_BASE_URL_PARAM1, module, act, uid);
    }

    /**
     * Overload that adds a record id after uid.
     */
    public static String getParamUrlTeacher(String module, String act, String uid,String id) {
        return String.format(TEACHER_BASE_URL_PARAM2, module, act, uid, id);
    }

    /**
     * Same argument shape as the teacher builder, but it targets the backend mobile JSON path.
     */
    public static String getParamUrlDataFormat(String module, String act, String uid) {
        return String.format(DATA_FORMAT_BASE_URL_PARAM1, module, act, uid);
    }

    /**
     * Token goes in the query string as plain text, with no encoding.
     */
    public static String getParamUrlStudentRegister(String module, String act, String token) {
        return String.format(STUDENT_REGISTER_URL_PARAM1, module, act, token);
    }

    /**
     * Holds both script names, such as welcome and student, and act values, such as getType. A
     * value is used as the module or the act depending on which builder argument receives it.
     */
    public static class PhpModule {
        public static final String WELCOME = "welcome"; //web端报到
        /**
         * The dot is kept, so the built script name becomes rzapp.xs.php.
         */
        public static final String RZAPP = "rzapp.xs"; //入学报到
        public static final String STUDENT = "student"; //用户身份 学生
        public static final String STU = "stu"; //用户身份 老师

        public static final String REGISTER = "register"; //初始化注册
        public static final String MODIFY = "modify"; //修改、编辑信息
        public static final String GET_ALL_STUDENT = "getAllStudents"; //所有入学学生
        public static final String GET_ALL_STUDENT2 = "getAllStudents2"; //留级、延迟入学、复学入学学生
        public static final String GET_DETAIL = "getInfo"; //获取报道学生详情
        /**
         * Values are sent verbatim: GET_TOTAL sends getTotle, while GET_TOTAL_COUNT below sends
         * getTotal, so choose by the value the server expects rather than by the field name.
         */
        public static final String GET_TOTAL = "getTotle"; //获取该用户下的所有入学学生
        public static final String GET_DONE = "getHistory"; //已处理列表
        public static final String GET_NEXT_STEP = "getNextTea"; //下一流程老师列表
        public static final String GET_TODO = "getWaitTea"; //待处理列表
        public static final String APPROVE = "doVerifyTea"; //审核
        public static final String GET_TYPE = "getType"; //获取新生报到类型
        public static final String GET_MIN_ZU = "getMinZu"; //获取新生群众民族
        public static final String GET_ZZMM = "getZzMm"; //获取新生政治面貌
        public static final String GET_HJ_TYPE = "editorHjType"; //修改户口类性
        public static final String GET_TOTAL_COUNT = "getTotal"; //获取各个学历入学的学生总数
        public static final String GET_ACADEMIC = "getAcademic"; //获取学籍
        public static final String GET_ACADEMIC_LIST = "getAcademicList"; //获取多个学籍
        public static final String GET_MAJOR = "getMajor"; //获取专业
        public static final String GET_DIRECT = "getDirect"; //获取方向
        public static final String GET_GUIDER = "getGuider"; //获取辅导员
        public static final String GET_BZR = "getBzr"; //获取班主任
        public static final String GET_TRAVEL_INFO = "getTravelInfo"; //获取自己的乘车信息
        public static final String GET_MIGRATE = "getMigratelInfo"; //获取自己的户口迁移信息
        public static final String GET_TRAIN = "getTrainInfo"; //获取自己的车训信息
        public static final String GET_HOLD_BACK_INFO = "getHoldBackInfo"; //获取个人滞留信息
        public static final String FREE_CONT = "getFreeCont"; //获取各个学历助学金已填总数
        public static final String LOAN_CONT = "getLoanCont"; //获取各个学历贷款已填总数
        public static final String GET_FREE = "getFree"; //获取助学金信息
        public static final String GET_LOAN = "getLoan"; //获取我的贷款信息
        public static final String GET_CHARGE = "getCharge"; //获取我的转账信息
        public static final String FREE_UPLOAD = "freeUpload"; //助学金上传
        public static final String LOAN_UPLOAD = "loanUpload"; //贷款上传
        public static final String IS_HAS_BILL = "isHasBill"; //判断银行卡是否上传图片
        public static final String GET_CHARGE_ADDRESS = "getChargeAddr"; //获取收费地址
        /**
         * Sends getFishInfo as written; the upload counterpart FINISH_UPLOAD likewise uses
         * uploadFishInfo.
         */
        public static final String GET_FINISH_INFO = "getFishInfo"; //获取报到完成信息
        public static final String GET_UNIFORM = "getClothInfo"; //获取校服发放信息
        public static final String GET_DORM_INFO = "getDormInfo"; //获取住宿信息
        public static final String GET_SHOES_SIZE = "getShoeSize"; //获取鞋码
        public static final String FINISH_UPLOAD = "uploadFishInfo"; //报到完成上传
        public static final String UNIFORM_UPLOAD = "uploadClothing"; //校服上传
        public static final String HOLD_BACK_UPLOAD = "uploadHoldBack"; //上传滞留信息
        public static final String TRAVEL_UPLOAD = "uploadTravelInfo"; //上传乘车信息
        public static final String MIGRATE_UPLOAD = "uploadMigratelInfo"; //上传户口迁移信息
        public static final String TRAIN_INFO = "uploadTrainInfo"; //上传车训信息
        public static final String DROP_OUT = "tuixue"; //退学
        /**
         * Also appears hard-coded as the script name inside GET_DONE_SUSPEND_STUDENT.
         */
        public static final String SUSPEND = "xiuxue"; //休学
        public static final String DO_ADD = "doAdd"; //休学、延迟入学补充信息
        /**
         * The same act value serves both the suspension list and the dropout list; the script name
         * passed alongside it decides which one is requested.
         */
        public static final String GET_DONE_STUDENT = "getMyList"; //休学、复学学生名单  退学学生名单
        public static final String RESUMPTION = "fuxue"; //复学
        public static final String ALLOCATE_DORM = "allocateDorm"; //分配宿舍
        public static final String CANCEL_ALLOCATE_DORM = "cancelAllocateDorm"; //取消分配
        public static final String CLOTHING_MOBILE = "clothing_mobile"; //校服统计
        public static final String SURVERY_MOBILE = "survery_mobile"; //学生信息采集
        public static final String EDIT_MY_INFO = "editorMyInfo"; //修改我的个人信息
        public static final String GET_MY_INFO = "getMyInfo"; //获取我的个人信息
        public static final String GET_CITY = "getCity"; //获取城市
        public static final String GET_UNIFORM_SIZE = "getclothingSize"; //获取校服身高、腰围/跑步项目
        public static final String GET_TRAVEL_TYPE = "getTravelType"; //获取费用类型
        public static final String GET_TRAVEL_TIME = "getTravelTime"; //获取出发时间、返校时间
        public static final String GET_TRAVEL_SITE = "getTravelSite"; //获取出发地址、终点
        public static final String GET_ORG_TYPE = "getOrgType"; //获取组织部类别
        public static final String GET_ORGS = "getOrgs"; //获取组织部信息
        public static final String LIVE_REGISTER = "liveReg"; //上报宿舍
        public static final String LIVE_UN_REGISTER = "liveUnReg"; //不上报住宿
        public static final String MAJOR = "major"; //获取专业
        public static final String GET_PROVINCE = "getProvince"; //获取省市
        public static final String GET_CODE_INFO = "getCodeInfo"; //恢复系统当前年级、专业、班级、省市地区（按需修改）
        public static final String GET_TRAIN_LIST = "getTrains"; //获取车次名称
        public static final String GET_SAFE_PDF = "safePdf"; //获取保险协议
        public static final String GET_GENDER = "getXb"; //获取性别
        public static final String GET_ADMINSS_INFO = "adminss_info"; //获取招生信息
        public static final String GET_REMAIN = "getRemain"; //获取剩余名额
        public static final String GET_STATIONS = "getStations"; //获取车站
        public static final String GET_STUDENT_SCAN = "studentScan"; //查询学生信息
        public static final String GET_RULE = "getRules"; //获取规章制度
        public static final String GET_ABORT = "getAbort"; //查询休退学信息
        public static final String GET_COME_FROM = "getComeFrom";
        public static final String GET_MY_MAJOR_INFO = "myXueJiInfo"; //获取自己的入学信息
        public static final String GET_TIME = "getTime"; //获取入学档案审核时间
        public static final String GET_STUS = "getStus";
        public static final String GET_MY_SAME_CITY = "my_same_city"; //我的同城
        public static final String GET_MY_DORM_MATE = "my_dorm_mate"; //我的同宿舍
        public static final String GET_MY_CLASS_MATE = "my_class_mate"; //我的同班同学
        public static final String GET_STUDENT_SUPERVISOR = "getStuTeacher"; //我的导师
        //组织部
        public static final String ORG_NJ = "org-nj"; //团青主页
        public static final String ORG_SOCIAL = "org-social"; //社会工作主页
        public static final String ORG_EVENT = "org-activity";
        public static final String ORG_CULTURAL = "org-shccul";
        public static final String ORG_ZC = "org-zc";
        /**
         * Plain org without a suffix, distinct from the hyphenated org-* values above.
         */
        public static final String ORG = "org"; //设置隐患类型及组织部信息
    }
}
