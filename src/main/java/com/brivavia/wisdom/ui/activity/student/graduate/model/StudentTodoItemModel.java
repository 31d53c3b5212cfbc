/*
 * Holds one student to-do item as a plain data record: identifiers linking it to a matter, a
 * handover and its item, and a student; its state, title, content and handling rules; audit and
 * approval details; and a withdrawal time. Times and codes are kept as strings, and deletion as a
 * long flag.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.model;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString from every field, so a name
 * like handlerCondition_dictText yields getHandlerCondition_dictText, and renaming a field changes
 * its accessors; each _dictText field holds the display name for the field with the same prefix.
 */
@Data
public class StudentTodoItemModel {

    /**
     * id
     */
    private String id;

    /**
     * 事项ID
     */
    private String matterId;

    /**
     * 移交ID
     */
    private String handoverId;

    /**
     * 移交项ID
     */
    private String handoverItemId;

    /**
     * 学员ID
     */
    private String studentId;

    /**
     * 状态
     */
    private String state;

    /**
     * 创建人
     */
    private String createBy;

    /**
     * 创建时间
     */
    private String createTime;

    /**
     * 更新人
     */
    private String updateBy;

    /**
     * 更新时间
     */
    private String updateTime;

    /**
     * 删除标志
     */
    private long deleted;

    /**
     * 所属部门
     */
    private String sysOrgCode;

    /**
     * 标题
     */
    private String title;

    /**
     * 内容
     */
    private String content;

    /**
     * 办理形式
     */
    private String handlerForm;

    /**
     * 办理条件
     */
    private String handlerCondition;

    /**
     * 办理条件名称
     */
    private String handlerCondition_dictText;

    /**
     * 所属事项
     */
    private String matterId_dictText;

    /**
     * 移交名称
     */
    private String handoverId_dictText;

    /**
     * 学员姓名
     */
    private String studentId_dictText;

    /**
     * 状态名称
     */
    private String state_dictText;

    /**
     * 审核人
     */
    private String approveUser;

    /**
     * 审核意见
     */
    private String approveRemark;

    /**
     * 审核时间
     */
    private String approveTime;

    /**
     * 审核人姓名
     */
    private String approveUser_dictText;

    /**
     * 消息摘要
     */
    private String msgAbstract;

    /**
     * 允许撤回时间
     */
    private String allowWithdrawTime;

    /**
     * 是否允许无事项
     */
    private String allowNoMatter;
}
