/*
 * A data object for one student's progress on a leaving matter. Lombok's @Data generates its
 * accessors, equals, hashCode and toString, and Gson fills it from JSON by field name.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.model;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * 学生办理离校事项
 */
@Data
public class StudentProgressModel {
    private String  id;  
    private String  matterId; //事项id
    private String  handoverId; //班级离校id
    private String  handoverItemId; //班级离校事项id
    private String  studentId; // 学生
    private String  state; //状态
    private String  createBy; //创建用户
    private String  createTime; //创建时间
    private String  updateBy; 
    private String  updateTime; 
    /**
     * A primitive long, so it stays 0 rather than null when the JSON omits it.
     */
    private long    deleted; 
    private String  sysOrgCode; //所属组织
    private String  matterName;
    /**
     * Maps the JSON key "state_dictText", which differs from the field name and would otherwise
     * leave stateDictText null.
     */
    @SerializedName("state_dictText")
    private String  stateDictText;//审批结果
    private String  manager;
    private String  managerPhone;
    private String  managerDepart;
    private String  handleTime;
    private String  matterCode;
    private String  applyId;
    private String  remark;
}
