/*
 * Holds one detail record as mutable fields, mostly strings, plus a list of progress entries.
 * Lombok @Data supplies every getter, setter, equals, hashCode and toString, so the class has no
 * hand-written logic.
 */
package com.brivavia.wisdom.ui.activity.student.register.newRegister.model;

import java.util.List;

import lombok.Data;

@Data
public class RegisterStudentTodoDetailModel {

    private String semesterTitle;
    /**
     * 注册状态
     */
    private String semRegState;
    private String reason;
    private String accessoryList;
    private String anntId;
    private String notCompleteReason;
    private List<ProgressModel> progressList;
    /**
     * 更新时间
     */
    private String updateTime;
    private String remark;
    /**
     * Lombok keeps the underscore in accessor names, giving getNotCompleteReason_dictText, and the
     * other _dictText fields work the same way.
     */
    private String notCompleteReason_dictText;
    private String title;
    private String sendTime;
    /**
     * 注册状态Text
     */
    private String semRegState_dictText;
    /**
     * 创建人
     */
    private String createBy;
    /**
     * 是否已交款
     */
    private String izPaid;
    /**
     * 创建时间
     */
    private String createTime;
    private String updateBy;
    /**
     * 阶段ID
     */
    private String semRegProgressId;
    private String izPaid_dictText;
    /**
     * 注册方式
     */
    private String semRegType;
    /**
     * ID
     */
    private String id;
    /**
     * 表ID
     */
    private String semRegId;
    /**
     * 附件
     */
    private String accessory;
    /**
     * 注册方式Text
     */
    private String semRegType_dictText;
    /**
     * As a primitive boolean it defaults to false, and its getter is isIzZzjytysb.
     */
    private boolean izZzjytysb;
}
