/*
 * Holds one graduate's handover-form record as plain String fields. Lombok generates getters,
 * setters, equals, hashCode and toString, and chained accessors make each setter return this
 * object so calls can be chained. Serializable lets instances be passed as serialized objects.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.model;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 毕业生-移交表
 */
@Data
@Accessors(chain = true)
public class HandoverFormByqx implements Serializable {
    private String id;
    /**
     * Kept as a String, so no numeric range or format is enforced here.
     */
    private String admissionScore;//入学分数
    private String admittedMajorName;//招生专业名称
    private String admittedSchoolName;//招生院校名称
    private String classId;//班级ID
    private String companyName;
    private String companyNature;
    private String companyScale;
    private String createBy;
    private String createTime;
    private String deleted;
    private String destinationType;//去向类型
    private String educationChannel;
    private String educationLevel;
    /**
     * Stored as text; no date parsing or validation happens in this class.
     */
    private String employmentDate;//就业/失业时间
    private String facultyId;//二级学院ID
    private String graduateYear;//毕业年份
    private String handoverApplyId;
    private String handoverId;
    private String idCard;//身份证号
    private String industry;
    /**
     * A flag held as a String, so its allowed values are not fixed here.
     */
    private String isFlexibleEmployment;//是否灵活就业
    private String isSelfEmployed;
    private String jobPosition;
    private String masterType;
    private String objId;
    private String startupProjectName;//创业项目名
    private String studentName;
    private String studentNum;
    private String sysOrgCode;
    private String unemploymentReason;
    private String remark;
}
