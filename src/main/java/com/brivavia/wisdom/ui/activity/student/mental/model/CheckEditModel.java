/*
 * Lombok @Data supplies the accessors. Every field is a String, including the flag and both
 * levels.
 */
package com.brivavia.wisdom.ui.activity.student.mental.model;

import lombok.Data;

/**
 * 批量上报的请求体：所选记录的 ids（逗号分隔）、关注等级、是否上会、会议等级和上报备注。
 */
@Data
public class CheckEditModel {

    private String ids;
    private String gradeLevel;
    private String meetingFlag;
    private String meetingLevel;
    private String reportRemark;
}
