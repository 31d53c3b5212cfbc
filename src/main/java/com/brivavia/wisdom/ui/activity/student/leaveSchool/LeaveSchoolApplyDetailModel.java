/*
 * Holds the detail of one leave-school application as the progress response returns it: the
 * student's identity and contact fields, manager and managerPhone, the handover's type and state,
 * and processList of per-matter progress entries.
 */
package com.brivavia.wisdom.ui.activity.student.leaveSchool;

import com.brivavia.wisdom.ui.activity.student.graduate.model.StudentProgressModel;

import java.util.List;

import lombok.Data;

/**
 * 离校申请详情（handoverProgress 接口的 result）：学生信息、交接状态和各事项办理进度。
 */
@Data
public class LeaveSchoolApplyDetailModel {
    private String applyId;
    private String name;
    private String sex_dictText;
    private String idCard;
    private String phone;
    private String studentNum;
    private String facultyName;
    private String className;
    private String manager;
    private String managerPhone;
    private String semesterId_dictText;
    private String handoverType_dictText;
    /**
     * Raw state code; its display text is in handoverState_dictText.
     */
    private String handoverState;
    private String handoverState_dictText;
    private String createTime;
    private List<StudentProgressModel> processList;
}
