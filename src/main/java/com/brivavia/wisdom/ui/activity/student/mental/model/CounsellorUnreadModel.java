/*
 * Lombok @Data supplies the accessors. An int count that is never set reads as 0.
 */
package com.brivavia.wisdom.ui.activity.student.mental.model;

import lombok.Data;

/**
 * 班主任首页的数量统计（m/assessment_classteacher_home）：待检查、已检查、待上报、已上报。
 */
@Data
public class CounsellorUnreadModel {

    private int todoAssessmentTotal;
    private int doneAssessmentTotal;
    private int todoReportTotal;
    private int doneReportTotal;
}
