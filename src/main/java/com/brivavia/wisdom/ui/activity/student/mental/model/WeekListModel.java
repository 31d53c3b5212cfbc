/*
 * Holds one week row with audit fields, its semester, titles and begin and end times, all kept as
 * strings.
 */
package com.brivavia.wisdom.ui.activity.student.mental.model;

import lombok.Data;

@Data
public class WeekListModel {

    private String id;
    private String createBy;
    private String createTime;
    private String updateBy;
    private String updateTime;
    private String sysOrgCode;
    private String semesterId;
    private String title;
    private String fullTitle;
    private String beginTime;
    private String endTime;
}
