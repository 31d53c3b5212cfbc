package com.brivavia.wisdom.ui.activity.count.model;

import lombok.Data;

/**
 * 学生整体信息统计实体类.
 */
@Data
public class StudentOverallCountModel {
    private String haveSchoolStateNum;//学籍总人数
    private String registerNum;//学生注册总人数
    private String suspensionNum;//休学人数
    private String totalOnCampus;//在校人数总数
    private String onCampusDormNum;//在校住宿人数总数
    private String onCampusPracticeNum;//在校实习住宿人数总数
    private String onCampusAttendNum;//在校走读生人数总数
    private String totalOffCampus;//校外人数总数
    private String totalLeaveOffCampus;//校外和已经离校生人数之和
    private String internshipOffCampus;//在外实习生人数总数
    private String suspensionOffCampus;//在外休学生人数总数
    private String notRegisterNum;//学生未注册人数总数
    private String delayRegisterNum;//学生延期注册人数总数
    private String backNum;//退学人数总数
    private String dualCultureNum;//双元制人数总数
    private String termRegisterNum;//学期注册人数
    private String newRegisterNum;//新生注册人数
}
