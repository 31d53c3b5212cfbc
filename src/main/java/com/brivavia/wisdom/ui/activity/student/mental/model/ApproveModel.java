package com.brivavia.wisdom.ui.activity.student.mental.model;

import lombok.Data;

/**
 * Lombok derives equals and hashCode from all thirteen fields; don't mutate instances kept in hash
 * sets.
 */
@Data
public class ApproveModel {

    /**
     * taskId : 任务主键
     * nextnode : 下个任务
     * nextCodeCount : 会签数量
     * reason : 理由
     * processModel : 流程模型
     * rejectModelNode : 退回模型节点
     * nextUserName : 下个节点用户名
     * nextUserId : 下个节点用户id
     * ccUserIDS : 抄送用户id
     * ccUserRealNames : 抄送用户名
     * fileList : 附件
     * conclusion : 结论
     * opStatus : 审批结论
     */

    private String taskId;
    private String nextnode;
    /**
     * The count stays a string; no parsing or range check happens here.
     */
    private String nextCodeCount;
    private String reason;
    private String processModel;
    private String rejectModelNode;
    private String nextUserName;
    private String nextUserId;
    private String ccUserIDS;
    private String ccUserRealNames;
    private String fileList;
    private String conclusion;
    private String opStatus;
}
