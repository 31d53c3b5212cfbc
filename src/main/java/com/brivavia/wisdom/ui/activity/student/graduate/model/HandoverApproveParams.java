/*
 * Carries one handover review request: the linked ID, the opinion, the next state and the proof
 * file.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.model;

import lombok.Data;

@Data
public class HandoverApproveParams {
    private String busId; // 关联ID
    private String remark; // 审核意见
    private String toState; // 下一个状态
    private String certificateUrl; // 证明文件
}
