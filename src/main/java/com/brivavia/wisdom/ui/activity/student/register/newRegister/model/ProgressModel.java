package com.brivavia.wisdom.ui.activity.student.register.newRegister.model;

import lombok.Data;

/**
 * 进度model
 */
@Data
public class ProgressModel {
    //    节点类型文本
    private String nodeType_dictText;
    //    更新人流水
    private String updateBy;
    //    更新人文本
    private String updateBy_dictText;
    //    描述
    private String remark;
    //    更新时间
    private String updateTime;
    //    状态
    private String state;
    //    节点类型
    private String nodeType;
    //    状态文本
    private String state_dictText;

}
