package com.brivavia.wisdom.ui.activity.student.leave.model;

import lombok.Data;

/**
 * 学生简要信息 实体类
 */
@Data
public class StudentShortInfoModel {

    /*学生姓名*/
    private String name;

    /*学号*/
    private String studentNum;

    /*班级名称*/
    private String className;

    /*专业名称*/
    private String majorName;

    /*学院名称*/
    private String facultyName;

    /*年级*/
    private String grade;
}
