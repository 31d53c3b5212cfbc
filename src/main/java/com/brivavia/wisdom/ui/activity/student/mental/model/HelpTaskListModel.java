/*
 * Holds one help-task row as strings, with Lombok @Data generating getters, setters, equals,
 * hashCode and toString.
 */
package com.brivavia.wisdom.ui.activity.student.mental.model;

import lombok.Data;

/**
 * 帮扶任务列表响应类
 */
@Data
public class HelpTaskListModel {

    /**
     * id
     */
    private String id;
    /**
     * 帮扶学生
     */
    private String realname;
    /**
     * 领导院系
     */
    private String facultyId;
    /**
     * 负责班级
     */
    private String classId;
    /**
     * 老师名字
     */
    private String teacherName;
    /**
     * 教师手机号
     */
    private String teacherPhone;
    /**
     * 帮扶时间
     */
    private String beginTime;
    /**
     * 待办结束时间
     */
    private String endTime;
    /**
     * 是否帮扶
     */
    private String doneStatus;

    /**
     * Lombok keeps the underscore, so the generated accessors are getFacultyId_dictText and
     * setFacultyId_dictText.
     */
    private String facultyId_dictText;

    private String classId_dictText;

    private String doneStatus_dictText;

    /**
     * Because this is a primitive boolean starting with "is", Lombok generates isSelect() and
     * setSelect(), not getIsSelect(); it defaults to false.
     */
    private boolean isSelect;
}
