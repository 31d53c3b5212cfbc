/*
 * Plain data holder for one publicity entry: title, content, level, department and class,
 * publication window, attachments, publishing state and audit fields, all kept as unparsed
 * strings.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.model;

import lombok.Data;

@Data
public class PublicityListModel {
    /**
     * id
     */
    private String id;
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
     * 所属部门
     */
    private String sysOrgCode;
    /**
     * 公示标题
     */
    private String title;
    /**
     * 公示内容
     */
    private String content;
    /**
     * 公示层级
     */
    private String level;
    /**
     * 部门id
     */
    private String schoolDepartId;
    /**
     * 班级id
     */
    private String schoolClassId;
    /**
     * 公示开始时间
     */
    private String publicityTimeStart;
    /**
     * 公示结束时间
     */
    private String publicityTimeEnd;
    /**
     * 公示附件
     */
    private String enclosure;
    /**
     * 附件
     */
    private String enclosureList;
    /**
     * 发布对象
     */
    private String sendUserType;
    /**
     * 发布状态
     */
    private String publishState;

    /**
     * 删除标记
     */
    private String deleted;
    /**
     * 用户id
     */
    private String userIds;

    /**
     * Lombok keeps the underscore in accessor names, so callers use getCreateBy_dictText and
     * setCreateBy_dictText.
     */
    private String createBy_dictText;
    private String level_dictText;
    private String publishState_dictText;
}
