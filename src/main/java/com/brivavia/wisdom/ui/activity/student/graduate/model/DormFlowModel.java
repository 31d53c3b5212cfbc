/*
 * Holds one step of a dorm handling flow as plain string fields, with accessors, equals, hashCode
 * and toString generated by Lombok @Data.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.model;

import lombok.Data;

@Data
public class DormFlowModel {
    private String id;
    private String createTime;
    private String flowCode;
    private String flowName;
    private String handlerId;
    private String handlerName;
    private String handleResult;
    private String handleResult_dictText;
    private String handleTime;
    private String handleComment;
    private String pid;
    private String workNo;
}
