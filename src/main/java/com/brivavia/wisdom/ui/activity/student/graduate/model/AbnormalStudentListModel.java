package com.brivavia.wisdom.ui.activity.student.graduate.model;

import java.io.Serializable;

import lombok.Data;

/**
 * One student row of the student-affairs server: the handover abnormal list, check records,
 * status-change audits and the mental-health student info all share it. Serializable because
 * the mental-health screens pass it on as the "info" extra.
 */
@Data
public class AbnormalStudentListModel implements Serializable {
    private String id;
    private String name;
    private String studentNum;
    private String studentId_dictText;
    private String facultyName;
    private String className;
    private String idCard;
    private String phone;
    private String sex_dictText;
    private String avator;
    private String manager;
    private String handoverId_dictText;
    private String matterId_dictText;
    /**
     * 状态码："1"/"2" 待办，"3"-"5" 通过，"6" 驳回；state_dictText 为其文字
     */
    private String state;
    private String state_dictText;
    private String createTime;
    /**
     * Local selection flag of the list screens; Lombok names its accessors isSelect()/setSelect().
     */
    private boolean isSelect;
}
