package com.brivavia.wisdom.ui.activity.count.model;

import lombok.Data;

/**
 * 功能描述:学生在校人数、请假人数、请假率、离校人数、离校率、返校人数、返校率实体类<br>
 */
@Data
public class StatisticsLeaveSchoolCountModel {
    //在校人数
    private String onCampusCount;
    //请假人数
    private String hasLeaveCount;
    //请假率
    private String hasLeaveRatio;
    //未请假人数
    private String noLeaveCount;
    //未请假率
    private String noLeaveRatio;
    //已离校人数
    private String hasLeaveSchoolCount;
    //已离校率
    private String hasLeaveSchoolRatio;
    //未离校人数
    private String noLeaveSchoolCount;
    //未离校率
    private String noLeaveSchoolRatio;
    //已返校人数
    private String hasBackSchoolCount;
    //已返校率
    private String hasBackSchoolRatio;
    //未返校人数
    private String noBackSchoolCount;
    //未返校率
    private String noBackSchoolRatio;
}
