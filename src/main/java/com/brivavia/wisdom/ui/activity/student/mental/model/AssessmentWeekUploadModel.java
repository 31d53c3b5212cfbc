package com.brivavia.wisdom.ui.activity.student.mental.model;

import lombok.Data;

/**
 * Lombok derives accessors, equals and hashCode from all six fields, addFlag included.
 */
@Data
public class AssessmentWeekUploadModel {

    /**
     * reportRemark : 本周报备
     * result : 评估结果
     * semesterId : 学期id
     * weekId : 周id
     * classesId : 班级id
     */

    private String addFlag;
    private String reportRemark;
    private String result;
    private String semesterId;
    private String weekId;
    private String classesId;
}
