/*
 * Request body for a new feedback entry, serialized to JSON by OpinionFeedbackAddActivity. Lombok
 * generates its getters, chainable setters, toString, equals and hashCode. replyFile is never set
 * there.
 */
package com.brivavia.wisdom.ui.activity.setting.opinion;

@lombok.Setter
@lombok.experimental.Accessors(chain = true)
@lombok.ToString
@lombok.EqualsAndHashCode
@lombok.Getter
public class OpinionFeedbackAddParams {
    /**
     * 类别（字典）
     */
    private String category;
    /**
     * 标题
     */
    private String title;
    /**
     * 反馈内容
     */
    private String content;
    /**
     * 联系方式
     */
    private String contactInfo;
    /**
     * 附件
     */
    private String feedbackFile;
    /**
     * 回复附件
     */
    private String replyFile;
}
