/*
 * Holds an approval's comment, current node id and flow key; Lombok @Data generates its accessors,
 * equals, hashCode and toString.
 */
package com.brivavia.wisdom.ui.activity.meeting.minutes;

import lombok.Data;

@Data
public class ApproveModel {

    /**
     * 处理意见
     */
    private String handleComment;

    /**
     * 当前节点id
     */
    private String flowId;

    /**
     * 流程key
     */
    private String flowCode;

}
