package com.brivavia.wisdom.ui.activity.student.leave.model;

import lombok.Data;

/**
 * 当前假期 实体类
 */
@Data
public class NowVacationModel {

    /*假期的id*/
    private String id;
    /* 假期名称*/
    private String leaveName;
    /*开始日期*/
    private String startDate;
    /*结束日期*/
    private String endDate;
    /*请假统计的开始时间*/
    private String leaveStatisticsStartDate;
    /* 请假统计的结束时间*/
    private String leaveStatisticsEndDate;
    /*返校统计的开始时间*/
    private String returnStatisticsStartDate;
    /* 返校统计的结束时间*/
    private String returnStatisticsEndDate;
}
