/*
 * Holds one entry of a student punishment list as a plain data object, with Lombok generating
 * getters, setters, toString, equals and hashCode for every field. Times, ids and attachment
 * collections are all kept as Strings, and most ids or status codes sit beside a matching
 * _dictText field that carries their display name. Fields are protected so subclasses can reach
 * them directly, except grade, which is private and is reachable only through its generated
 * accessors. The generated equals does not call a superclass and compares every field, so two
 * lists match only if their elements match in order.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.model;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 处分列表
 */
@Getter
@Setter
@ToString
@EqualsAndHashCode
public class PunishmentListBaseModel {
    /**
     * 主键
     */
    protected String id;

    /**
     * 创建人
     */
    protected String createBy;

    /**
     * 创建时间
     */
    protected String createTime;

    /**
     * 更新人
     */
    protected String updateBy;

    /**
     * 更新时间
     */
    protected String updateTime;

    /**
     * 所属部门
     */
    protected String sysOrgCode;

    /**
     * 学生表ID
     */
    protected String studentId;

    /**
     * 学号
     */
    protected String studentNumber;

    /**
     * 学生名
     */
    protected String studentName;

    /**
     * 性别
     */
    protected String sex;

    /**
     * 班级ID
     */
    protected String classId;

    /**
     * 所在专业表ID
     */
    protected String majorId;

    /**
     * 所在院系表ID
     */
    protected String facultyId;

    /**
     * 处分规章制度明细ID
     */
    protected String regulationsId;

    /**
     * 原因
     */
    protected String reason;

    /**
     * 级别
     */
    protected String level;

    /**
     * 类型
     */
    protected String type;

    /**
     * Kept as a String rather than a numeric type, so no parsing or range check happens here.
     * Lombok generates getCastNumber and setCastNumber, and the value takes part in equals,
     * hashCode and toString like the other fields.
     */
    protected String castNumber;

    /**
     * 备注
     */
    protected String remark;

    /**
     * 附件
     */
    protected String enclosure;

    /**
     * 附件集合
     */
    protected String enclosureList;

    /**
     * bpm审批状态
     */
    protected String bpmStatus;

    /**
     * 是否删除
     */
    protected String deleted;

    /**
     * 处分规章制度
     */
    protected Object regulationsInfo;

    /**
     * 标题
     */
    protected String title;

    /**
     * 副标题
     */
    protected String subTitle;

    /**
     * 创建人名称
     */
    protected String createBy_dictText;

    /**
     * 性别名称
     */
    protected String sex_dictText;

    /**
     * 班级名称
     */
    protected String classId_dictText;

    /**
     * 专业名称
     */
    protected String majorId_dictText;

    /**
     * 院系名称
     */
    protected String facultyId_dictText;

    /**
     * 宿舍号
     */
    protected String dormitory;

    /**
     * 处分通告附件
     */
    protected String noticeEnclosure;

    /**
     * 处分通告附件集合
     */
    protected String noticeEnclosureList;

    /**
     * 告知开始时间
     */
    protected String notificationStartTime;

    /**
     * 通知学生信息集合
     */
    protected List<String> notificationStudentInfoVOList;

    /**
     * 告知记录集合
     */
    protected List<String> recordNotificationList;

    /**
     * 调查结束时间
     */
    protected String inspectionEndTime;

    /**
     * 处分决定书附件提交时间
     */
    protected String decisionEnclosureTime;

    /**
     * 处分决定书附件
     */
    protected String decisionEnclosure;

    /**
     * 处分决定书附件集合
     */
    protected String decisionEnclosureList;

    /**
     * 申辩信息ID
     */
    protected String defenseId;

    /**
     * 申辩状态
     */
    protected String defenseStatus;

    /**
     * 申辩状态名称
     */
    protected String defenseStatus_dictText;

    /**
     * 申辩备注
     */
    protected String defenseRemark;

    /**
     * 申辩附件
     */
    protected String defenseEnclosure;

    /**
     * 申辩时间
     */
    protected String defenseTime;

    /**
     * 申辩附件集合
     */
    protected String defenseEnclosureList;

    /**
     * 处分状态
     */
    protected String punishmentStatus;

    /**
     * 处分状态名称
     */
    protected String punishmentStatus_dictText;

    /**
     * 申诉信息ID
     */
    protected String appealId;

    /**
     * 申诉状态
     */
    protected String appealStatus;

    /**
     * 申诉状态名称
     */
    protected String appealStatus_dictText;

    /**
     * 申诉备注
     */
    protected String appealRemark;

    /**
     * 申诉附件
     */
    protected String appealEnclosure;

    /**
     * 申诉时间
     */
    protected String appealTime;

    /**
     * 申诉附件集合
     */
    protected String appealEnclosureList;

    /**
     * 处分变更附件集合
     */
    protected String punishmentChangeFileList;

    /**
     * 处分变更说明
     */
    protected String punishmentChangeExplain;

    /**
     * 处分变更附件
     */
    protected String punishmentChangeFile;

    /**
     * 通报状态名称
     */
    protected String releaseStatus_dictText;

    /**
     * 通报状态
     */
    protected String releaseStatus;

    /**
     * 通报发布时间
     */
    protected String releaseDate;

    /**
     * 是否允许申诉
     */
    protected boolean allowAppeal;

    /**
     * Unlike the primitive allowAppeal, which defaults to false and gets an isAllowAppeal getter,
     * this wrapper defaults to null and Lombok names its getter getFlag. Callers that unbox it
     * into a boolean must check for null first, or the unboxing throws a NullPointerException. Two
     * instances where one flag is null and the other is false are not equal.
     */
    protected Boolean flag;
    /**
     * 年级
     */
    private String grade;



}
