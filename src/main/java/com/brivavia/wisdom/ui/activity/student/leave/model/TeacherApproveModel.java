/*
 * Carries one leave-approval decision as string fields. Lombok generates getters, setters, equals,
 * hashCode and toString, and its setters return the same object so calls can be chained.
 */
package com.brivavia.wisdom.ui.activity.student.leave.model;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class TeacherApproveModel {
    /**
     * These preset values, with processModel below, hold until a setter replaces them; every other
     * field starts as null.
     */
    private String sendMessageFlag = "0";
    private String sendSdtMessageFlag = "1";

    private String conclusion;

    private String taskId;

    private String taskIds;

    private String nextnode;

    private String nextCodeCount;

    /**
     * 理由同意/拒绝原因
     */
    private String reason;

    private String processModel = "2";

    private String rejectModelNode;

    private String jumpModelNode;

    private String nextUserName;

    private String nextUserId;

    private String ccUserIds;

    private String ccUserRealNames;

    private String fileList;

}
