package com.brivavia.wisdom.ui.activity.student.register.newRegister.model;

import lombok.Data;

/**
 * 审核model
 */
@Data
public class AuditModel {
    //    附件资料id
    private String accessory;
    //    图片列表
    private String accessoryList;
    //    描述
    private String remark;
    //    流水
    private String semRegProgressId;
    //    审核状态
    private String state;
}
