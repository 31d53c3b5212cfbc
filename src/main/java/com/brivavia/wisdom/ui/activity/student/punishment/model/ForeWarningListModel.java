package com.brivavia.wisdom.ui.activity.student.punishment.model;

import lombok.Data;

/**
 * <p>功能说明：预警名单
 */
@Data
public class ForeWarningListModel {
    /**
     * Every field, including times and flags, is a String, so nothing is parsed or checked here.
     */
    private String id;//id
    private String createBy;//创建人
    private String createTime;//创建时间
    private String updateBy;//更新人
    private String updateTime;//更新时间
    private String sysOrgCode;//所属部门
    private String studentNumber;//学号
    private String studentName;//姓名
    private String sex;//性别
    private String classId;//所属班级
    private String punishmentType;//预警类型
    private String majorId;//所属专业
    private String facultyId;//所属院系
    private String remark;//备注
    private String warningTime;//预警时间
    private String guardianName;//监护人姓名
    private String relationship;//监护人与学生关系
    /**
     * Separate from punishmentType despite the same label; setting one never changes the other.
     */
    private String nextPunishmentType;//预警类型
    private String guardianTel;//监护人联系电话
    private String warningStuFj;//学生端附件
    private String warningStuFjList;//学生端附件添加
    private String warningGuardianFj;//监护人端附件
    private String warningGuardianFjList;//监护人端附件添加
    private String teacherName;//学生录入人姓名
    private String teacherTel;//学生录入人账号
    private String strip;//字条
    private String paragraph;//段落
    private String enableDownload;//是否允许后台下载
    private String createBy_dictText;
    private String sex_dictText;
    private String classId_dictText;
    private String majorId_dictText;
    private String facultyId_dictText;
}
