/*
 * Holds one student record as string fields that Gson fills from JSON keys matching the field
 * names; Lombok's @Data generates the accessors, equals, hashCode and toString.
 */
package com.brivavia.wisdom.ui.activity.student.mental.model;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class ActionStudentModel {

    private String id;
    private String studentId;
    private String studentNumber;
    private String stuNumber;
    private String facultyName;
    private String facultyId;
    private String realname;
    private String classFullName;
    private String sex;
    private String phone;
    private String semesterId;
    private String normal;
    private String assessmentId;
    private String result;
    private String assessmentTime;
    private String bpmStatus;
    /**
     * These keys contain an underscore and are mapped explicitly; Lombok keeps the underscore in
     * the accessor names of normal_dictText and the later fields.
     */
    @SerializedName("sex_dictText")
    private String sexDictText;
    @SerializedName("normal_dictText")
    private String normal_dictText;
    @SerializedName("taskStartTime")
    private String taskStartTime;
    @SerializedName("result_dictText")
    private String result_dictText;
    @SerializedName("bpmStatus_dictText")
    private String bpmStatus_dictText;
    private String evaluationTime;
    /**
     * Lombok names this boolean's accessors isSelect() and setSelect(), while Gson uses the key
     * isSelect.
     */
    private boolean isSelect;
}
