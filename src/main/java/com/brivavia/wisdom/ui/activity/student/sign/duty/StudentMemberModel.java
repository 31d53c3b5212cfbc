package com.brivavia.wisdom.ui.activity.student.sign.duty;

import lombok.Data;

@Data
public class StudentMemberModel {
    private String id;
    private String stu_uid;//':'学生ID',
    private String group_id;//':'组ID',
    private String dqszj;//':'当前时周几',
    private String class_id;//':'班级id',
    private String academic_id;//':'学年度id',
    private String sfzh;//':'身份证号',
    private String xh;//':'学号',
    private String xm;//':'姓名',
    private String xymc;//':院系',
    private String bjmc;//':班级',
    private String group_name;//':'组名称',
    private boolean isSelect; //是否选择
}
