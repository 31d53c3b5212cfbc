/*
 * Serializable Lombok data holder for one department's duty record: department, duty teacher, duty
 * time, phone and an income string.
 */
package com.brivavia.wisdom.bean.model;

import java.io.Serializable;

import lombok.Data;

/**
 * 科室值班信息
 */
@Data
public class FeedbackModel implements Serializable {

    private String department;  //科室
    private String teacher;     //值班老师
    private String time;        //值班时间
    private String phone;       //联系电话
    private String income;
}
