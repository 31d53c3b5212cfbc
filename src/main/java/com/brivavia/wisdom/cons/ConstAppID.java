package com.brivavia.wisdom.cons;

/**
 * 所有 AppID
 */
public class ConstAppID {

    //人事系统待审批
    public static final String APP_ID_CENTRALIZE_READY_APPROVE = "5551";

    //人事系统已审批
    public static final String APP_ID_CENTRALIZE_APPROVED = "5552";

    //学生信息详情
    public static final String APP_ID_STUDENT_INFO = "5600";

    //二级分院系统学生请假待审批
    public static final String APP_ID_STUDENT_LEAVE = "5601";

    //学生离校待审
    public static final String APP_ID_STUDENT_LEAVE_SCHOOL = "5602";

    //学期注册待审
    public static final String APP_ID_SEMESTER_REGISTER = "5603";

    //毕预离统计
    public static final String APP_ID_GRADUATE_HANDOVER_STATS = "5604";

    //毕预离申请信息
    public static final String APP_ID_GRADUATE_HANDOVER_APPLY_LIST = "5606";

    //会议纪要待审批
    public static final String APP_ID_MEETING_MINUTES = "5700";

    //管理员地位详情
    public static final String APP_ID_GRADUATE_ADMIN_APPROVE = "5001";

    //管理员记录明细
    public static final String APP_ID_GRADUATE_ADMIN_DONE_ITEM = "5002";

    //管理员流程查看
    public static final String APP_ID_GRADUATE_FLOW_CHECK = "5006";

    //学生毕预离待办明细
    public static final String APP_ID_GRADUATE_STUDENT_TODO_ITEM = "5101";

    //学生毕预离全部明细
    public static final String APP_ID_GRADUATE_STUDENT_ALL_ITEM = "5100";

    //管理员页面
    public static final String APP_ID_GRADUATE_ADMIN_ROLE = "5000";

    //查看教职工考勤记录页面
    public static final String APP_ID_GRADUATE_CHECK_RECORD = "5003";

    //查看异常学生名单
    public static final String APP_ID_GRADUATE_ABNORMAL_STUDENT_LIST = "5004";

    //查看教职工流程指南
    public static final String APP_ID_GRADUATE_FLOW_GUIDE = "5005";

    //待核查
    public static final String APP_ID_READY_CHECK = "5500";

    //已核查
    public static final String APP_ID_CHECK_ALREADY = "5501";

    //待上传
    public static final String APP_ID_READY_UPLOAD = "5502";

    //已上传
    public static final String APP_ID_UPLOAD_ALREADY = "5503";

    //心理健康已上传注册表待审核
    public static final String APP_ID_MENTAL_HEALTH_APPROVED_UPLOAD = "5504";

    //心理健康学生测试结果
    public static final String APP_ID_MENTAL_HEALTH_TEST_RESULT = "5560";

    //心理健康班主任重点关注学生
    public static final String APP_ID_MENTAL_HEALTH_CLASS_FOCUS_STUDENT = "5572";

    //心理健康班主任统计
    public static final String APP_ID_MENTAL_HEALTH_CLASS_COUNT = "5573";

    //心理健康院系重点关注学生
    public static final String APP_ID_MENTAL_HEALTH_ACADEMIC_FOCUS_STUDENT = "5562";

    //心理健康院系总数统计
    public static final String APP_ID_MENTAL_HEALTH_ACADEMIC_COUNT = "5563";

    //人文素质应用
    public static final String APP_ID_YOUTH_FUNCTION = "6200";

    //成绩及奖金管理
    public static final String APP_ID_STUDENT_BONUS_MANAGE = "6000";

    //顶梦空间
    public static final String APP_ID_DAO_MENG_KONG_JIAN_FUNCTION = "6201";

    //青鸟计划
    public static final String APP_ID_QING_NIAO_JI_HUA_FUNCTION = "6202";

    //志愿会
    public static final String APP_ID_ZHI_YUAN_HUI_FUNCTION = "6203";

    //采购数据
    public static final String APP_ID_CAI_GO_SHU_JU_FUNCTION = "6300";

    //系统维护待办
    public static final String APP_ID_REPORT_FIX = "6500";

    //服务大厅
    public static final String APP_ID_SERVICE_WORKBENCH = "7000";

    //本地学生画像
    public static final String APP_ID_LOCAL_STUDENT_PORTRAIT = "7410";

    //本地学生假单详情
    public static final String APP_ID_LOCAL_LEAVE_DETAIL = "7401";

    //主页
    public static final String APP_ID_MAIN_ACTIVITY = "7200";

    //服务 - 消息
    public static final String APP_ID_MAIN_ACTIVITY_NAV_MESSAGE = "7300";

    //所有服务
    public static final String APP_ID_SERVICE_MESSAGE_LIST = "7301";

    //学生日程
    public static final String APP_ID_DAILY_SCHEDULE = "7100";

    //日程详情
    public static final String APP_ID_DAILY_SCHEDULE_DETAIL = "7101";

    //新增日程
    public static final String APP_ID_DAILY_SCHEDULE_ADD = "7102";

    //学生系统任务列表
    public static final String APP_ID_STUDENT_SYSTEM_TASK_LIST = "6100";

    //心理健康辅导员修改重点关注
    public static final String APP_ID_MENTAL_HEALTH_CHANGE_FOCUS_FLAG_COUNSELLOR = "5579";

    //心理健康修改重点关注审核列表
    public static final String APP_ID_MENTAL_HEALTH_CHANGE_FOCUS_FLAG_APPROVE_LIST = "5581";

    //心理健康辅导员修改等级
    public static final String APP_ID_MENTAL_HEALTH_CHANGE_GRADE_LEVEL_COUNSELLOR = "5580";

    //心理健康修改等级审核列表
    public static final String APP_ID_MENTAL_HEALTH_CHANGE_GRADE_LEVEL_APPROVE_LIST = "5582";

    //心理健康领导统计
    public static final String APP_ID_MENTAL_HEALTH_LEADER_COUNT = "5591";

    //心理健康班主任核查
    public static final String APP_ID_MENTAL_HEALTH_CLASS_CHECK = "5571";

    //心理健康帮扶任务列表
    public static final String APP_ID_MENTAL_HEALTH_HELP_TASK_LIST = "5565";

    //心理健康咨询室申请
    public static final String APP_ID_MENTAL_HEALTH_APPLY_ROOM = "5564";

    //心理健康院系核查
    public static final String APP_ID_MENTAL_HEALTH_ACADEMIC_CHECK = "5561";

    //心理健康其他人关注学生列表
    public static final String APP_ID_MENTAL_HEALTH_OTHER_FOCUS_STUDENT = "5587";

    //心理健康管理员全校用户注册统计
    public static final String APP_ID_REGISTER_ADMIN_COUNT = "5854";

    //心理健康管理员已办
    public static final String APP_ID_REGISTER_ADMIN_DONE = "5851";

    //心理健康管理员待办
    public static final String APP_ID_REGISTER_ADMIN_TODO = "5850";

    //心理健康管理员指定年份学期
    public static final String APP_ID_REGISTER_ADMIN_SEMESTER = "5853";

    //心理健康管理员指定学年
    public static final String APP_ID_REGISTER_ADMIN_YEAR = "5852";

    //心理健康学生待办
    public static final String APP_ID_REGISTER_STUDENT_TODO_LIST = "5800";

    //心理健康学生已办
    public static final String APP_ID_REGISTER_STUDENT_DONE_LIST = "5801";

    //心理健康学生流程进度
    public static final String APP_ID_REGISTER_STUDENT_PROGRESS_STATUS = "5802";

    //心理健康教务处下学生注册待办
    public static final String APP_ID_REGISTER_ACADEMIC_MANAGER_TODO = "5861";

    //心理健康教务处下学生注册已办
    public static final String APP_ID_REGISTER_ACADEMIC_MANAGER_DONE = "5862";

    //心理健康院系周台账统计
    public static final String APP_ID_MENTAL_HEALTH_WEEK_LEDGER_ACADEMIC_COUNT = "5577";

    //心理健康班级周台账统计
    public static final String APP_ID_MENTAL_HEALTH_WEEK_LEDGER_CLASS_COUNT = "5578";

    //心理健康领导周台账统计
    public static final String APP_ID_MENTAL_HEALTH_WEEK_LEDGER_LEADER_COUNT = "5576";

    //教师课堂模式
    public static final String APP_ID_TEACHER_CLASS_MODE = "6420";

    //食堂投诉和建议
    public static final String APP_ID_CANTEEN_SUGGEST = "6404";

    //小工具-会议室预约申请
    public static final String APP_ID_MEETING_ROOM_APPLY = "902";

    //小工具-会议邀约（会议信息）
    public static final String APP_ID_MEETING_INFO = "67";

    //小工具-会议关联文件（文档查看）
    public static final String APP_ID_MEETING_COLLECTION = "137";

    //小工具-会议主题申报
    public static final String APP_ID_MEETING_TOPIC_APPLY = "133";

    //小工具-少工委会议纪要
    public static final String APP_ID_MEETING_MINUTES_SERVER = "827";

    //学生心理健康
    public static final String APP_ID_STUDENT_MENTAL_HEALTH = "901";

    //食堂活动
    public static final String APP_ID_CANTEEN_ACTIVITY = "6405";

    //食堂店铺详情
    public static final String APP_ID_CANTEEN_SHOP_DETAIL = "6402";

    //大厨介绍
    public static final String APP_ID_CANTEEN_CHEF_DETAIL = "6403";
}
