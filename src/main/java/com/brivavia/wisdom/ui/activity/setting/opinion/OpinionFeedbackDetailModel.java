/*
 * Holds the feedback detail that the activity parses from the response's data field, with Lombok
 * supplying getters, chaining setters, equality and toString. All fields are strings, including
 * status and times.
 */
package com.brivavia.wisdom.ui.activity.setting.opinion;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

@EqualsAndHashCode
@Accessors(chain = true)
@ToString
@Getter
@Setter
public class OpinionFeedbackDetailModel
{

    /** 反馈类型 */
    private String category;
    /** 标题 */
    private String title;
    /** 反馈内容 */
    private String content;
    /** 联系方式 */
    private String contactInfo;
    /** 是否回复，1已回复 */
    private String status;
    /** 回复内容 */
    private String replyContent;
    /** 回复时间 */
    private String replyTime;
    /** 回复用户ID */
    private String replyUserId;
    /** 回复用户名 */
    private String replyUserName;

    private String createTime;
    private String updateTime;


    /** 附件 */
    private String feedbackFile;

    /**
     * Converted by the activity like feedbackFile; when null or empty the reply attachment list is
     * hidden.
     */
    private String replyFile;
}
