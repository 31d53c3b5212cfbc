/*
 * Data holder for one punishment-related notice, carrying its text, status, attachment, linked
 * punishment and review ids, read marker, list titles and two button flags.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.model;

import lombok.Data;

@Data
public class PunishmentNoticeModel {

    private String id;

    private String type;

    private String title;

    private String content;
    /**
     * 状态
     */
    private String status;
    /**
     * 评语
     */
    private String remark;
    /**
     * 附件
     */
    private String enclosure;
    /**
     * 时间
     */
    private String createTime;
    /**
     * 申诉用 标题
     */
    private String subTitle;

    private String status_dictText;
    /**
     * 处分Id
     */
    private String punishmentId;
    /**
     * 是否阅读
     */
    private String read;

    private String punishmentRemark;

    private String punishmentDate;
    /**
     * 审核id
     */
    private String copyId;

    private String listTitle;


    private String subListTitle;

    private String type_dictText;
    /**
     * 是否挂起申述按钮
     */
    private Boolean flag;
    /**
     * 是否挂起解除处分按钮
     */
    private Boolean relieveFlag;

}
