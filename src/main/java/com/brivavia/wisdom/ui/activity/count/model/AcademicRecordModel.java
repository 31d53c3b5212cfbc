/*
 * Holds one row of school statistics: head counts and ratios, identifiers and names for the
 * faculty, major, class and manager the row describes, and lists of detail models for students,
 * leave, registration, leaving school and returning from vacation. Every count and ratio is kept
 * as a String, so callers must parse any value before doing arithmetic on it. No logic lives here,
 * so the instance only carries data between whatever fills it and whatever reads it.
 */
package com.brivavia.wisdom.ui.activity.count.model;

import java.util.List;

import lombok.Data;

/**
 * Lombok generates getters, setters, toString, equals and hashCode over every field, including the
 * detail lists. Two rows are therefore equal only when their nested lists are equal too. With no
 * final fields, the generated constructor takes no arguments.
 */
@Data
public class AcademicRecordModel {

    /**
     * Kept as a String like the other counts, so an empty or non-numeric value is stored as given.
     */
    private String haveSchoolStateNum;
    /**
     * 应到
     */
    private String registerNum;
    /**
     * 校内
     */
    private String totalOnCampus;
    /**
     * 校内比例
     */
    private String totalOnCampusRatio;
    /**
     * 校外
     */
    private String totalOffCampus;
    /**
     * 校外比例
     */
    private String totalOffCampusRatio;
    /**
     * 请假离校
     */
    private String totalLeaveOffCampus;
    /**
     * 离校比例
     */
    private String totalLeaveOffCampusRatio;
    /**
     * 校外实习
     */
    private String internshipOffCampus;
    /**
     * 休学离校
     */
    private String suspensionOffCampus;
    /**
     * 离校比例
     */
    private String suspensionOffCampusRatio;

    /**
     * 校内实习
     */
    private String internshipOnCampus;
    /**
     * 实习
     */
    private String totalInternship;

    /**
     * 系id
     */
    private String facultyId;
    /**
     * 系名称
     */
    private String facultyName;
    /**
     * 专业班级
     */
    private String className;
    /**
     * 年级
     */
    private String name;
    /**
     * 专业名称
     */
    private String fullName;
    /**
     * 专业id
     */
    private String id;
    /**
     * 班主任
     */
    private String manager;
    /**
     * 电话
     */
    private String managerPhone;
    /**
     * 离校率
     */
    private String offCampusRatio;
    /**
     * 请假离校比例
     */
    private String leaveRatio;
    /**
     * 校外实习比例
     */
    private String internshipRatio;
    /**
     * 校内实习
     */
    private String internshipOnCampusRatio;
    /**
     * 校外实习
     */
    private String internshipOffCampusRatio;
    /**
     * 班主任
     */
    private String manager_dictText;
    /**
     * 假期返校学生数
     */
    private String backNum;

    /**
     * 缓注册学生数
     */
    private String delayRegisterNum;
    /**
     * 未注册学生数
     */
    private String notRegisterNum;
    /**
     * 休学学生数
     */
    private String suspensionNum;
    /**
     * 双排人数
     */
    private String dualCultureNum;
    /**
     * 校内住宿人数
     */
    private String onCampusDormNum;
    /**
     * 校内走读人数
     */
    private String onCampusAttendNum;
    /**
     * 校内顶岗实习人数
     */
    private String onCampusPracticeNum;

    /**
     * 新注册人数
     */
    private String newRegisterNum;
    /**
     * 续注册人数
     */
    private String termRegisterNum;


    /**
     * Starts false on every new instance. For a boolean named with an "is" prefix, Lombok names
     * the accessors isExpend() and setExpend(), not getIsExpend().
     */
    private boolean isExpend = false;

    /**
     * 班级信息
     */
    private List<NumberCountModel> numberCountModelList;

    /**
     * 班级内学生信息
     */
    private List<StudentInfoModel> studentInfoModelList;

    /**
     * 学生请假信息
     */
    private List<LeaveInfoModel> studentLeaveModelList;
    /**
     * 在校注册
     */
    private List<RegisterInfoModel> studentRegisterModelList;
    /**
     * 缓注册
     */
    private List<HandoverInfoModel> studentHandoverModelList;

    /**
     * 注册详情
     */
    private List<YearRegisterInfoModel> yearRegisterInfoModelList;

    /**
     * 离校
     */
    private List<StatisticsLeaveSchoolListModel> leaveSchoolListModelList;
    /**
     * 返校
     */
    private List<StatisticsVacationBackListModel> vacationBackListModelList;
}
