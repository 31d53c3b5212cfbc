/*
 * Carries a flat set of String fields with no logic of its own; Lombok's @Data generates the
 * getters, setters, equals, hashCode and toString over all of them.
 */
package com.brivavia.wisdom.ui.activity.count.model;

import lombok.Data;

@Data
public class YearRegisterInfoModel {

    private String semesterTitle;
    private String id;
    private String semRegId;
    private String studentName;
    private String studentNum;
    private String facultyName;
    private String className;
    private String classId;
    private String facultyId;
    private String izPaid;
    private String izReturnSchool;
    private String noAccommodationFlag;
    private String reason;
    private String remark;
    private String registerState;
    private String notCompleteReason;
    /**
     * Lombok keeps the underscore in generated accessor names, so this field is read through
     * getNotCompleteReason_dictText and set through setNotCompleteReason_dictText.
     */
    private String notCompleteReason_dictText;
    private String phone;
    private String updateTime;
    private String accessory;
    private String accessoryList;
    private String izPaid_dictText;
    private String izReturnSchool_dictText;
    private String noAccommodationFlag_dictText;
    private String registerState_dictText;
    private String idCard;//身份证号码

}
