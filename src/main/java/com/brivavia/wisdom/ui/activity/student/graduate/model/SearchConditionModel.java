/*
 * Holds filter values for a student search as plain strings: number, name, major, class and
 * certificate types. Because of Lombok naming, the getDiplomaType field's getter is
 * getGetDiplomaType.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.model;

import lombok.Data;

@Data
public class SearchConditionModel {
    /** 学号 */
    private String studentNo;
    /** 姓名 */
    private String studentName;
    /** 主修专业名称 */
    private String major;
    /** 主修专业名称id */
    private String majorId;
    /** 班级id */
    private String classId;
    /** 班级名称 */
    private String className;
    /** 签发类型 */
    private String issuanceType;
    /** 证书类型 */
    private String getDiplomaType;
}
