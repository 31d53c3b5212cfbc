/*
 * Carries one list entry as string fields for totals, ratios, manager details and audit data;
 * Lombok @Data generates accessors, equals, hashCode and toString, and callers must parse any
 * numbers.
 */
package com.brivavia.wisdom.ui.activity.student.mental.model;

import lombok.Data;

@Data
public class DataAnalysisListModel {

    private String allStudentTotal;
    private String abnormalProportion;
    private String manager;
    private String focusHighestStudentTotal;
    private String focusHigherStudentTotal;
    private String focusCommonlyStudentTotal;
    private String needHelpTaskTotal;
    private String doneHelpTaskTotal;
    private String managerDictText;
    private String updateTime;
    private String focusStudentTotal;
    private String unHelpTaskTotal;
    private String unHelpTaskRatio;
    private String createBy;
    private String createTime;
    private String updateBy;
    private String managerPhone;
    private String name;
    private String id;
    /**
     * Defaults to false and, unlike the String fields, can never be null; as a primitive boolean
     * named with "is", Lombok gives it isExpend() and setExpend().
     */
    private boolean isExpend = false;

}
