/*
 * One feedback record as parsed from the paged list response. Lombok supplies accessors, equals,
 * hashCode and toString, and @Accessors(chain = true) makes each setter return this.
 */
package com.brivavia.wisdom.ui.activity.setting.opinion;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Accessors(chain = true)
@Data
public class OpinionFeedbackListParams {
    private String id;
    private String category;
    private String title;
    private String content;
    private String contactInfo;
    private List<String> imageIdList;
    private List<String> fileIdList;
    private String status;
    private String replyContent;
    private String replyTime;
    private String replyUserId;
    private String replyUserName;
    private String createTime;
    private String updateTime;
}
