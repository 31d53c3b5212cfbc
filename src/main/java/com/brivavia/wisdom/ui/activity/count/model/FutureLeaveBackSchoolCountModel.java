/*
 * Holds leave and return-to-school statistics for one named unit: headcounts and ratios kept as
 * strings, manager contact details, and seven numbered leave and return counts. Lombok @Data
 * generates the getters, setters, equals, hashCode and toString. The records list nests instances
 * of the same type, so one object can carry child rows.
 */
package com.brivavia.wisdom.ui.activity.count.model;

import java.util.List;

import lombok.Data;

/**
 * 未来几天学生离校、回校统计
 */
@Data
public class FutureLeaveBackSchoolCountModel {
    /**
     * Ratios are plain strings, so no number format or range is enforced here.
     */
    private String hasLeaveRatio;       //请假比例
    private String noLeaveRatio;        //不请假比例
    private String hasLeaveSchoolRatio; //离校比例
    private String noLeaveSchoolRatio;  //不离校比例
    private String hasBackSchoolRatio;  //回校比例
    private String noBackSchoolRatio;   //不回校比例
    private String name;                //部门名称
    private String onCampusCount;       //在校人数
    private String hasLeaveSchoolCount; //请假离校人数
    private String noLeaveSchoolCount;  //不请假离校人数
    private String hasLeaveCount;       //本人提交请假申请人数
    private String noLeaveCount;        //本人未提交请假申请人数
    private String onSchoolCount;       //全校人数
    private String hasBackSchoolCount;  //请假回校人数
    private String noBackSchoolCount;   //不请假回校人数
    private String id;
    private String manager;
    private String managerPhone;
    /**
     * This list must not contain this object or any ancestor, because the generated toString and
     * hashCode walk into it.
     */
    private List<FutureLeaveBackSchoolCountModel> records;

    private String futureLeaveSchoolCount1;      //明天
    private String futureLeaveSchoolCount2;      //后天
    private String futureLeaveSchoolCount3;      //明天+2
    private String futureLeaveSchoolCount4;      //明天+3
    private String futureLeaveSchoolCount5;      //明天+4
    private String futureLeaveSchoolCount6;      //明天+5
    private String futureLeaveSchoolCount7;      //明天+6

    /**
     * These are seven separate fields rather than a list, so code filling them must set each one
     * by name.
     */
    private String futureBackSchoolCount1; 
    private String futureBackSchoolCount2; 
    private String futureBackSchoolCount3; 
    private String futureBackSchoolCount4; 
    private String futureBackSchoolCount5; 
    private String futureBackSchoolCount6; 
    private String futureBackSchoolCount7;
}
