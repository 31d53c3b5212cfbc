/*
 * Maps numeric function ids from the app's menus and message payloads to screens. It either starts
 * a native activity directly, or first signs in to a separately hosted web system and then opens
 * that system's page in BrowserActivity. startActivityUtil is the menu entry point, and
 * startActivityTodo routes a JSON message body by its originBusinessId. Most web systems share one
 * chain: a GET fetches an RSA public key, the stored "cid" preference is encrypted with it, and a
 * POST exchanges the ciphertext for a token that is joined onto the page URL. Every request is an
 * asynchronous OkHttpUtils callback, so navigation happens later in onResponse. The "info"
 * SharedPreferences file supplies cid, tokens and credentials, and it also stores the meeting and
 * mental-health tokens those chains return.
 */
package com.brivavia.wisdom.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import cn.hutool.core.util.CharsetUtil;
import cn.hutool.core.util.HexUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.crypto.asymmetric.KeyType;
import cn.hutool.crypto.asymmetric.RSA;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.brivavia.wisdom.MainActivity;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseResponse;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.info.CardTokenInfo;
import com.brivavia.wisdom.bean.info.LoginMeetInfo;
import com.brivavia.wisdom.bean.info.PrintLoginTokenInfo;
import com.brivavia.wisdom.bean.info.RecordInfo;
import com.brivavia.wisdom.bean.info.StudentRecordLoginModel;
import com.brivavia.wisdom.bean.info.StudentRecordLoginParams;
import com.brivavia.wisdom.bean.model.JUrlModel;
import com.brivavia.wisdom.bean.model.LoginMeetModel;
import com.brivavia.wisdom.bean.model.PublicKeyModel;
import com.brivavia.wisdom.bean.model.UrlModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.oneCard.CardActivity;
import com.brivavia.wisdom.ui.activity.advice.AdviceListActivity;
import com.brivavia.wisdom.ui.activity.banwen.BanwenActivity;
import com.brivavia.wisdom.ui.activity.basicFunction.browser.BrowserActivity;
import com.brivavia.wisdom.ui.activity.basicFunction.workbench.ServiceWorkbenchActivity;
import com.brivavia.wisdom.ui.activity.canteen.CanteenActivityPageActivity;
import com.brivavia.wisdom.ui.activity.canteen.CanteenBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.canteen.CanteenHomeActivity;
import com.brivavia.wisdom.ui.activity.cgxt.CaiGou_Activity;
import com.brivavia.wisdom.ui.activity.cgxt.chayue.CgListActivity;
import com.brivavia.wisdom.ui.activity.count.CountBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.course.ClassListActivity;
import com.brivavia.wisdom.ui.activity.course.KeChengBiaoListActivity;
import com.brivavia.wisdom.ui.activity.dorm.StudentDormInfoActivity;
import com.brivavia.wisdom.ui.activity.gwpb.GongWen_Activity;
import com.brivavia.wisdom.ui.activity.gzcx.GongZiActivity;
import com.brivavia.wisdom.ui.activity.h5.message.ServiceMessageListActivity;
import com.brivavia.wisdom.ui.activity.hfxsc.LegalityReviewActivity;
import com.brivavia.wisdom.ui.activity.htsq.Htsq_Activity;
import com.brivavia.wisdom.ui.activity.ldhd.LeaderActiveActivity;
import com.brivavia.wisdom.ui.activity.leave.OutReportActivity;
import com.brivavia.wisdom.ui.activity.lettersAndVisits.LettersActivity;
import com.brivavia.wisdom.ui.activity.meeting.MeetingActivity;
import com.brivavia.wisdom.ui.activity.meeting.minutes.MeetingMinutesActivity;
import com.brivavia.wisdom.ui.activity.project.ProjectManagerSystemActivity;
import com.brivavia.wisdom.ui.activity.site.SiteBusinessActivity;
import com.brivavia.wisdom.ui.activity.solicitation.SolicitationActivity;
import com.brivavia.wisdom.ui.activity.student.graduate.GraduateBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.student.graduate.student.StudentTodoItemFunctionActivity;
import com.brivavia.wisdom.ui.activity.student.info.StudentCourseActivity;
import com.brivavia.wisdom.ui.activity.student.info.newInfo.ShowStudentPortraitActivity;
import com.brivavia.wisdom.ui.activity.student.leave.LeaveDetailActivity;
import com.brivavia.wisdom.ui.activity.student.leave.StudentLeaveBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.student.leave.teacher.TeacherLeaveTodoItemFunctionActivity;
import com.brivavia.wisdom.ui.activity.student.leaveSchool.LeaveSchoolApplyListActivity;
import com.brivavia.wisdom.ui.activity.student.mental.MentalBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.student.mental.WeekLedgerActivity;
import com.brivavia.wisdom.ui.activity.student.register.RegisterAcademicStatisticListActivity;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.RegisterBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.admin.RegisterAdminDoneItemFunctionActivity;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.admin.RegisterAdminTodoItemFunctionActivity;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.admin.RegisterSemesterFunctionActivity;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.admin.RegisterYearFunctionActivity;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.student.RegisterStudentTodoItemFunctionActivity;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.student.StudentRegisterDoneActivity;
import com.brivavia.wisdom.ui.activity.student.schedule.DailyScheduleList;
import com.brivavia.wisdom.ui.activity.student.schedule.StudentDailyScheduleActivity;
import com.brivavia.wisdom.ui.activity.student.schedule.StudentDailyScheduleAddActivity;
import com.brivavia.wisdom.ui.activity.student.schedule.StudentDailyScheduleDetailActivity;
import com.brivavia.wisdom.ui.activity.student.youth.YouthBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.work.StudentSystemTaskActivity;
import com.brivavia.wisdom.ui.activity.work.WorkBenchActivity;
import com.brivavia.wisdom.ui.activity.workApprove.WorkApproveActivity;
import com.brivavia.wisdom.ui.activity.xxbs.InfoSendListActivity;
import com.brivavia.wisdom.ui.activity.xxwj.FileSendListActivity;
import com.brivavia.wisdom.ui.activity.xxzx.NoticeSendListActivity;
import com.brivavia.wisdom.ui.activity.yjsy.YinJian_Activity;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能跳转
 */
public class StartActUtils {

    /**
     * Opens the function for a menu id. The id is matched as an exact string, and an unknown id
     * reaches default and does nothing. Before the switch, the method reads the stored cid and the
     * department role code from JUtils.getDepartRoleType. The role code drives the student/teacher
     * splits: any value of 100 or more takes the first branch. Most cases act only when
     * ToolUtils.isFastClick() returns true. Cases 30 to 90 (other than 77), 137, 5002 to 5006,
     * 5100, 6500 and 9999 start without that check.
     */
    public static void startActivityUtil(Context context, String id) {
        // cid is read once here with "" as the default. Case 766 tests it for emptiness, while
        // case 79 reads the same preference again itself.
        SharedPreferences preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        String cid = preferences.getString("cid", "");
        // This role code feeds every "100 <= department" split below. It is also tested against
        // the specific codes 1, 2, 3 and 20 in cases 772, 5854 and 824.
        int department = JUtils.getDepartRoleType(context);
        JUtils.getVisitRoleType(context);
        // Ids are compared as exact strings, so "0801" or " 801" would not match 801. Several ids
        // share one body by stacking case labels with no break between them.
        switch (id) {
            case "30"://合同申请
                // Native screens like this one need no network step, and the intent carries no
                // extras.
                context.startActivity(new Intent(context, Htsq_Activity.class));
                break;
            case "31"://场地借用申请
                context.startActivity(new Intent(context, SiteBusinessActivity.class));
                break;
            case "32"://印鉴申请
                context.startActivity(new Intent(context, YinJian_Activity.class));
                break;
            case "39"://工资查询
                context.startActivity(new Intent(context, GongZiActivity.class));
                break;
            case "40"://外出报备
                context.startActivity(new Intent(context, OutReportActivity.class));
                break;
            case "42"://学校文件
                // Opens the school-documents H5 home in BrowserActivity, with the current satoken
                // from JUtils.getSaToken appended as a query parameter. startActivityTodo opens
                // the detail page of the same system, with an id, for originBusinessId 42.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://docs.campus.example/h5/school-documents/incoming-document/home?satoken=" + JUtils.getSaToken(context)), context, BrowserActivity.class).putExtra("title", "学校文件").putExtra("isHideActivityTitle", true));
                break;
            case "45"://信息中心
                // This is the same pattern as case 42 for the information-center H5.
                // startActivityTodo uses the detail page of this system for originBusinessId 45.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://docs.campus.example/h5/information-center/accept/home?satoken=" + JUtils.getSaToken(context)), context, BrowserActivity.class).putExtra("title", "信息中心").putExtra("isHideActivityTitle", true));
                break;
            case "48"://采购项目
                context.startActivity(new Intent(context, CaiGou_Activity.class));
                break;
            case "54"://公文
                context.startActivity(new Intent(context, GongWen_Activity.class));
                break;
            case "67"://会议系统
                // The meeting system starts with getEncrypted: it fetches the meeting public key,
                // loginMeetingSystem signs in, and saveAutoLogin maps type "1" to MeetingActivity.
                // Ids 137, 827 and 5700 reuse this chain with types "2" and "3".
                getEncrypted(context, "1");
                break;
            case "77"://领导信箱
                // The activity starts only when isFastClick() returns true. A false result makes
                // the tap a no-op with no message.
                if (ToolUtils.isFastClick())
                    context.startActivity(new Intent(context, LettersActivity.class));
                break;
            case "78"://安保系统
                // goWeb posts the act code "abxt2" to the auth endpoint and opens whatever URL the
                // server returns, under this title. Case 80 uses the same path with act "mooc".
                goWeb(context, "abxt2", "安保系统");
                break;
            case "79"://宿舍系统
                // The dormitory system uses goRSA. It encrypts the stored cid with the dormitory
                // server's public key and logs in. Passing false makes goRSAUrl open the URL
                // returned by the login rather than the review page.
                goRSA(context, context.getSharedPreferences("info", Context.MODE_PRIVATE).getString("cid", ""), false);
                break;
            case "80"://教学空间
                goWeb(context, "mooc", "教学空间");
                break;
            case "81"://课程表
                context.startActivity(new Intent(context, KeChengBiaoListActivity.class));
                break;
            case "82"://课堂
                context.startActivity(new Intent(context, ClassListActivity.class));
                break;
            case "90"://三维校园
                // This fixed public page gets no app token. No isHideActivityTitle extra is added,
                // unlike the H5 systems of cases 42 and 45.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://720yun.com/t/738jepuyum5?scene_id=16018597"), context, BrowserActivity.class).putExtra("title", "三维校园"));
                break;
            case "801"://日照掌上12348
                if (ToolUtils.isFastClick())
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://publaw.12348.lvpin100.com/mwechat/#/theme/rizhaohome?mp=rizhao"), context, BrowserActivity.class).putExtra("title", "日照掌上12348"));
                break;
            case "802"://心理健康教育平台
                if (ToolUtils.isFastClick())
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.psy.com.cn/vue/school/87793"), context, BrowserActivity.class).putExtra("title", "心理健康教育平台"));
                break;
            case "107"://办文
                if (ToolUtils.isFastClick())
                    context.startActivity(new Intent(context, BanwenActivity.class));
                break;
            case "122"://图书馆预约
                if (ToolUtils.isFastClick()) {
                    // Codes of 100 and above take the student library chain. Every lower code,
                    // including 0 and negative values, takes the teacher variant.
                    if (100 <= department) {//学生
                        // The type string chooses the public-key host in getRsaKey and the login
                        // path in getFunctionToken. Library types later join their token with
                        // "?satoken=".
                        getRsaKey(context, "student-library-reservation");
                    } else {//老师
                        getRsaKey(context, "library-reservation");
                    }
                }
                break;
            case "123"://领导活动
                if (ToolUtils.isFastClick())
                    context.startActivity(new Intent(context, LeaderActiveActivity.class));
                break;
            case "131"://工程系统
                if (ToolUtils.isFastClick())
                    context.startActivity(new Intent(context, ProjectManagerSystemActivity.class));
                break;
            case "137"://征集
                // Id 137 also signs in to the meeting system; saveAutoLogin turns type "2" into
                // SolicitationActivity.
                getEncrypted(context, "2");
                break;
            case "6300"://采购信息
                if (ToolUtils.isFastClick())
                    context.startActivity(new Intent(context, CgListActivity.class));
                break;

            case "6100"://学生系统任务
                if (ToolUtils.isFastClick()) {
                    context.startActivity(new Intent(context, StudentSystemTaskActivity.class));
                }
                break;

            // Id 812 opens exactly the same task screen as 6100.
            case "812"://学生系统任务
                if (ToolUtils.isFastClick()) {
                    context.startActivity(new Intent(context, StudentSystemTaskActivity.class));
                }
                break;

            case "924"://心理健康
            // Id 5564 shares this body with 924 by falling through from the label above.
            case "5564":
                if (ToolUtils.isFastClick()) {
                    // getBaseSystemEncrypted sends "psychological" down the teacher login. There,
                    // getBaseSystemTeacherToken opens the counselling-room page with
                    // isAutoChangeTitle set.
                    getBaseSystemEncrypted(context, "psychological");
                }
                break;

            case "6000"://科创加分
            case "942"://科创加分
                if (ToolUtils.isFastClick()) {
                    // Both ids send "bonus", which is in the student list of
                    // getBaseSystemEncrypted, so the login goes to stu_login whatever the role.
                    getBaseSystemEncrypted(context, "bonus");
                }
                break;

            case "787"://休学管理
                if (ToolUtils.isFastClick()) {
                    // The teacher-side status changes (787, 790, 791, 788 and 949) all reach
                    // getBaseSystemTeacherToken. That method adds isBackWhenFinish to each of
                    // these pages.
                    getBaseSystemEncrypted(context, "teacherStop");
                }
                break;
            case "790"://复学管理
                if (ToolUtils.isFastClick()) {
                    getBaseSystemEncrypted(context, "teacherBack");
                }
                break;
            case "791"://退学管理
                if (ToolUtils.isFastClick()) {
                    getBaseSystemEncrypted(context, "teacherDrop");
                }
                break;
            case "788"://转专业管理
                if (ToolUtils.isFastClick()) {
                    getBaseSystemEncrypted(context, "teacherChangeMajor");
                }
                break;
            case "789":
                ToolUtils.isFastClick();
                break;
            case "949"://注销学籍
                if (ToolUtils.isFastClick()) {
                    getBaseSystemEncrypted(context, "teacherCancel");
                }
                break;
            case "855"://学生休学
                if (ToolUtils.isFastClick()) {
                    // The student-side counterparts (855 to 858) go through stu_login.
                    // getBaseSystemToken adds both isOpenImagePickerOnly and isBackWhenFinish for
                    // these four modules.
                    getBaseSystemEncrypted(context, "stop");
                }
                break;
            case "856"://学生转专业
                if (ToolUtils.isFastClick()) {
                    getBaseSystemEncrypted(context, "changeMajor");
                }
                break;
            case "857"://学生复学
                if (ToolUtils.isFastClick()) {
                    getBaseSystemEncrypted(context, "back");
                }
                break;
            case "858"://学生退学
                if (ToolUtils.isFastClick()) {
                    getBaseSystemEncrypted(context, "drop");
                }
                break;
            case "779"://考勤日历（教师）
                if (ToolUtils.isFastClick()) {
                    // "sskq_teacher" uses the teacher login but the same main48 title resource as
                    // the student "sskq" module of case 780.
                    getBaseSystemEncrypted(context, "sskq_teacher");
                }
                break;

            case "766"://一卡通
                if (ToolUtils.isFastClick()) {
                    // The campus card screen needs the stored cid. An empty or missing value
                    // (default "") shows a toast and CardActivity is not started.
                    if (TextUtils.isEmpty(cid)) {
                        com.hjq.toast.ToastUtils.show("请先去个人中心绑定校园卡！");
                    } else {
                        context.startActivity(new Intent(context, CardActivity.class));
                    }
                }
                break;

            case "780"://考勤日历（学生）
                if (ToolUtils.isFastClick()) {
                    getBaseSystemEncrypted(context, "sskq");
                }
                break;
            case "782"://课程
                if (ToolUtils.isFastClick())
                    context.startActivity(new Intent(context, StudentCourseActivity.class));
                break;
            case "807"://信息报送
                if (ToolUtils.isFastClick()) {
                    context.startActivity(new Intent(context, InfoSendListActivity.class));
                }
                break;
            case "817"://通知报送
                if (ToolUtils.isFastClick()) {
                    context.startActivity(new Intent(context, NoticeSendListActivity.class));
                }
                break;
            case "818"://文件报送
                if (ToolUtils.isFastClick()) {
                    context.startActivity(new Intent(context, FileSendListActivity.class));
                }
                break;
            case "932"://应急指挥
                if (ToolUtils.isFastClick())
                    getEmergencyCommand(context, "TEACHER_EMERGENCY_COMMAND", preferences.getString("satoken", ""));
                break;
            case "958"://团组请假
                if (ToolUtils.isFastClick()) {
                    if (100 <= department) {//学生
                        // The student module is in getBaseSystemEncrypted's student list, so it
                        // posts to stu_login. "group_leave_teacher" is in the teacher list and
                        // posts to teacher_login.
                        getBaseSystemEncrypted(context, "group_leave_student");
                    } else {
                        getBaseSystemEncrypted(context, "group_leave_teacher");
                    }
                }
                break;
            case "770"://通知
                if (ToolUtils.isFastClick()) {
                    if (100 <= department) {//学生
                        getBaseSystemEncrypted(context, "notify_student");
                    } else {
                        getBaseSystemEncrypted(context, "notify_teacher");
                    }
                }
                break;
            case "961"://教务考核
                if (ToolUtils.isFastClick()) {
                    if (100 <= department) {//学生
                        // getBaseSystemEncrypted renames both assessment values to "index" before
                        // login. The role is carried only by which login endpoint is chosen.
                        getBaseSystemEncrypted(context, "STUDENT_ACADEMIC_WORK_ASSESSMENT");
                    } else {
                        getBaseSystemEncrypted(context, "TEACHER_ACADEMIC_WORK_ASSESSMENT");
                    }
                }
                break;
            case "962"://项目经费
                if (ToolUtils.isFastClick()) {
                    // The funding, community and safety-education modules (962 to 964) have no
                    // role split; all three are in the teacher list.
                    getBaseSystemEncrypted(context, "funding");
                }
                break;
            case "963"://专业主题活动
                if (ToolUtils.isFastClick()) {
                    getBaseSystemEncrypted(context, "community");
                }
                break;
            case "964"://安全教育
                if (ToolUtils.isFastClick()) {
                    getBaseSystemEncrypted(context, "safetyEducation");
                }
                break;
            case "971"://预约心理咨询室
                if (ToolUtils.isFastClick()) {
                    if (100 <= department) {//学生
                        getBaseSystemEncrypted(context, "xlzxsyy_student");
                    } else {
                        getBaseSystemEncrypted(context, "xlzxsyy_teacher");
                    }
                }
                break;
            case "774"://学生请假
                if (ToolUtils.isFastClick()) {
                    // The title is a literal here, not a string resource as in the mental-health
                    // cases.
                    context.startActivity(new Intent(context, StudentLeaveBaseFunctionActivity.class).putExtra("title", "学生请假"));
                }
                break;
            case "772"://学生请假统计
                if (ToolUtils.isFastClick()) {
                    // Only role code 3 gets the leave statistics screen. Every other code,
                    // students included, gets the teacher leave to-do list titled as a leave
                    // screen.
                    if (3 == department) {
                        context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                .putExtra("title", "学生请销假统计")
                                .putExtra("type", "INTENT_VALUE_STUDENT_LEAVE_INFO"));
                    } else {
                        context.startActivity(new Intent(context, TeacherLeaveTodoItemFunctionActivity.class).putExtra("title", "学生请假"));
                    }
                }
                break;
            case "776"://报事审批
                if (ToolUtils.isFastClick())
                    context.startActivity(new Intent(context, WorkApproveActivity.class));
                break;
            case "941"://建议列表
                if (ToolUtils.isFastClick())
                    context.startActivity(new Intent(context, AdviceListActivity.class));
                break;
            case "931"://优秀展示
                if (ToolUtils.isFastClick()) {
                    // This split asks JUtils.getIsTeacher instead of comparing the department
                    // code. Both results are renamed to "excellent" before login.
                    if (JUtils.getIsTeacher(context)) {//老师
                        getBaseSystemEncrypted(context, "teacher_excellent");
                    } else {
                        getBaseSystemEncrypted(context, "student_excellent");
                    }
                }
                break;
            case "945"://学籍证明自助打印
                if (ToolUtils.isFastClick()) {
                    if (100 <= department) {//学生
                        // Both qualification-print types use the print server's key endpoint.
                        // getFunctionToken then picks stu_login or teacher_login from the prefix.
                        getRsaKey(context, "student_qualification_print");
                    } else {
                        getRsaKey(context, "teacher_qualification_print");
                    }
                }
                break;
            case "946"://迎新报到
                // Welcome check-in has one type for every role, and getFunctionToken always posts
                // it to the welcome server's teacher_login path.
                if (ToolUtils.isFastClick()) getRsaKey(context, "welcome");
                break;
            case "6420"://在线教学
                if (ToolUtils.isFastClick()) {
                    if (100 <= department) {//学生
                        // Online-teaching types are the only ones whose key request error shows a
                        // hint to switch to the campus LAN.
                        getRsaKey(context, "online-student");
                    } else {
                        getRsaKey(context, "online-teach");
                    }
                }
                break;
            case "952": //合法性审核
                if (ToolUtils.isFastClick()) {
                    context.startActivity(new Intent(context, LegalityReviewActivity.class));
                }
                break;
            case "951"://校园环境报修（老师/学生）
                if (ToolUtils.isFastClick()) {
                    if (100 <= department) {//学生
                        // Both repair types share the repair host. Their pages open at the data
                        // URL returned by the login, joined with token and satoken.
                        getRsaKey(context,"school-report-fix-students");
                    } else {
                        getRsaKey(context,"school-report-fix-teacher");
                    }
                }
                break;
            case "6500"://添加报修（老师/学生）
                // No isFastClick() check wraps this split, unlike case 951. The add variants open
                // a fixed report-add page instead of the returned URL.
                if (100 <= department) {//学生
                    getRsaKey(context, "school-report-fix-add-students");
                } else {
                    getRsaKey(context, "school-report-fix-add-teacher");
                }
                break;
            case "950"://国际生
                if (ToolUtils.isFastClick()) {
                    if (100 <= department) {//学生
                        // The student type here is "international-students", with no student-
                        // prefix. getFunctionToken maps it to the student login path and the
                        // prefixed one to the teacher path.
                        getRsaKey(context,"international-students");
                    } else {
                        getRsaKey(context,"teacher-international-students");
                    }
                }
                break;
            case "957"://实习管理（老师/学生）
                if (ToolUtils.isFastClick()) {
                    if (100 <= department) {//学生
                        getRsaKey(context, "student-internship-management");
                    } else {
                        getRsaKey(context, "teacher-internship-management");
                    }
                }
                break;
            case "966"://日职通（老师/学生）
            // Id 1000000 shares this body with 966. Pass types are among those whose token is
            // joined with "?satoken=".
            case "1000000":
                if (ToolUtils.isFastClick()) {
                    if (100 <= department) {//学生
                        getRsaKey(context, "student-rizhi-pass");
                    } else {
                        getRsaKey(context, "teacher-rizhi-pass");
                    }
                }
                break;
            case "965"://民主测评
                // Democratic evaluation and personnel management (970) share the personnel host's
                // key endpoint but use different login paths.
                if (ToolUtils.isFastClick()) getRsaKey(context, "teacher-people-evaluation");
                break;
            case "970"://人事管理系统
            case "1000002":
                // Id 1000002 shares this body. This type is the only one for which
                // getFunctionToken sends a module other than "ea".
                if (ToolUtils.isFastClick()) getRsaKey(context, "teacher-personnel-management");
                break;
            case "972"://智慧党建
            case "1000001":
                // Id 1000001 shares this body. Its page alone is opened with the mCustomTheme
                // extra set to SplashTheme.
                if (ToolUtils.isFastClick()) getRsaKey(context, "teacher-party-construction");
                break;
            case "5551"://集中处置（待审核）
                if (ToolUtils.isFastClick()) {
                    // Mental-health pages all reuse MentalBaseFunctionActivity. The "type" extra
                    // selects the page, and the title comes from a string resource.
                    context.startActivity(new Intent(context, MentalBaseFunctionActivity.class)
                            .putExtra("title", context.getString(R.string.mental_health_centralize_ready_approve_hint))
                            .putExtra("type", "INTENT_VALUE_CENTRALIZE_TODO"));
                }
                break;
            case "5552"://集中处置（已通过）
                if (ToolUtils.isFastClick()) {
                    context.startActivity(new Intent(context, MentalBaseFunctionActivity.class)
                            .putExtra("title", context.getString(R.string.mental_health_centralize_approved_hint))
                            .putExtra("type", "INTENT_VALUE_CENTRALIZE_APPROVED"));
                }
                break;
            case "5572"://班级重点关注学生
                if (ToolUtils.isFastClick()) {
                    context.startActivity(new Intent(context, MentalBaseFunctionActivity.class)
                            .putExtra("title", context.getString(R.string.mental_health_centralize_focus_student))
                            .putExtra("type", "INTENT_VALUE_CLASS_FOCUS_LIST"));
                }
                break;
            case "5562"://重点关注学生
                if (ToolUtils.isFastClick()) {
                    // Ids 5562 and 5572 share a title resource and differ only in the type extra:
                    // the class-scoped list versus the general list.
                    context.startActivity(new Intent(context, MentalBaseFunctionActivity.class)
                            .putExtra("title", context.getString(R.string.mental_health_centralize_focus_student))
                            .putExtra("type", "INTENT_VALUE_FOCUS_LIST"));
                }
                break;
            case "5563"://心理委员人数
                if (ToolUtils.isFastClick()) {
                    context.startActivity(new Intent(context, MentalBaseFunctionActivity.class)
                            .putExtra("title", context.getString(R.string.mental_health_leader_count))
                            .putExtra("type", "INTENT_VALUE_LEADER_COUNT"));
                }
                break;
            case "5573"://心理委员人数
                if (ToolUtils.isFastClick()) {
                    // Id 5573 starts exactly the same screen with the same extras as 5563.
                    context.startActivity(new Intent(context, MentalBaseFunctionActivity.class)
                            .putExtra("title", context.getString(R.string.mental_health_leader_count))
                            .putExtra("type", "INTENT_VALUE_LEADER_COUNT"));
                }
                break;
            case "5561"://心理检查
                if (ToolUtils.isFastClick())
                    context.startActivity(new Intent(context, MentalBaseFunctionActivity.class)
                            .putExtra("title", context.getString(R.string.mental_check))
                            .putExtra("type", "INTENT_VALUE_ADMIN_ROLE"));
                break;
            case "5560"://测试结果
                if (ToolUtils.isFastClick()) {
                    context.startActivity(new Intent(context, MentalBaseFunctionActivity.class)
                            .putExtra("title", context.getString(R.string.mental_health_test_result))
                            .putExtra("type", "INTENT_VALUE_TEST_RESULT_LIST"));
                }
                break;
            case "5579"://重点关注学生更换
                if (ToolUtils.isFastClick()) {
                    context.startActivity(new Intent(context, MentalBaseFunctionActivity.class)
                            .putExtra("title", context.getString(R.string.mental_health_change_focus_flag))
                            .putExtra("type", "INTENT_VALUE_COUNSELLOR_CHANGE_FOCUS_FLAG_LIST"));
                }
                break;
            case "5580"://降级的学生
                if (ToolUtils.isFastClick()) {
                    context.startActivity(new Intent(context, MentalBaseFunctionActivity.class)
                            .putExtra("title", context.getString(R.string.mental_health_change_grade_level))
                            .putExtra("type", "INTENT_VALUE_COUNSELLOR_CHANGE_GRADE_LEVEL"));
                }
                break;
            case "5581"://重点关注学生修改审批
                if (ToolUtils.isFastClick()) {
                    context.startActivity(new Intent(context, MentalBaseFunctionActivity.class)
                            .putExtra("title", context.getString(R.string.mental_health_change_focus_flag))
                            .putExtra("type", "INTENT_VALUE_COUNSELLOR_CHANGE_FOCUS_FLAG_APPROVE_LIST"));
                }
                break;
            case "5582"://降级的学生 修改审批
                if (ToolUtils.isFastClick()) {
                    context.startActivity(new Intent(context, MentalBaseFunctionActivity.class)
                            .putExtra("title", context.getString(R.string.mental_health_change_grade_level))
                            .putExtra("type", "INTENT_VALUE_COUNSELLOR_CHANGE_GRADE_LEVEL_APPROVE_LIST"));
                }
                break;
            case "5576"://周台账-全部
                // The three weekly-ledger ids differ only in the "type" extra passed to
                // WeekLedgerActivity.
                if (ToolUtils.isFastClick())
                    context.startActivity(new Intent(context, WeekLedgerActivity.class).
                            putExtra("type", "allType"));
                break;
            case "5577"://周台账-本学院
                if (ToolUtils.isFastClick())
                    context.startActivity(new Intent(context, WeekLedgerActivity.class).
                            putExtra("type", "academic_id"));
                break;
            case "5578"://周台账-本班
                if (ToolUtils.isFastClick())
                    context.startActivity(new Intent(context, WeekLedgerActivity.class).
                            putExtra("type", "class_id"));
                break;
            case "5565"://求助任务列表
                if (ToolUtils.isFastClick())
                    context.startActivity(new Intent(context, MentalBaseFunctionActivity.class).
                            putExtra("title", context.getString(R.string.mental_health_help_task_list))
                            .putExtra("type", "INTENT_VALUE_HELP_TASK_LIST"));
                break;
            case "5571"://心理委员上报检查
                if (ToolUtils.isFastClick())
                    context.startActivity(new Intent(context, MentalBaseFunctionActivity.class)
                            .putExtra("title", context.getString(R.string.mental_check))
                            .putExtra("type", "INTENT_VALUE_MENTAL_CHECK"));
                break;
            case "901"://心理健康
                // Id 901 goes through getMentalHealthRsaKey, which stores the mental-health key
                // and token. It picks the landing page from JUtils.getMentalRoleType, not from the
                // department code read above.
                if (ToolUtils.isFastClick()) getMentalHealthRsaKey(context);
                break;
            case "5500"://待检查
                if (ToolUtils.isFastClick())
                    context.startActivity(new Intent(context, MentalBaseFunctionActivity.class)
                            .putExtra("title", context.getString(R.string.mental_health_ready_check))
                            .putExtra("type", "INTENT_VALUE_READY_CHECK_LIST"));
                break;
            case "5501"://已检查
                if (ToolUtils.isFastClick())
                    context.startActivity(new Intent(context, MentalBaseFunctionActivity.class)
                            .putExtra("title", context.getString(R.string.mental_health_check_already))
                            .putExtra("type", "INTENT_VALUE_READY_CHECK_ALREADY_LIST"));
                break;
            case "5504"://上报学生审核驳回
                if (ToolUtils.isFastClick())
                    context.startActivity(new Intent(context, MentalBaseFunctionActivity.class)
                            .putExtra("title", context.getString(R.string.base_item_approve_deny))
                            .putExtra("type", "INTENT_VALUE_UPLOAD_APPROVE_DENY_LIST"));
                break;
            case "827"://会议纪要
            case "5700"://会议纪要
                if (ToolUtils.isFastClick())
                    getEncrypted(context, "3");
                break;
            case "806"://注册
                if (ToolUtils.isFastClick()) {
                    if (100 <= department) {//在校生
                        // Both branches open the same register screen with the same title. Only
                        // the role value in "type" differs.
                        context.startActivity(new Intent(context, RegisterBaseFunctionActivity.class).putExtra("title", context.getString(R.string.register_base_title)).putExtra("type", "INTENT_VALUE_STUDENT_ROLE"));
                    } else {
                        context.startActivity(new Intent(context, RegisterBaseFunctionActivity.class).putExtra("title", context.getString(R.string.register_base_title)).putExtra("type", "INTENT_VALUE_ADMIN_ROLE"));
                    }
                }
                break;
            case "808"://周主题班会
                if (ToolUtils.isFastClick()) {
                    if (100 <= department) {//学生
                        getBaseSystemEncrypted(context, "zztbh_student");
                    } else {
                        getBaseSystemEncrypted(context, "zztbh_teacher");
                    }
                }
                break;
            //------------毕业相关
            case "820"://毕业
                if (ToolUtils.isFastClick())
                    context.startActivity(new Intent(context, GraduateBaseFunctionActivity.class)
                            .putExtra("title", context.getString(R.string.graduate_handover))
                            .putExtra("type", "INTENT_VALUE_ADMIN_ROLE"));
                break;
            case "821"://毕业管理
                if (ToolUtils.isFastClick()) {
                    if (100 <= department) {//在校生
                        // Students and other codes get different title resources as well as
                        // different role values for the graduate screen.
                        context.startActivity(new Intent(context, GraduateBaseFunctionActivity.class)
                                .putExtra("title", context.getString(R.string.graduate_handover))
                                .putExtra("type", "INTENT_VALUE_STUDENT_ROLE"));
                    } else {
                        context.startActivity(new Intent(context, GraduateBaseFunctionActivity.class)
                                .putExtra("title", context.getString(R.string.graduate_manage))
                                .putExtra("type", "INTENT_VALUE_COUNSELLOR_ROLE"));
                    }
                }
                break;
            case "5000"://待办事项
                if (ToolUtils.isFastClick())
                    context.startActivity(new Intent(context, GraduateBaseFunctionActivity.class)
                            .putExtra("title", context.getString(R.string.todo_item))
                            .putExtra("type", "INTENT_VALUE_ADMIN_TODO_ITEM"));
                break;
            case "5001"://待审批
                if (ToolUtils.isFastClick())
                    context.startActivity(new Intent(context, GraduateBaseFunctionActivity.class)
                            .putExtra("title", context.getString(R.string.ready_approve))
                            .putExtra("type", "INTENT_VALUE_ADMIN_READY_APPROVE"));
                break;
            case "5002"://已办事项
                context.startActivity(new Intent(context, GraduateBaseFunctionActivity.class)
                        .putExtra("title", context.getString(R.string.done_item))
                        .putExtra("type", "INTENT_VALUE_ADMIN_DONE_ITEM"));
                break;
            case "5003"://审核记录
                context.startActivity(new Intent(context, GraduateBaseFunctionActivity.class)
                        .putExtra("title", context.getString(R.string.check_record))
                        .putExtra("type", "INTENT_VALUE_CHECK_RECORD"));
                break;
            case "5004"://异常学生名单
                context.startActivity(new Intent(context, GraduateBaseFunctionActivity.class)
                        .putExtra("title", context.getString(R.string.abnormal_student_list))
                        .putExtra("type", "INTENT_VALUE_ABNORMAL_STUDENT_LIST"));
                break;
            case "5005"://流程指引
                context.startActivity(new Intent(context, GraduateBaseFunctionActivity.class)
                        .putExtra("title", context.getString(R.string.flow_guide))
                        .putExtra("type", "INTENT_VALUE_STUDENT_FLOW_IMAGE"));
                break;
            case "5006"://流程查看
                context.startActivity(new Intent(context, GraduateBaseFunctionActivity.class)
                        .putExtra("title", context.getString(R.string.flow_check))
                        .putExtra("type", "INTENT_VALUE_SHOW_STUDENT_PROGRESS"));
                break;
            case "5100"://待办事项
                // Ids 5100 and 5101 open the same student to-do activity with "list" and "dolist"
                // respectively; only 5101 is guarded.
                context.startActivity(new Intent(context, StudentTodoItemFunctionActivity.class)
                        .putExtra("title", context.getString(R.string.todo_item))
                        .putExtra("type", "list"));
                break;
            case "5101":
                if (ToolUtils.isFastClick()) {
                    context.startActivity(new Intent(context, StudentTodoItemFunctionActivity.class)
                            .putExtra("title", context.getString(R.string.todo_item))
                            .putExtra("type", "dolist"));
                }
                break;
            case "5800"://待办事项
                if (ToolUtils.isFastClick()) {
                    // Ids 5800 and 5801 differ in the title resource and in "dolist" versus
                    // "donelist".
                    context.startActivity(new Intent(context, RegisterStudentTodoItemFunctionActivity.class)
                            .putExtra("title", context.getString(R.string.todo_item))
                            .putExtra("type", "dolist"));
                }
                break;
            case "5801"://已办事项
                if (ToolUtils.isFastClick()) {
                    context.startActivity(new Intent(context, RegisterStudentTodoItemFunctionActivity.class)
                            .putExtra("title", context.getString(R.string.done_item))
                            .putExtra("type", "donelist"));
                }
                break;
            case "5802"://我的注册
                if (ToolUtils.isFastClick()) {
                    context.startActivity(new Intent(context, StudentRegisterDoneActivity.class)
                            .putExtra("title", "我的注册")
                            .putExtra("type", "donelist"));
                }
                break;
            case "5850"://待办事项
                if (ToolUtils.isFastClick()) {
                    // The registration admin ids 5850 to 5853 all send "donelist" as type. Each
                    // opens a different activity class, so the class, not the extra, tells them
                    // apart.
                    context.startActivity(new Intent(context, RegisterAdminTodoItemFunctionActivity.class)
                            .putExtra("title", "待办事项")
                            .putExtra("type", "donelist"));
                }
                break;
            case "5851"://已办事项
                if (ToolUtils.isFastClick()) {
                    context.startActivity(new Intent(context, RegisterAdminDoneItemFunctionActivity.class)
                            .putExtra("title", "已办事项")
                            .putExtra("type", "donelist"));
                }
                break;
            case "5852"://学年注册
                if (ToolUtils.isFastClick()) {
                    context.startActivity(new Intent(context, RegisterYearFunctionActivity.class)
                            .putExtra("title", "学年注册")
                            .putExtra("type", "donelist"));
                }
                break;
            case "5853"://学期注册
                if (ToolUtils.isFastClick()) {
                    context.startActivity(new Intent(context, RegisterSemesterFunctionActivity.class)
                            .putExtra("title", "学期注册")
                            .putExtra("type", "donelist"));
                }
                break;
            case "5854"://注册统计
                if (ToolUtils.isFastClick()) {
                    // This return ends startActivityUtil at once for codes of 100 and above. Codes
                    // 1, 2 and 20 then open the academic statistics list, code 3 opens the count
                    // screen, and any other code starts nothing.
                    if (100 <= department) return;
                    if (1 == department) {
                        context.startActivity(new Intent(context, RegisterAcademicStatisticListActivity.class));
                    } else if (3 == department) {
                        context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                .putExtra("title", "注册统计")
                                .putExtra("type", "INTENT_VALUE_REGISTER_INFO"));
                    } else if (2 == department || 20 == department) {
                        context.startActivity(new Intent(context, RegisterAcademicStatisticListActivity.class));
                    }
                }
                break;
            case "5603"://注册统计
                if (ToolUtils.isFastClick()) {
                    // Id 5603 opens the same count screen and type as the role-3 branch of 5854,
                    // with a different title and no role check.
                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                            .putExtra("title", "学期注册统计")
                            .putExtra("type", "INTENT_VALUE_REGISTER_INFO"));
                }
                break;
            case "928"://青年
            case "6200":
                // Id 6200 shares this body with 928.
                if (ToolUtils.isFastClick())
                    context.startActivity(new Intent(context, YouthBaseFunctionActivity.class));
                break;
            case "6201"://到梦空间
                if (ToolUtils.isFastClick()) {
                    // getLaunchIntentForPackage returns null when the package is not installed or
                    // has no launcher activity, which is the case the toast reports.
                    Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.jingcai.apps.qualitydev");
                    if (intent != null) {
                        // setFlags replaces any flags the launch intent already carried with
                        // NEW_TASK alone.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else {
                        com.hjq.toast.ToastUtils.show("未发现设备中有到梦空间App");
                    }
                }
                break;
            case "6202"://小程序
                if (ToolUtils.isFastClick()) {
                    com.hjq.toast.ToastUtils.show("该功能为小程序，请打开微信搜索");
                }
                break;
            case "6203"://志愿汇
                if (ToolUtils.isFastClick()) {
                    // This is the same installed-app launch pattern as 6201, with its own package
                    // name and toast.
                    Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.zzw.october");
                    if (intent != null) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else {
                        com.hjq.toast.ToastUtils.show("未发现设备中有志愿汇App");
                    }
                }
                break;
            case "1000005"://智慧舆情
                // Public opinion has only a teacher type. Its key and login endpoints come from
                // ApiService constants rather than literals.
                if (ToolUtils.isFastClick()) getRsaKey(context, "teacher-public-opinion");
                break;
            case "930"://食堂
                if (ToolUtils.isFastClick())
                    context.startActivity(new Intent(context, CanteenHomeActivity.class));
                break;
            case "882"://学生宿舍信息
                if (ToolUtils.isFastClick())
                    context.startActivity(new Intent(context, StudentDormInfoActivity.class));
                break;
            case "6402"://新菜推荐
                if (ToolUtils.isFastClick())
                    context.startActivity(new Intent(context, CanteenBaseFunctionActivity.class).putExtra("type", "INTENT_VALUE_NEW_FOOD_LIST"));
                break;
            case "6403"://食堂大厨
                if (ToolUtils.isFastClick())
                    context.startActivity(new Intent(context, CanteenBaseFunctionActivity.class).putExtra("title", "").putExtra("type", "INTENT_VALUE_CHEF_LIST"));
                break;
            case "6404"://建议反馈
                if (ToolUtils.isFastClick())
                    context.startActivity(new Intent(context, CanteenBaseFunctionActivity.class).putExtra("title", "").putExtra("type", "INTENT_VALUE_SUGGEST_ADD"));
                break;
            case "6405"://活动发布
                if (ToolUtils.isFastClick())
                    context.startActivity(new Intent(context, CanteenActivityPageActivity.class));
                break;
            case "7000"://服务大厅
                if (ToolUtils.isFastClick())
                    context.startActivity(new Intent(context, ServiceWorkbenchActivity.class));
                break;
            case "7300"://消息提示
                if (ToolUtils.isFastClick())
                    context.startActivity(new Intent(context, MainActivity.class).putExtra("id", "20"));
                break;
            case "7301"://消息中心
                if (ToolUtils.isFastClick())
                    context.startActivity(new Intent(context, ServiceMessageListActivity.class));
                break;
            case "9999"://工作台
                context.startActivity(new Intent(context, WorkBenchActivity.class));
                break;
            case "5600"://学生统计
                if (ToolUtils.isFastClick())
                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                            .putExtra("title", "学生信息统计")
                            .putExtra("type", "INTENT_VALUE_STUDENT_INFO"));
                break;
            case "784"://学生信息统计
                if (ToolUtils.isFastClick())
                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                            .putExtra("title", "学生信息统计")
                            .putExtra("type", "INTENT_VALUE_STUDENT_INFO_TEST"));
                break;
            case "5601"://学生请销假统计
                if (ToolUtils.isFastClick()) {
                    // Id 5601 opens the same screen and extras as the role-3 branch of case 772.
                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                            .putExtra("title", "学生请销假统计")
                            .putExtra("type", "INTENT_VALUE_STUDENT_LEAVE_INFO"));
                }
                break;
            case "5604"://毕业生离校交接统计
                if (ToolUtils.isFastClick()) {
                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                            .putExtra("title", "毕业离校交接统计")
                            .putExtra("type", "INTENT_VALUE_HANDOVER_INFO"));
                }
                break;
            case "824"://毕业生离校交接统计
                if (ToolUtils.isFastClick()) {
                    // Only role codes 1, 2, 3 and 20 open handover statistics from 824, and other
                    // codes do nothing. Id 5604 opens the same screen with no role check.
                    if (1 == department || 2 == department || 20 == department || 3 == department)
                        context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                .putExtra("title", "毕业离校交接统计")
                                .putExtra("type", "INTENT_VALUE_HANDOVER_INFO"));
                }
                break;
            case "5606"://延期离校申请
                if (ToolUtils.isFastClick()) {
                    context.startActivity(new Intent(context, LeaveSchoolApplyListActivity.class));
                }
                break;
            case "7100"://日程
                if (ToolUtils.isFastClick())
                    context.startActivity(new Intent(context, StudentDailyScheduleActivity.class));
                break;
            case "7102"://添加日程
                if (ToolUtils.isFastClick())
                    context.startActivity(new Intent(context, StudentDailyScheduleAddActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Handles a message or to-do payload. The body is a flat JSON object parsed into a
     * String-to-String map. originBusinessId picks the destination, and other keys (detailId,
     * idCard, comeType, bpmStatus, revocable, scrollType, content) fill the extras. Ids with no
     * case, and 79, open nothing. Parsing at the top sits outside the try, so a malformed body
     * throws to the caller. Only errors raised inside the switch are caught and printed.
     */
    public static void startActivityTodo(Context context, String mTransformMessageBody) {
        context.getSharedPreferences("info", Context.MODE_PRIVATE);
        KLog.json(mTransformMessageBody);
        // The Gson instance is built with the project's GsonTypeAdapterFactory. The 7101 case
        // reuses it to parse the nested content string.
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory()).create();
        HashMap<String, String> map = gson.fromJson(mTransformMessageBody, new TypeToken<HashMap<String, String>>() {
        }.getType());

        try {
            // The lookup passes through ToolUtils.getEmptyCheck before reaching the switch. If the
            // body was empty or null, Gson returns a null map, map.get throws here, and the catch
            // below handles it.
            switch (ToolUtils.getEmptyCheck(map.get("originBusinessId"))) {
                case "42":
                    // This detail page adds the payload's detailId as "id" next to the satoken,
                    // unlike the home page opened from the menu.
                    context.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("https://docs.campus.example/h5/school-documents/incoming-document/detail?satoken=" + JUtils.getSaToken(context) + "&id=" + ToolUtils.getEmptyCheck(map.get("detailId"))), context, BrowserActivity.class).putExtra("title", "学校文件").putExtra("isHideActivityTitle", true));
                    break;
                case "45":
                    context.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("https://docs.campus.example/h5/information-center/accept/detail?satoken=" + JUtils.getSaToken(context) + "&id=" + ToolUtils.getEmptyCheck(map.get("detailId"))), context, BrowserActivity.class).putExtra("title", "信息中心").putExtra("isHideActivityTitle", true));
                    break;
                case "7410"://学生基本信息
                    // The payload's idCard is passed to the portrait screen under the extra name
                    // "sfz".
                    context.startActivity(new Intent(context, ShowStudentPortraitActivity.class).putExtra("sfz", map.get("idCard")));
                    break;
                case "7401"://请假审批详情
                    // revocable is compared with the string "true", so a missing key or any other
                    // text gives false for the boolean "action" extra. bpmStatus is passed on as
                    // "status".
                    context.startActivity(new Intent(context, LeaveDetailActivity.class).putExtra("id", map.get("detailId")).putExtra("comeType", map.get("comeType")).putExtra("status", map.get("bpmStatus")).putExtra("action", "true".equals(map.get("revocable"))));
                    break;
                case "7000"://服务大厅
                    if (ToolUtils.isFastClick())
                        context.startActivity(new Intent(context, ServiceWorkbenchActivity.class).putExtra("type", map.get("scrollType")));
                    break;
                case "7101"://日程详情
                    if (ToolUtils.isFastClick()) {
                        // content is itself a JSON string for a DailyScheduleList. It is parsed
                        // once to log its re-serialized form and again to build the Serializable
                        // extra.
                        KLog.json(map.get("content"));
                        KLog.json(com.blankj.utilcode.util.GsonUtils.toJson(gson.fromJson(map.get("content"), DailyScheduleList.class)));
                        context.startActivity(new Intent(context, StudentDailyScheduleDetailActivity.class).putExtra("content", (Serializable) gson.fromJson(map.get("content"), DailyScheduleList.class)));
                    }
                    break;
                // Id 79 is matched and does nothing.
                case "79":
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs in at ApiService.getParamUrl("auth"), then opens the URL in the response's data in
     * BrowserActivity under title. The form POST carries the app token, the act code passed in
     * url, and the stored "password" and "id" preferences (as uid). A transport failure shows
     * base_server, and a false success flag shows the server message. Any exception, such as a
     * parse failure or missing data, shows base_error, because all response handling sits in one
     * try.
     */
    private static void goWeb(Context context, String url, String title) {
        SharedPreferences preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        String path = ApiService.getParamUrl("auth");
        KLog.d(path);
        OkHttpUtils
                .post()
                .url(path)
                .addParams("token", JUtils.getToken(context))
                .addParams("act", url)//类型
                .addParams("password", preferences.getString("password", ""))
                .addParams("uid", preferences.getString("id", ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        com.hjq.toast.ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("返回------>", response);
                            // Unqualified GsonUtils resolves to a class in this package, not the
                            // blankj class that later methods name in full.
                            final UrlModel urlModel = GsonUtils.fromJson(response, UrlModel.class);
                            if (urlModel.isSuccess()) {
                                context.startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse(urlModel.getData().getUrl()), context, BrowserActivity.class)
                                        .putExtra("title", title));
                            } else {
                                com.hjq.toast.ToastUtils.show(urlModel.getMessage());
                            }
                        } catch (Exception e) {//异常
                            com.hjq.toast.ToastUtils.show(R.string.base_error);
                        }
                    }
                });
    }

    /**
     * First step of the dormitory login. It fetches the dormitory server's public key and encrypts
     * cid as UTF-8 bytes with Hutool's RSA, using only that public key. It then Base64-encodes the
     * ciphertext and hands it to goRSAUrl with isJump unchanged. A false success flag shows the
     * server message. Any exception shows base_error, including a JSONException thrown by
     * goRSAUrl, which runs inside this try.
     */
    private static void goRSA(Context context, String cid, boolean isJump) {
        String path = "https://dorm.campus.example/dmp/secure/publicKey";
        OkHttpUtils.get()
                .url(path)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        com.hjq.toast.ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            PublicKeyModel publicKeyModel = GsonUtils.fromJson(response, PublicKeyModel.class);
                            if (publicKeyModel.getSuccess()) {
                                // The private key is passed as null because this side only
                                // encrypts with the public key string it just received.
                                RSA rsa = new RSA(null, publicKeyModel.getResult());
                                // Base64.DEFAULT inserts line breaks every 76 characters and ends
                                // with a newline, so the idCard value sent on contains them.
                                goRSAUrl(context, Base64.encodeToString(rsa.encrypt(StrUtil.bytes(cid, CharsetUtil.CHARSET_UTF_8), KeyType.PublicKey), Base64.DEFAULT), isJump);
                            } else
                                com.hjq.toast.ToastUtils.show(publicKeyModel.getMessage());
                        } catch (Exception e) {//异常
                            com.hjq.toast.ToastUtils.show(R.string.base_error);
                        }
                    }
                });
    }

    /**
     * Posts the encrypted cid as the idCard field of a JSON body to the dormitory login. On
     * success it opens the dormitory H5 in BrowserActivity with camera-only and hidden-title
     * extras. With isJump true, the URL is the review page built from the returned token; with
     * false, result.url is opened as given. A false success flag shows the server message, or the
     * fixed fallback text passed to ToolUtils.getEmptyCheck.
     */
    private static void goRSAUrl(Context context, String cid, boolean isJump) throws JSONException {
        String path = "https://dorm.campus.example/dmp/m/login/";
        JSONObject jsonObject = new JSONObject();
        // JSONObject.put declares JSONException, which this method rethrows. goRSA's try turns
        // such a failure into the base_error toast.
        jsonObject.put("idCard", cid);
        OkHttpUtils.postString()
                .url(path)
                .content(jsonObject.toString())
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        com.hjq.toast.ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        KLog.json("返回------>", response);
                        JUrlModel model = GsonUtils.fromJson(response, JUrlModel.class);
                        if (model.getSuccess()) {
                            // The only caller in this class passes false, so the branch below that
                            // uses result.url is the one menu id 79 reaches.
                            if (isJump) {
                                context.startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("https://dorm.campus.example/h5/#/pages/review/index?token=" + model.getResult().getToken()), context, BrowserActivity.class).putExtra("isOpenCameraOnly", true).putExtra("isHideActivityTitle", true).putExtra("title", "宿管系统"));
                            } else {
                                context.startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse(model.getResult().getUrl()), context, BrowserActivity.class).putExtra("isOpenCameraOnly", true).putExtra("isHideActivityTitle", true).putExtra("title", "宿管系统"));
                            }
                        } else {
                            com.hjq.toast.ToastUtils.show(ToolUtils.getEmptyCheck(model.getMessage(), "无权限，请联系管理员！"));
                        }
                    }
                });
    }

    /**
     * 获取密钥
     */

    private static void getEncrypted(Context context, String type) {
        // First step of the meeting login, shared by the meeting, solicitation and minutes ids. It
        // fetches the public key, then calls loginMeetingSystem with the key and type. On success
        // the key is also saved under "key". The login uses its key argument, not the stored one,
        // so the order of these two lines does not affect it. A false success flag does nothing
        // visible; transport errors show base_meeting_server.
        String url = "https://meeting.campus.example/cms/m/public-key";//地址
        KLog.d(url);
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        com.hjq.toast.ToastUtils.show(R.string.base_meeting_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        KLog.json("---------->" + response);
                        PublicKeyModel model = GsonUtils.fromJson(response, PublicKeyModel.class);
                        if (model.getSuccess()) {
                            loginMeetingSystem(context, model.getResult(), type);
                            context.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("key", model.getResult()).apply();
                        }
                    }
                });
    }

    /**
     * 会议系统登陆
     */

    private static void loginMeetingSystem(Context context, String key, String type) {
        // Encrypts the stored cid with the meeting public key using Hutool's RSA, and sends it as
        // a hex string in the login URL path with no form fields. With a 1024-bit key, for
        // example, the ciphertext is 128 bytes and becomes a 256-character hex segment. On success
        // the returned token and user id go to saveAutoLogin; otherwise the server message is
        // shown.
        SharedPreferences preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        String cid = preferences.getString("cid", "");
        RSA rsa = new RSA(null, key);
        byte[] encrypt = rsa.encrypt(cid, KeyType.PublicKey);//加密
        String url = "https://meeting.campus.example/cms/m/login/" + HexUtil.encodeHexStr(encrypt);//地址
        KLog.d("--------- " + url);
        OkHttpUtils.post()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        com.hjq.toast.ToastUtils.show(R.string.base_meeting_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LoginMeetModel model = GsonUtils.fromJson(response, LoginMeetModel.class);
                        if (model.getSuccess()) {
                            // The user id nested in result.userInfo is what saveAutoLogin stores
                            // as "muid".
                            saveAutoLogin(context, model.getResult().getToken(), model.getResult().getUserInfo().getId(), type);//自动登陆
                        } else {
                            com.hjq.toast.ToastUtils.show(model.getMessage());
                        }
                    }
                });
    }

    /**
     * Stores the meeting token and user id as "meeting_token" and "muid", then opens the screen
     * for type: "1" is MeetingActivity, "2" is SolicitationActivity and "3" is
     * MeetingMinutesActivity. Any other type only saves the values. apply() updates the in-memory
     * preferences at once, so the opened activity sees the new values even though the disk write
     * happens later.
     */
    private static void saveAutoLogin(Context context, String token, String mid, String type) {
        try {
            context.getSharedPreferences("info", Context.MODE_PRIVATE).edit()
                    .putString("meeting_token", token).putString("muid", mid).apply();
            if ("1".equals(type))
                context.startActivity(new Intent(context, MeetingActivity.class));
            else if ("2".equals(type))
                context.startActivity(new Intent(context, SolicitationActivity.class));
            else if ("3".equals(type))
                context.startActivity(new Intent(context, MeetingMinutesActivity.class));
        } catch (Exception e) {//异常
            e.printStackTrace();
        }
    }

    /**
     * 获取公钥
     * 心理健康
     */
    private static void getMentalHealthRsaKey(Context context) {
        // Key step of the mental-health login. It sends a GET to idcard/publickey on the
        // mental-health base URL, with the app token in X-Access-Token, and passes the result
        // string to getMentalHealthToken. The progress dialog shown here stays up on success and
        // is cancelled by the token request's callbacks. Each failure path in this method cancels
        // it directly.
        String path = ApiService.getMentalHealthUrl("idcard/publickey");
        KLog.d(path);
        ToolUtils.showProgressDialog(context, context.getString(R.string.loading_function));
        OkHttpUtils.get()
                .url(path)//地址
                .addHeader("X-Access-Token", JUtils.getToken(context))//验证
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToolUtils.cancelProgressDialog();
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JBaseResponse<String> baseResponse;
                            // A TypeToken is used so that the generic JBaseResponse<String> keeps
                            // its type argument when parsed.
                            baseResponse = com.blankj.utilcode.util.GsonUtils.fromJson(response, new TypeToken<JBaseResponse<String>>() {
                            }.getType());
                            if (baseResponse.getSuccess()) {//请求成功
                                getMentalHealthToken(context, baseResponse.getResult());
                            } else {//请求失败
                                ToolUtils.cancelProgressDialog();
                            }

                        } catch (Exception e) {
                            ToolUtils.cancelProgressDialog();
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取Token
     * 心理健康
     */
    private static void getMentalHealthToken(Context context, String rsaKey) {
        // Encrypts cid with the Base64 key and posts it as the idCard field of a RecordInfo JSON
        // body to idcard/login. On success it saves the key and token as MENTAL_HEALTH_KEY and
        // MENTAL_HEALTH_TOKEN, then routes by JUtils.getMentalRoleType. Role 30 gets the leader
        // menu, roles 10, 11, 12 and 20 get the admin-and-class menu, and role 0 gets the class
        // menu. Any other role stores the token without opening a screen.
        SharedPreferences preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        String path = ApiService.getMentalHealthUrl("idcard/login");
        KLog.d(path);
        String cid = preferences.getString("cid", "");
        RecordInfo recordInfo = new RecordInfo();
        // Blankj's EncryptUtils is used with a 1024-bit RSA/None/PKCS1Padding setup, which allows
        // at most 117 plaintext bytes (128 minus 11 of padding). getBytes() uses UTF-8 on Android,
        // so an 18-character ASCII value is 18 bytes. The Base64 ciphertext bytes are turned back
        // into a String for the JSON field.
        recordInfo.setIdCard(ConvertUtils.bytes2String(EncryptUtils.encryptRSA2Base64(cid.getBytes(), EncodeUtils.base64Decode(rsaKey.getBytes()), 1024, "RSA/None/PKCS1Padding")));//加密
        String requestBody = com.blankj.utilcode.util.GsonUtils.toJson(recordInfo);
        OkHttpUtils
                .postString()
                .url(path)
                .content(requestBody)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToolUtils.cancelProgressDialog();
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // The dialog is cancelled before parsing, so it closes on every reply,
                            // even one that later throws.
                            ToolUtils.cancelProgressDialog();
                            KLog.json(response);
                            JBaseResponse<CardTokenInfo> cardTokenInfo = com.blankj.utilcode.util.GsonUtils.fromJson(response, new TypeToken<JBaseResponse<CardTokenInfo>>() {
                            }.getType());
                            if (cardTokenInfo.getSuccess()) {
                                // Both values are written before the activity starts. apply()
                                // updates the in-memory copy immediately.
                                preferences.edit().putString("MENTAL_HEALTH_KEY", rsaKey).putString("MENTAL_HEALTH_TOKEN", cardTokenInfo.getResult().getToken()).apply();
                                // This role code comes from getMentalRoleType, a different scale
                                // from the department code used by startActivityUtil.
                                int department = JUtils.getMentalRoleType(context);
                                if (30 == department) {
                                    context.startActivity(new Intent(context, MentalBaseFunctionActivity.class)
                                            .putExtra("title", context.getString(R.string.mental_health))
                                            .putExtra("type", "INTENT_VALUE_LEADER_ROLE_BASE_FUNCTION"));
                                } else if (20 == department || 10 == department) {
                                    context.startActivity(new Intent(context, MentalBaseFunctionActivity.class)
                                            .putExtra("title", context.getString(R.string.mental_health))
                                            .putExtra("type", "INTENT_VALUE_ADMIN_AND_CLASS_ROLE_BASE_FUNCTION"));
                                } else if (11 == department || 12 == department) {
                                    context.startActivity(new Intent(context, MentalBaseFunctionActivity.class)
                                            .putExtra("title", context.getString(R.string.mental_health))
                                            .putExtra("type", "INTENT_VALUE_ADMIN_AND_CLASS_ROLE_BASE_FUNCTION"));
                                } else if (0 == department) {
                                    context.startActivity(new Intent(context, MentalBaseFunctionActivity.class)
                                            .putExtra("title", context.getString(R.string.mental_health))
                                            .putExtra("type", "INTENT_VALUE_CLASS_ROLE_BASE_FUNCTION"));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取RSA
     * 学生工作信息管理平台
     */
    private static void getBaseSystemEncrypted(Context context, String module) {
        // Key step for the student-work platform. It sends a GET to mobile_auth/public_key on the
        // mental-health base URL with the app token, then routes the module to the student login
        // (getBaseSystemToken) or the teacher login (getBaseSystemTeacherToken). Four menu values
        // are renamed on the way: the two excellent modules become "excellent" and the two
        // ACADEMIC_WORK_ASSESSMENT modules become "index". The token methods and the server
        // therefore see those names. A module in none of the lists goes to neither login.
        String path = ApiService.getMentalHealthUrl("mobile_auth/public_key");
        KLog.d(path);
        ToolUtils.showProgressDialog(context, context.getString(R.string.loading_function));
        OkHttpUtils.get()
                .url(path)//地址.
                .addHeader("X-Access-Token", JUtils.getToken(context))//验证.
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json(response);
                            JBaseResponse<String> baseResponse;
                            baseResponse = com.blankj.utilcode.util.GsonUtils.fromJson(response, new TypeToken<JBaseResponse<String>>() {
                            }.getType());
                            if (baseResponse.getSuccess()) {//请求成功
                                // Each name in this student list has a matching case in
                                // getBaseSystemToken's switch, which opens its page after login.
                                if ("stop".equals(module) ||//休学
                                        "drop".equals(module) ||//退学
                                        "back".equals(module) ||//复学
                                        "changeMajor".equals(module) ||//转专业
                                        "bonus".equals(module) ||//科创加分
                                        "group_leave_student".equals(module) || "sskq".equals(module) || "notify_student".equals(module) || "zztbh_student".equals(module) || "xlzxsyy_student".equals(module)) {//学生
                                    getBaseSystemToken(context, baseResponse.getResult(), module);
                                } else if ("teacherStop".equals(module) ||//休学管理
                                        "teacherDrop".equals(module) ||//退学管理
                                        "teacherBack".equals(module) ||//复学管理
                                        "teacherChangeMajor".equals(module) ||//转专业管理
                                        "teacherCancel".equals(module) ||//注销学籍管理
                                        "psychological".equals(module) ||//心理健康
                                        "activityManage".equals(module) ||
                                        "activityReservation".equals(module) ||
                                        "activityReservationExamine".equals(module) ||
                                        "activitySupplementExamine".equals(module) ||
                                        "group_leave_teacher".equals(module) ||//团组请假
                                        "funding".equals(module) ||//项目经费
                                        "community".equals(module) ||//专业主题活动
                                        "safetyEducation".equals(module) ||//安全教育
                                        "sskq_teacher".equals(module)//老师
                                        || "notify_teacher".equals(module) || "zztbh_teacher".equals(module) || "xlzxsyy_teacher".equals(module)) {
                                    // For a page to open after login, a name routed here needs a
                                    // matching case in getBaseSystemTeacherToken's switch.
                                    getBaseSystemTeacherToken(context, baseResponse.getResult(), module);
                                } else if ("student_excellent".equals(module)) {//学生
                                    // "excellent" and "index" are shared by both token methods.
                                    // Which login endpoint is called is what distinguishes the
                                    // role.
                                    getBaseSystemToken(context, baseResponse.getResult(), "excellent");
                                } else if ("teacher_excellent".equals(module)) {//老师
                                    getBaseSystemTeacherToken(context, baseResponse.getResult(), "excellent");
                                } else if ("STUDENT_ACADEMIC_WORK_ASSESSMENT".equals(module)) {//学生教务考核
                                    getBaseSystemToken(context, baseResponse.getResult(), "index");
                                } else if ("TEACHER_ACADEMIC_WORK_ASSESSMENT".equals(module)) {//老师教务考核
                                    getBaseSystemTeacherToken(context, baseResponse.getResult(), "index");
                                }
                            } else {//请求失败
                                // A false success flag only closes the dialog; no message is
                                // shown.
                                ToolUtils.cancelProgressDialog();
                            }
                        } catch (Exception e) {
                            ToolUtils.cancelProgressDialog();
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取Token
     * 学生工作信息管理平台
     */
    private static void getBaseSystemToken(Context context, String key, String module) {
        // Student login for the student-work platform. It encrypts cid with the platform key as
        // getMentalHealthToken does, and posts idCard, publicKeyBase64 and module as JSON to
        // mobile_auth/stu_login. On success it opens result.url plus "?token=" plus the token in
        // BrowserActivity. The title and tag come from the module's string resource. The dialog
        // left open by getBaseSystemEncrypted is cancelled before parsing, so it closes on every
        // reply.
        SharedPreferences preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        String path = ApiService.getMentalHealthUrl("mobile_auth/stu_login");
        KLog.d(path);
        String cid = preferences.getString("cid", "");
        StudentRecordLoginParams loginParams = new StudentRecordLoginParams();
        loginParams.setIdCard(ConvertUtils.bytes2String(EncryptUtils.encryptRSA2Base64(cid.getBytes(), EncodeUtils.base64Decode(key.getBytes()), 1024, "RSA/None/PKCS1Padding")));//加密.
        // The Base64 key is echoed back as publicKeyBase64 alongside the ciphertext it encrypted.
        loginParams.setPublicKeyBase64(key);
        // module is sent as received, already renamed to "excellent" or "index" by
        // getBaseSystemEncrypted where that applies.
        loginParams.setModule(module);
        String requestBody = com.blankj.utilcode.util.GsonUtils.toJson(loginParams);
        KLog.json(requestBody);
        OkHttpUtils
                .postString()
                .url(path)
                .content(requestBody)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToolUtils.cancelProgressDialog();
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            ToolUtils.cancelProgressDialog();
                            KLog.json(response);
                            JBaseResponse<StudentRecordLoginModel> studentCardTokenInfo = com.blankj.utilcode.util.GsonUtils.fromJson(response, new TypeToken<JBaseResponse<StudentRecordLoginModel>>() {
                            }.getType());
                            if (studentCardTokenInfo.getSuccess()) {//请求成功
                                // A module with no case here completes the login and opens
                                // nothing.
                                switch (module) {
                                    case "back"://复学
                                        // For example, url "/h5/back" and token "T1" give
                                        // "/h5/back?token=T1". The same string is used as the
                                        // intent data and as the "url" extra.
                                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse(studentCardTokenInfo.getResult().getUrl() + "?token=" + studentCardTokenInfo.getResult().getToken()), context, BrowserActivity.class)
                                                .putExtra("WEB_VIEW_GO_BACK_ENABLE", true)
                                                .putExtra("title", context.getString(R.string.resumption_function_title))
                                                .putExtra("tag", context.getString(R.string.resumption_function_title))
                                                .putExtra("isOpenImagePickerOnly", true)
                                                .putExtra("isBackWhenFinish", true)
                                                .putExtra("isHideActivityTitle", true)
                                                .putExtra("url", studentCardTokenInfo.getResult().getUrl() + "?token=" + studentCardTokenInfo.getResult().getToken()));
                                        break;
                                    case "changeMajor"://转专业
                                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse(studentCardTokenInfo.getResult().getUrl() + "?token=" + studentCardTokenInfo.getResult().getToken()), context, BrowserActivity.class)
                                                .putExtra("WEB_VIEW_GO_BACK_ENABLE", true)
                                                .putExtra("title", context.getString(R.string.adjust_major_function_title))
                                                .putExtra("tag", context.getString(R.string.adjust_major_function_title))
                                                .putExtra("isOpenImagePickerOnly", true)
                                                .putExtra("isBackWhenFinish", true)
                                                .putExtra("isHideActivityTitle", true)
                                                .putExtra("url", studentCardTokenInfo.getResult().getUrl() + "?token=" + studentCardTokenInfo.getResult().getToken()));
                                        break;
                                    case "drop"://退学
                                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse(studentCardTokenInfo.getResult().getUrl() + "?token=" + studentCardTokenInfo.getResult().getToken()), context, BrowserActivity.class)
                                                .putExtra("WEB_VIEW_GO_BACK_ENABLE", true)
                                                .putExtra("title", context.getString(R.string.drop_out_function_title))
                                                .putExtra("tag", context.getString(R.string.drop_out_function_title))
                                                .putExtra("isOpenImagePickerOnly", true)
                                                .putExtra("isBackWhenFinish", true)
                                                .putExtra("isHideActivityTitle", true)
                                                .putExtra("url", studentCardTokenInfo.getResult().getUrl() + "?token=" + studentCardTokenInfo.getResult().getToken()));
                                        break;
                                    case "stop"://休学
                                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse(studentCardTokenInfo.getResult().getUrl() + "?token=" + studentCardTokenInfo.getResult().getToken()), context, BrowserActivity.class)
                                                .putExtra("WEB_VIEW_GO_BACK_ENABLE", true)
                                                .putExtra("title", context.getString(R.string.suspend_title))
                                                .putExtra("tag", context.getString(R.string.suspend_title))
                                                .putExtra("isOpenImagePickerOnly", true)
                                                .putExtra("isBackWhenFinish", true)
                                                .putExtra("isHideActivityTitle", true)
                                                .putExtra("url", studentCardTokenInfo.getResult().getUrl() + "?token=" + studentCardTokenInfo.getResult().getToken()));
                                        break;
                                    case "group_leave_student"://团组请假
                                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse(studentCardTokenInfo.getResult().getUrl() + "?token=" + studentCardTokenInfo.getResult().getToken()), context, BrowserActivity.class)
                                                .putExtra("WEB_VIEW_GO_BACK_ENABLE", true)
                                                .putExtra("title", context.getString(R.string.group_leave))
                                                .putExtra("tag", context.getString(R.string.group_leave))
                                                .putExtra("isBackWhenFinish", true)
                                                .putExtra("isHideActivityTitle", true)
                                                .putExtra("url", studentCardTokenInfo.getResult().getUrl() + "?token=" + studentCardTokenInfo.getResult().getToken()));
                                        break;
                                    case "sskq"://实时考勤
                                        // sskq and the student cases after it, apart from
                                        // excellent, carry neither the picker extra nor
                                        // isBackWhenFinish.
                                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse(studentCardTokenInfo.getResult().getUrl() + "?token=" + studentCardTokenInfo.getResult().getToken()), context, BrowserActivity.class)
                                                .putExtra("WEB_VIEW_GO_BACK_ENABLE", true)
                                                .putExtra("title", context.getString(R.string.main48))
                                                .putExtra("tag", context.getString(R.string.main48))
                                                .putExtra("isHideActivityTitle", true)
                                                .putExtra("url", studentCardTokenInfo.getResult().getUrl() + "?token=" + studentCardTokenInfo.getResult().getToken()));
                                        break;
                                    case "zztbh_student"://周主题班会
                                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse(studentCardTokenInfo.getResult().getUrl() + "?token=" + studentCardTokenInfo.getResult().getToken()), context, BrowserActivity.class)
                                                .putExtra("WEB_VIEW_GO_BACK_ENABLE", true)
                                                .putExtra("title", context.getString(R.string.week_class_meeting))
                                                .putExtra("tag", context.getString(R.string.week_class_meeting))
                                                .putExtra("isHideActivityTitle", true)
                                                .putExtra("url", studentCardTokenInfo.getResult().getUrl() + "?token=" + studentCardTokenInfo.getResult().getToken()));
                                        break;
                                    case "notify_student"://通知
                                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse(studentCardTokenInfo.getResult().getUrl() + "?token=" + studentCardTokenInfo.getResult().getToken()), context, BrowserActivity.class)
                                                .putExtra("WEB_VIEW_GO_BACK_ENABLE", true)
                                                .putExtra("title", context.getString(R.string.student_message))
                                                .putExtra("tag", context.getString(R.string.student_message))
                                                .putExtra("isHideActivityTitle", true)
                                                .putExtra("url", studentCardTokenInfo.getResult().getUrl() + "?token=" + studentCardTokenInfo.getResult().getToken()));
                                        break;
                                    case "bonus"://科创加分
                                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse(studentCardTokenInfo.getResult().getUrl() + "?token=" + studentCardTokenInfo.getResult().getToken()), context, BrowserActivity.class)
                                                .putExtra("WEB_VIEW_GO_BACK_ENABLE", true)
                                                .putExtra("title", context.getString(R.string.bonus_manage))
                                                .putExtra("tag", context.getString(R.string.bonus_manage))
                                                .putExtra("isHideActivityTitle", true)
                                                .putExtra("url", studentCardTokenInfo.getResult().getUrl() + "?token=" + studentCardTokenInfo.getResult().getToken()));
                                        break;
                                    case "xlzxsyy_student"://预约心理咨询室
                                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse(studentCardTokenInfo.getResult().getUrl() + "?token=" + studentCardTokenInfo.getResult().getToken()), context, BrowserActivity.class)
                                                .putExtra("WEB_VIEW_GO_BACK_ENABLE", true)
                                                .putExtra("title", context.getString(R.string.mental_health_counselor_appointment))
                                                .putExtra("tag", context.getString(R.string.mental_health_counselor_appointment))
                                                .putExtra("isHideActivityTitle", true)
                                                .putExtra("url", studentCardTokenInfo.getResult().getUrl() + "?token=" + studentCardTokenInfo.getResult().getToken()));
                                        break;
                                    case "index"://学生教务考核
                                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse(studentCardTokenInfo.getResult().getUrl() + "?token=" + studentCardTokenInfo.getResult().getToken()), context, BrowserActivity.class)
                                                .putExtra("WEB_VIEW_GO_BACK_ENABLE", true)
                                                .putExtra("title", context.getString(R.string.academic_assessment))
                                                .putExtra("tag", context.getString(R.string.academic_assessment))
                                                .putExtra("isHideActivityTitle", true)
                                                .putExtra("url", studentCardTokenInfo.getResult().getUrl() + "?token=" + studentCardTokenInfo.getResult().getToken()));
                                        break;
                                    case "excellent"://学生优秀展示
                                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse(studentCardTokenInfo.getResult().getUrl() + "?token=" + studentCardTokenInfo.getResult().getToken()), context, BrowserActivity.class)
                                                .putExtra("WEB_VIEW_GO_BACK_ENABLE", true)
                                                .putExtra("title", context.getString(R.string.excellent_title))
                                                .putExtra("tag", context.getString(R.string.excellent_title))
                                                .putExtra("isOpenImagePickerOnly", true)
                                                .putExtra("isHideActivityTitle", true)
                                                .putExtra("url", studentCardTokenInfo.getResult().getUrl() + "?token=" + studentCardTokenInfo.getResult().getToken()));
                                        break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取Token
     * 学生工作信息管理平台
     */
    private static void getBaseSystemTeacherToken(Context context, String key, String module) {
        // Teacher counterpart of getBaseSystemToken. It uses the same encryption and JSON body,
        // posted to mobile_auth/teacher_login, with its own module switch. Most teacher pages add
        // isBackWhenFinish; sskq_teacher, notify_teacher, zztbh_teacher, xlzxsyy_teacher and
        // excellent do not. psychological also sets isAutoChangeTitle, and excellent alone sets
        // isOpenImagePickerOnly.
        SharedPreferences preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        String path = ApiService.getMentalHealthUrl("mobile_auth/teacher_login");
        KLog.d(path);
        String cid = preferences.getString("cid", "");
        StudentRecordLoginParams loginParams = new StudentRecordLoginParams();
        loginParams.setIdCard(ConvertUtils.bytes2String(EncryptUtils.encryptRSA2Base64(cid.getBytes(), EncodeUtils.base64Decode(key.getBytes()), 1024, "RSA/None/PKCS1Padding")));//加密.
        loginParams.setPublicKeyBase64(key);
        loginParams.setModule(module);
        String requestBody = com.blankj.utilcode.util.GsonUtils.toJson(loginParams);
        KLog.json(requestBody);
        OkHttpUtils
                .postString()
                .url(path)
                .content(requestBody)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToolUtils.cancelProgressDialog();
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // The dialog is cancelled before parsing, so it closes on every reply.
                            ToolUtils.cancelProgressDialog();
                            KLog.json(response);
                            JBaseResponse<StudentRecordLoginModel> studentCardTokenInfo = com.blankj.utilcode.util.GsonUtils.fromJson(response, new TypeToken<JBaseResponse<StudentRecordLoginModel>>() {
                            }.getType());
                            if (studentCardTokenInfo.getSuccess()) {//请求成功
                                // As in the student switch, the URL is result.url plus "?token="
                                // plus the token, used both as intent data and as the "url" extra.
                                switch (module) {
                                    case "teacherBack"://复学管理
                                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse(studentCardTokenInfo.getResult().getUrl() + "?token=" + studentCardTokenInfo.getResult().getToken()), context, BrowserActivity.class)
                                                .putExtra("WEB_VIEW_GO_BACK_ENABLE", true)
                                                .putExtra("title", context.getString(R.string.resumption_manage_title))
                                                .putExtra("tag", context.getString(R.string.resumption_manage_title))
                                                .putExtra("isHideActivityTitle", true)
                                                .putExtra("isBackWhenFinish", true)
                                                .putExtra("url", studentCardTokenInfo.getResult().getUrl() + "?token=" + studentCardTokenInfo.getResult().getToken()));
                                        break;
                                    case "teacherDrop"://退学管理
                                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse(studentCardTokenInfo.getResult().getUrl() + "?token=" + studentCardTokenInfo.getResult().getToken()), context, BrowserActivity.class)
                                                .putExtra("WEB_VIEW_GO_BACK_ENABLE", true)
                                                .putExtra("title", context.getString(R.string.drop_out_manage_title))
                                                .putExtra("tag", context.getString(R.string.drop_out_manage_title))
                                                .putExtra("isHideActivityTitle", true)
                                                .putExtra("isBackWhenFinish", true)
                                                .putExtra("url", studentCardTokenInfo.getResult().getUrl() + "?token=" + studentCardTokenInfo.getResult().getToken()));
                                        break;
                                    case "teacherChangeMajor"://转专业管理
                                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse(studentCardTokenInfo.getResult().getUrl() + "?token=" + studentCardTokenInfo.getResult().getToken()), context, BrowserActivity.class)
                                                .putExtra("WEB_VIEW_GO_BACK_ENABLE", true)
                                                .putExtra("title", context.getString(R.string.adjust_major_manage_title))
                                                .putExtra("tag", context.getString(R.string.adjust_major_manage_title))
                                                .putExtra("isHideActivityTitle", true)
                                                .putExtra("isBackWhenFinish", true)
                                                .putExtra("url", studentCardTokenInfo.getResult().getUrl() + "?token=" + studentCardTokenInfo.getResult().getToken()));
                                        break;
                                    case "teacherStop"://休学管理
                                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse(studentCardTokenInfo.getResult().getUrl() + "?token=" + studentCardTokenInfo.getResult().getToken()), context, BrowserActivity.class)
                                                .putExtra("WEB_VIEW_GO_BACK_ENABLE", true)
                                                .putExtra("title", context.getString(R.string.suspend_manage_title))
                                                .putExtra("tag", context.getString(R.string.suspend_manage_title))
                                                .putExtra("isHideActivityTitle", true)
                                                .putExtra("isBackWhenFinish", true)
                                                .putExtra("url", studentCardTokenInfo.getResult().getUrl() + "?token=" + studentCardTokenInfo.getResult().getToken()));
                                        break;
                                    case "safetyEducation"://安全教育
                                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse(studentCardTokenInfo.getResult().getUrl() + "?token=" + studentCardTokenInfo.getResult().getToken()), context, BrowserActivity.class)
                                                .putExtra("WEB_VIEW_GO_BACK_ENABLE", true)
                                                .putExtra("title", context.getString(R.string.safe_education))
                                                .putExtra("tag", context.getString(R.string.safe_education))
                                                .putExtra("isBackWhenFinish", true)
                                                .putExtra("isHideActivityTitle", true)
                                                .putExtra("url", studentCardTokenInfo.getResult().getUrl() + "?token=" + studentCardTokenInfo.getResult().getToken()));
                                        break;
                                    case "teacherCancel"://注销学籍管理
                                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse(studentCardTokenInfo.getResult().getUrl() + "?token=" + studentCardTokenInfo.getResult().getToken()), context, BrowserActivity.class)
                                                .putExtra("WEB_VIEW_GO_BACK_ENABLE", true)
                                                .putExtra("title", context.getString(R.string.cancel_school_registration))
                                                .putExtra("tag", context.getString(R.string.cancel_school_registration))
                                                .putExtra("isHideActivityTitle", true)
                                                .putExtra("isBackWhenFinish", true)
                                                .putExtra("url", studentCardTokenInfo.getResult().getUrl() + "?token=" + studentCardTokenInfo.getResult().getToken()));
                                        break;
                                    case "sskq_teacher"://实时考勤
                                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse(studentCardTokenInfo.getResult().getUrl() + "?token=" + studentCardTokenInfo.getResult().getToken()), context, BrowserActivity.class)
                                                .putExtra("WEB_VIEW_GO_BACK_ENABLE", true)
                                                .putExtra("title", context.getString(R.string.main48))
                                                .putExtra("tag", context.getString(R.string.main48))
                                                .putExtra("isHideActivityTitle", true)
                                                .putExtra("url", studentCardTokenInfo.getResult().getUrl() + "?token=" + studentCardTokenInfo.getResult().getToken()));
                                        break;
                                    case "psychological"://心理咨询室申请
                                        // psychological is the only page in either token method
                                        // that sets isAutoChangeTitle to true.
                                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse(studentCardTokenInfo.getResult().getUrl() + "?token=" + studentCardTokenInfo.getResult().getToken()), context, BrowserActivity.class)
                                                .putExtra("WEB_VIEW_GO_BACK_ENABLE", true)
                                                .putExtra("title", context.getString(R.string.mental_health_apply_room))
                                                .putExtra("tag", context.getString(R.string.mental_health_apply_room))
                                                .putExtra("isAutoChangeTitle", true)
                                                .putExtra("isBackWhenFinish", true)
                                                .putExtra("isHideActivityTitle", true)
                                                .putExtra("url", studentCardTokenInfo.getResult().getUrl() + "?token=" + studentCardTokenInfo.getResult().getToken()));
                                        break;
                                    case "group_leave_teacher"://团组请假
                                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse(studentCardTokenInfo.getResult().getUrl() + "?token=" + studentCardTokenInfo.getResult().getToken()), context, BrowserActivity.class)
                                                .putExtra("WEB_VIEW_GO_BACK_ENABLE", true)
                                                .putExtra("title", context.getString(R.string.group_leave))
                                                .putExtra("tag", context.getString(R.string.group_leave))
                                                .putExtra("isHideActivityTitle", true)
                                                .putExtra("isBackWhenFinish", true)
                                                .putExtra("url", studentCardTokenInfo.getResult().getUrl() + "?token=" + studentCardTokenInfo.getResult().getToken()));
                                        break;
                                    case "funding"://项目经费
                                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse(studentCardTokenInfo.getResult().getUrl() + "?token=" + studentCardTokenInfo.getResult().getToken()), context, BrowserActivity.class)
                                                .putExtra("WEB_VIEW_GO_BACK_ENABLE", true)
                                                .putExtra("title", context.getString(R.string.funding_subject_active))
                                                .putExtra("tag", context.getString(R.string.funding_subject_active))
                                                .putExtra("isBackWhenFinish", true)
                                                .putExtra("isHideActivityTitle", true)
                                                .putExtra("url", studentCardTokenInfo.getResult().getUrl() + "?token=" + studentCardTokenInfo.getResult().getToken()));
                                        break;
                                    case "community"://专业主题活动
                                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse(studentCardTokenInfo.getResult().getUrl() + "?token=" + studentCardTokenInfo.getResult().getToken()), context, BrowserActivity.class)
                                                .putExtra("WEB_VIEW_GO_BACK_ENABLE", true)
                                                .putExtra("title", context.getString(R.string.community_subject_active))
                                                .putExtra("tag", context.getString(R.string.community_subject_active))
                                                .putExtra("isBackWhenFinish", true)
                                                .putExtra("isHideActivityTitle", true)
                                                .putExtra("url", studentCardTokenInfo.getResult().getUrl() + "?token=" + studentCardTokenInfo.getResult().getToken()));
                                        break;
                                    case "notify_teacher"://通知
                                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse(studentCardTokenInfo.getResult().getUrl() + "?token=" + studentCardTokenInfo.getResult().getToken()), context, BrowserActivity.class)
                                                .putExtra("WEB_VIEW_GO_BACK_ENABLE", true)
                                                .putExtra("title", context.getString(R.string.student_message))
                                                .putExtra("tag", context.getString(R.string.student_message))
                                                .putExtra("isHideActivityTitle", true)
                                                .putExtra("url", studentCardTokenInfo.getResult().getUrl() + "?token=" + studentCardTokenInfo.getResult().getToken()));
                                        break;
                                    case "zztbh_teacher"://周主题班会
                                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse(studentCardTokenInfo.getResult().getUrl() + "?token=" + studentCardTokenInfo.getResult().getToken()), context, BrowserActivity.class)
                                                .putExtra("WEB_VIEW_GO_BACK_ENABLE", true)
                                                .putExtra("title", context.getString(R.string.week_class_meeting))
                                                .putExtra("tag", context.getString(R.string.week_class_meeting))
                                                .putExtra("isHideActivityTitle", true)
                                                .putExtra("url", studentCardTokenInfo.getResult().getUrl() + "?token=" + studentCardTokenInfo.getResult().getToken()));
                                        break;
                                    case "xlzxsyy_teacher"://预约心理咨询室
                                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse(studentCardTokenInfo.getResult().getUrl() + "?token=" + studentCardTokenInfo.getResult().getToken()), context, BrowserActivity.class)
                                                .putExtra("WEB_VIEW_GO_BACK_ENABLE", true)
                                                .putExtra("title", context.getString(R.string.mental_health_counselor_appointment))
                                                .putExtra("tag", context.getString(R.string.mental_health_counselor_appointment))
                                                .putExtra("isHideActivityTitle", true)
                                                .putExtra("url", studentCardTokenInfo.getResult().getUrl() + "?token=" + studentCardTokenInfo.getResult().getToken()));
                                        break;
                                    case "index"://老师教务考核
                                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse(studentCardTokenInfo.getResult().getUrl() + "?token=" + studentCardTokenInfo.getResult().getToken()), context, BrowserActivity.class)
                                                .putExtra("WEB_VIEW_GO_BACK_ENABLE", true)
                                                .putExtra("title", context.getString(R.string.academic_assessment))
                                                .putExtra("tag", context.getString(R.string.academic_assessment))
                                                .putExtra("isHideActivityTitle", true)
                                                .putExtra("isBackWhenFinish", true)
                                                .putExtra("url", studentCardTokenInfo.getResult().getUrl() + "?token=" + studentCardTokenInfo.getResult().getToken()));
                                        break;
                                    case "excellent"://老师优秀展示
                                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse(studentCardTokenInfo.getResult().getUrl() + "?token=" + studentCardTokenInfo.getResult().getToken()), context, BrowserActivity.class)
                                                .putExtra("WEB_VIEW_GO_BACK_ENABLE", true)
                                                .putExtra("title", context.getString(R.string.excellent_title))
                                                .putExtra("tag", context.getString(R.string.excellent_title))
                                                .putExtra("isOpenImagePickerOnly", true)
                                                .putExtra("isHideActivityTitle", true)
                                                .putExtra("url", studentCardTokenInfo.getResult().getUrl() + "?token=" + studentCardTokenInfo.getResult().getToken()));
                                        break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 部分功能获取RSA
     */
    private static void getRsaKey(Context context, String type) {
        // First step for the separately hosted systems. type picks the public-key endpoint, the
        // GET carries the app token, and a non-empty data field in the reply goes to
        // getFunctionToken as the Base64 key. Types not listed below keep the initial print-server
        // path, the same path as the qualification-print types. Only the online-teaching types
        // show a hint to switch to the campus LAN on a transport error. Each failure path cancels
        // the progress dialog.
        String path = "https://print.campus.example/print-server/mobile_auth/public_key";
        // This branch reassigns the same print-server path as the initial value.
        if ("teacher_qualification_print".equals(type) || "student_qualification_print".equals(type)) {//学生 老师 学籍自助打印
            path = "https://print.campus.example/print-server/mobile_auth/public_key";
        }else if ("welcome".equals(type)){
            path = "https://welcome.campus.example/welcome-server/sso/public_key";
        } else if ("online-teach".equals(type) || "online-student".equals(type)){
            path = "https://teach.campus.example/online-teach/sys/mobile/auth/public_key";
        } else if ("library-reservation".equals(type) || "student-library-reservation".equals(type)){
            path = "https://library.campus.example/library-appointment-server/sys/mobile/auth/public_key";
        } else if ("international-students".equals(type) || "teacher-international-students".equals(type)){
            path = "https://intl.campus.example/international-student-management-server/sys/mobile/auth/public_key";
        } else if ("school-report-fix-teacher".equals(type) || "school-report-fix-add-teacher".equals(type) || "school-report-fix-students".equals(type) || "school-report-fix-add-students".equals(type)){
            path = "https://maint.campus.example/repair-server/sys/mobile/auth/public_key";
        } else if ("teacher-internship-management".equals(type) || "student-internship-management".equals(type)){
            path = "http://internship.campus.example/internship-server/sys/mobile/auth/public_key";
        } else if ("teacher-rizhi-pass".equals(type) || "student-rizhi-pass".equals(type)){
            path = "https://pass.campus.example/pass-server/sys/mobile/auth/public_key";
        } else if ("teacher-people-evaluation".equals(type) || "teacher-personnel-management".equals(type)){
            path = "https://staff.campus.example/personnel-management-server/sys/mobile/auth/public_key";
        } else if ("teacher-party-construction".equals(type)){
            path = "https://party.campus.example/party-construction-server/sys/mobile/auth/public_key";
        } else if ("teacher-public-opinion".equals(type)){
            // The public-opinion key endpoint comes from an ApiService constant instead of a
            // literal.
            path = ApiService.BASE_PUBLIC_OPINION_SERVER_URL_PUBLIC_KEY;
        }
        KLog.d(path);
        ToolUtils.showProgressDialog(context, context.getString(R.string.loading_function));
        OkHttpUtils.get()
                .url(path)//地址
                .addHeader("X-Access-Token", JUtils.getToken(context))//验证
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToolUtils.cancelProgressDialog();
                        e.printStackTrace();
                        // The LAN hint is limited to the two online-teaching types; other types
                        // fail with only the dialog closed.
                        if ("online-teach".equals(type) || "online-student".equals(type)){
                            com.hjq.toast.ToastUtils.show("请切换到校园局域网");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json(response);
                            BaseResponse<String> baseResponse;
                            baseResponse = com.blankj.utilcode.util.GsonUtils.fromJson(response, new TypeToken<BaseResponse<String>>() {
                            }.getType());
                            // Unlike the JBaseResponse chains, success here means a non-empty data
                            // field, not a success flag.
                            if (!EmptyUtil.isNullOrEmpty(baseResponse.getData())) {//请求成功
                                getFunctionToken(context, baseResponse.getData(), type);
                            } else {//请求失败
                                ToolUtils.cancelProgressDialog();
                            }
                        } catch (Exception e) {
                            ToolUtils.cancelProgressDialog();
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取部分功能的Token
     */
    private static void getFunctionToken(Context context, String key, String type) {
        // Second step for the systems reached through getRsaKey. It maps type to its login
        // endpoint, encrypts cid with the key as the other chains do, and posts idCard,
        // publicKeyBase64 and module as JSON. From the reply's data it builds the page URL and
        // opens it in BrowserActivity with a title and extras chosen by type. A type with no login
        // path returns before any request is made.
        SharedPreferences sharedPreferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        String path;
        if ("teacher_qualification_print".equals(type)) {//老师
            path = "https://print.campus.example/print-server/mobile_auth/teacher_login";
        }else if ("student_qualification_print".equals(type)){//学生
            path = "https://print.campus.example/print-server/mobile_auth/stu_login";
        } else if ("welcome".equals(type)){
            path = "https://welcome.campus.example/welcome-server/sso/teacher_login";
        } else if ("online-teach".equals(type)){//在线教学
            path = "https://teach.campus.example/online-teach/sys/mobile/auth/teacher";
        } else if ("online-student".equals(type)){
            path = "https://teach.campus.example/online-teach/sys/mobile/auth/student";
        } else if ("library-reservation".equals(type)){
            path = "https://library.campus.example/library-appointment-server/sys/mobile/auth/teacher";
        } else if ("student-library-reservation".equals(type)){
            path = "https://library.campus.example/library-appointment-server/sys/mobile/auth/student";
        } else if ("teacher-international-students".equals(type)){
            path = "https://intl.campus.example/international-student-management-server/sys/mobile/auth/teacher";
        } else if ("international-students".equals(type)){
            path = "https://intl.campus.example/international-student-management-server/sys/mobile/auth/student";
        } else if ("school-report-fix-teacher".equals(type) || "school-report-fix-add-teacher".equals(type)){
            path = "https://maint.campus.example/repair-server/sys/mobile/auth/teacher";
        } else if ("school-report-fix-students".equals(type) || "school-report-fix-add-students".equals(type)){
            path = "https://maint.campus.example/repair-server/sys/mobile/auth/student";
        } else if ("teacher-internship-management".equals(type)){
            path = "http://internship.campus.example/internship-server/sys/mobile/auth/teacher";
        } else if ("student-internship-management".equals(type)){
            path = "http://internship.campus.example/internship-server/sys/mobile/auth/student";
        } else if ("group_leave_teacher".equals(type)){
            path = "https://students.campus.example/xsxxgl-server/mobile/auth/teacher";
        } else if ("group_leave_student".equals(type)){
            path = "https://students.campus.example/xsxxgl-server/mobile/auth/student";
        } else if ("teacher-rizhi-pass".equals(type)){
            path = "https://pass.campus.example/pass-server/sys/mobile/auth/teacher";
        } else if ("student-rizhi-pass".equals(type)){
            path = "https://pass.campus.example/pass-server/sys/mobile/auth/student";
        } else if ("teacher-people-evaluation".equals(type)){
            path = "https://staff.campus.example/personnel-management-server/sys/mobile/auth/teacher";
        } else if ("teacher-party-construction".equals(type)){
            path = "https://party.campus.example/party-construction-server/sys/mobile/auth/teacher";
        } else if ("teacher-personnel-management".equals(type)){
            path = "https://staff.campus.example/personnel-management-server/sys/mobile/auth/teacher_management";
        } else if ("teacher-public-opinion".equals(type)){
            path = ApiService.BASE_PUBLIC_OPINION_SERVER_URL_TEACHER_LOGIN;
        } else {
            // No request is sent for an unmapped type.
            return;
        }
        KLog.d(path);
        String cid = sharedPreferences.getString("cid", "");
        StudentRecordLoginParams loginParams = new StudentRecordLoginParams();
        // This uses the same 1024-bit PKCS#1 encryption of cid as the student-work and
        // mental-health chains, with the Base64 key received from getRsaKey.
        loginParams.setIdCard(ConvertUtils.bytes2String(EncryptUtils.encryptRSA2Base64(cid.getBytes(), EncodeUtils.base64Decode(key.getBytes()), 1024, "RSA/None/PKCS1Padding")));//加密
        loginParams.setPublicKeyBase64(key);
        // module defaults to "ea" for every system here; only personnel management overrides it.
        loginParams.setModule("ea");
        if ("teacher-personnel-management".equals(type)) {
            loginParams.setModule("teacher-personnel-management");
        }
        String requestBody = com.blankj.utilcode.util.GsonUtils.toJson(loginParams);
        KLog.json(requestBody);
        OkHttpUtils.postString()
                .url(path)
                .content(requestBody)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToolUtils.cancelProgressDialog();
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // The dialog opened in getRsaKey is cancelled before parsing, so it
                            // closes on every reply.
                            ToolUtils.cancelProgressDialog();
                            KLog.json(response);
                            BaseResponse<PrintLoginTokenInfo> baseResponse = com.blankj.utilcode.util.GsonUtils.fromJson(response, new TypeToken<BaseResponse<PrintLoginTokenInfo>>() {
                            }.getType());
                            if (!EmptyUtil.isNullOrEmpty(baseResponse.getData())) {
                                String printToken;
                                // There are three ways to join url and token. If url already
                                // contains "?token=" or "?satoken=", the token is appended
                                // directly: "/p?token=" with "T1" gives "/p?token=T1". The
                                // library, internship and pass types add "?satoken=". All other
                                // types carry the same token twice: "/p" gives
                                // "/p?token=T1&satoken=T1".
                                if (!EmptyUtil.isNullOrEmpty(baseResponse.getData().getUrl()) && (baseResponse.getData().getUrl().contains("?token=") || baseResponse.getData().getUrl().contains("?satoken="))) {//直接进入
                                    printToken = baseResponse.getData().getUrl() + baseResponse.getData().getToken();
                                } else if ("library-reservation".equals(type) || "student-library-reservation".equals(type) || "teacher-internship-management".equals(type) || "student-internship-management".equals(type) ||
                                        "teacher-rizhi-pass".equals(type) || "student-rizhi-pass".equals(type)) {//satoken
                                    printToken = baseResponse.getData().getUrl() + "?satoken=" + baseResponse.getData().getToken();
                                } else {
                                    printToken = baseResponse.getData().getUrl() + "?token=" + baseResponse.getData().getToken() + "&satoken=" + baseResponse.getData().getToken();//拼接
                                }
                                // The qualification-print page gets no "url" or "tag" extra. It
                                // and the internship pages are the only ones that set
                                // isAllowDownloadFile.
                                if ("teacher_qualification_print".equals(type) || "student_qualification_print".equals(type)) {//老师 学生 学籍自助打印
                                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse(printToken), context, BrowserActivity.class)
                                            .putExtra("title", "学籍证明自助打印")
                                            .putExtra("isAllowDownloadFile", true)
                                            .putExtra("isHideActivityTitle", true)
                                            .putExtra("WEB_VIEW_GO_BACK_ENABLE", true));
                                }else if ("welcome".equals(type)){// 迎新管理
                                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse(printToken), context, BrowserActivity.class)
                                            .putExtra("WEB_VIEW_GO_BACK_ENABLE", true)
                                            .putExtra("title", "迎新管理")
                                            .putExtra("tag", "迎新管理")
                                            .putExtra("isHideActivityTitle", true)
                                            .putExtra("url", printToken));
                                }  else if ("online-teach".equals(type)){// 在线智慧课堂 老师
                                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse(printToken), context, BrowserActivity.class)
                                            .putExtra("WEB_VIEW_GO_BACK_ENABLE", true)
                                            .putExtra("title", "在线智慧课堂")
                                            .putExtra("tag", "在线智慧课堂")
                                            .putExtra("isHideActivityTitle", true)
                                            .putExtra("url", printToken));
                                } else if ("online-student".equals(type)){// 在线智慧课堂 学生
                                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse(printToken), context, BrowserActivity.class)
                                            .putExtra("WEB_VIEW_GO_BACK_ENABLE", true)
                                            .putExtra("title", "在线智慧课堂")
                                            .putExtra("tag", "在线智慧课堂")
                                            .putExtra("isHideActivityTitle", true)
                                            .putExtra("url", printToken));
                                } else if ("library-reservation".equals(type)){// 图书馆预约 老师
                                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse(printToken), context, BrowserActivity.class)
                                            .putExtra("WEB_VIEW_GO_BACK_ENABLE", true)
                                            .putExtra("title", "图书馆预约")
                                            .putExtra("tag", "图书馆预约")
                                            .putExtra("isHideActivityTitle", true)
                                            .putExtra("url", printToken));
                                }  else if ("student-library-reservation".equals(type)){// 图书馆预约 学生
                                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse(printToken), context, BrowserActivity.class)
                                            .putExtra("WEB_VIEW_GO_BACK_ENABLE", true)
                                            .putExtra("title", "图书馆预约")
                                            .putExtra("tag", "图书馆预约")
                                            .putExtra("isHideActivityTitle", true)
                                            .putExtra("url", printToken));
                                } else if ("international-students".equals(type) || "teacher-international-students".equals(type)){//国际学生管理
                                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse(printToken), context, BrowserActivity.class)
                                            .putExtra("WEB_VIEW_GO_BACK_ENABLE", true)
                                            .putExtra("title", "国际学生管理")
                                            .putExtra("tag", "国际学生管理")
                                            .putExtra("isHideActivityTitle", true)
                                            .putExtra("url", printToken));
                                }else if ("school-report-fix-teacher".equals(type) || "school-report-fix-students".equals(type)){//报修模块
                                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse(printToken), context, BrowserActivity.class)
                                            .putExtra("WEB_VIEW_GO_BACK_ENABLE", true)
                                            .putExtra("title", "报修模块")
                                            .putExtra("tag", "报修模块")
                                            .putExtra("isHideActivityTitle", true)
                                            .putExtra("url", printToken));
                                } else if ("school-report-fix-add-teacher".equals(type) || "school-report-fix-add-students".equals(type)){//添加报修
                                    // The add-repair types do not use the joined URL. They open
                                    // the fixed report-add page of the repair H5 with only
                                    // satoken, so the returned data.url plays no part.
                                    String addToken = "https://maint.campus.example/repairh5/pages/report/reportAdd?satoken="+baseResponse.getData().getToken();
                                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse(addToken), context, BrowserActivity.class)
                                            .putExtra("WEB_VIEW_GO_BACK_ENABLE", true)
                                            .putExtra("title", "报修模块")
                                            .putExtra("tag", "报修模块")
                                            .putExtra("isHideActivityTitle", true)
                                            .putExtra("url", addToken));
                                } else if ("teacher-internship-management".equals(type) || "student-internship-management".equals(type)){//实习管理
                                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse(printToken), context, BrowserActivity.class)
                                            .putExtra("WEB_VIEW_GO_BACK_ENABLE", true)
                                            .putExtra("title", "实习管理")
                                            .putExtra("tag", "实习管理")
                                            .putExtra("isAllowDownloadFile", true)
                                            .putExtra("isHideActivityTitle", true)
                                            .putExtra("url", printToken));
                                }  else if ("group_leave_teacher".equals(type) || "group_leave_student".equals(type)){//团组请假
                                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse(printToken), context, BrowserActivity.class)
                                            .putExtra("WEB_VIEW_GO_BACK_ENABLE", true)
                                            .putExtra("title", "团组请假")
                                            .putExtra("tag", "团组请假")
                                            .putExtra("isHideActivityTitle", true)
                                            .putExtra("url", printToken));
                                }else if ("teacher-rizhi-pass".equals(type) || "student-rizhi-pass".equals(type)){//日职通
                                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse(printToken), context, BrowserActivity.class)
                                            .putExtra("WEB_VIEW_GO_BACK_ENABLE", true)
                                            .putExtra("title", "日职通")
                                            .putExtra("tag", "日职通")
                                            .putExtra("isHideActivityTitle", true)
                                            .putExtra("url", printToken));
                                }else if ("teacher-people-evaluation".equals(type)){//民主测评
                                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse(printToken), context, BrowserActivity.class)
                                            .putExtra("WEB_VIEW_GO_BACK_ENABLE", true)
                                            .putExtra("title", "民主测评")
                                            .putExtra("tag", "民主测评")
                                            .putExtra("isHideActivityTitle", true)
                                            .putExtra("url", printToken));
                                }   else if ("teacher-party-construction".equals(type)){//智慧党建
                                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse(printToken), context, BrowserActivity.class)
                                            .putExtra("WEB_VIEW_GO_BACK_ENABLE", true)
                                            .putExtra("title", "智慧党建")
                                            .putExtra("tag", "智慧党建")
                                            .putExtra("isHideActivityTitle", true)
                                            .putExtra("mCustomTheme",R.style.SplashTheme)
                                            .putExtra("url", printToken));
                                } else if ("teacher-personnel-management".equals(type)){//人事管理系统
                                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse(printToken), context, BrowserActivity.class)
                                            .putExtra("WEB_VIEW_GO_BACK_ENABLE", true)
                                            .putExtra("title", "人事管理系统")
                                            .putExtra("tag", "人事管理系统")
                                            .putExtra("isHideActivityTitle", true)
                                            .putExtra("url", printToken));
                                } else if ("teacher-public-opinion".equals(type)){//智慧舆情
                                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse(printToken), context, BrowserActivity.class)
                                            .putExtra("WEB_VIEW_GO_BACK_ENABLE", true)
                                            .putExtra("title", "智慧舆情")
                                            .putExtra("tag", "智慧舆情")
                                            .putExtra("isHideActivityTitle", true)
                                            .putExtra("url", printToken));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 应急指挥
     */
    private static void getEmergencyCommand(Context context, String type, String satoken) {
        // Exchanges a satoken for an emergency-server token. The satoken is appended to the
        // token_by_satoken URL only for the two EMERGENCY_COMMAND types, and the GET also carries
        // the app token. A non-empty result opens the emergency H5 with both the app token and the
        // returned server token in its query. An empty result opens nothing.
        String path = "https://emergency.campus.example/emergency-server/sys/cas/client/v1/token_by_satoken?satoken=";
        // For any other type, the path keeps an empty satoken value.
        if ("TEACHER_EMERGENCY_COMMAND".equals(type) || "STUDENT_EMERGENCY_COMMAND".equals(type)) {
            path = "https://emergency.campus.example/emergency-server/sys/cas/client/v1/token_by_satoken?satoken=" + satoken;
        }
        ToolUtils.showProgressDialog(context, context.getString(R.string.loading_function));
        OkHttpUtils.get()
                .url(path)
                .addHeader("X-Access-Token", JUtils.getToken(context))//验证
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToolUtils.cancelProgressDialog();
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The dialog is cancelled before the try, so it closes on every reply,
                        // including one that fails to parse.
                        ToolUtils.cancelProgressDialog();
                        try {
                            KLog.json(response);
                            JBaseResponse<LoginMeetInfo> loginMeetInfo = com.blankj.utilcode.util.GsonUtils.fromJson(response, new TypeToken<JBaseResponse<LoginMeetInfo>>() {
                            }.getType());
                            if (!EmptyUtil.isNullOrEmpty(loginMeetInfo.getResult())) {
                                // The same URL string is built twice: once as the intent data and
                                // once for the "url" extra. isOpenCameraOnly is set here and in
                                // goRSAUrl, and isAutoChangeTitle false appears only here.
                                context.startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("https://emergency.campus.example/emergency-h5/?token=" + JUtils.getToken(context) + "&serverToken=" + loginMeetInfo.getResult().getToken()), context, BrowserActivity.class)
                                        .putExtra("WEB_VIEW_GO_BACK_ENABLE", true)
                                        .putExtra("title", "应急指挥")
                                        .putExtra("tag", "应急指挥")
                                        .putExtra("isAutoChangeTitle", false)
                                        .putExtra("isHideActivityTitle", true)
                                        .putExtra("isOpenCameraOnly",true)
                                        .putExtra("url", "https://emergency.campus.example/emergency-h5/?token=" + JUtils.getToken(context) + "&serverToken=" + loginMeetInfo.getResult().getToken()));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
