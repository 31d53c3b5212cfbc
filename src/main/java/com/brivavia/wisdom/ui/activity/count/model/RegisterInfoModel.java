package com.brivavia.wisdom.ui.activity.count.model;

import lombok.Data;

/**
 * 注册信息模型
 */
@Data
public class RegisterInfoModel {

    /**id**/
    private String id;
    /**学生ID**/
    private String studentID;
    /**学期ID**/
    private String semesterID;
    /**注册日期**/
    private String registerDate;
    /**注册地点**/
    private String registerPosition;
    /**类型**/
    private String type;
    /**状态**/
    private String state;
    /**状态备注**/
    private String stateRemark;
    /**备注**/
    private String remark;
    /**班级ID**/
    private String classID;
    /**专业ID**/
    private String majorID;
    /**学院ID**/
    private String facultyID;
    /**年级**/
    private String grade;
    /**创建人**/
    private String createBy;
    /**创建时间**/
    private String createTime;
    /**修改人**/
    private String updateBy;
    /**修改时间**/
    private String updateTime;
    /**删除标识**/
    private String deleted;
    /**机构编码**/
    private String sysOrgCode;
    /**学生名称**/
    private String studentName;
    /**学号**/
    private String studentNum;
    /**身份证号**/
    private String idCard;
    /**学生ID**/
    private String studentId_dictText;
    /**学期ID**/
    private String semesterId_dictText;
    /**类型**/
    private String type_dictText;
    /**状态**/
    private String state_dictText;
    /**班级ID**/
    private String classId_dictText;
    /**专业ID**/
    private String majorId_dictText;
    /**学院ID**/
    private String facultyId_dictText;
    /**休学原因**/
    private String suspensionSchoolReason_dictText;
}
