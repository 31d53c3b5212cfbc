/*
 * Holds one audit record for a workflow node, as read from JSON by Gson. Lombok's @Data generates
 * the getters, setters, equals, hashCode and toString, so the class declares only fields.
 */
package com.brivavia.wisdom.bean.model;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class AuditModel {

    private String id;

    /**
     * SerializedName binds each snake_case JSON key to its camelCase field. Fields without it,
     * such as node_symbol and step, are read under their own names.
     */
    @SerializedName("flow_id")
    private String flowID;//工作流标识

    @SerializedName("buss_id")
    private String bussID;//业务关联标识

    @SerializedName("node_id")
    private String nodeID;//流程节点标识

    private String node_symbol;// 节点描述

    @SerializedName("node_name")
    private String nodeName;//节点名称

    @SerializedName("node_prev")
    private String nodePrev;//上一个节点

    @SerializedName("node_next")
    private String nodeNext;//下一个节点

    @SerializedName("pend_prev")
    private String pendPrev;//上一个办理人

    @SerializedName("pend_next")
    private String pendNext;//下一个办理人

    private String step;//步长

    private String uid;//操作人用户ID

    private String uname;//用户真实姓名

    private String state;//状态

    private String adduid;//新增人ID

    private String adduser;//新增人姓名

    /**
     * Times, result and step are all kept as raw strings, so any parsing or comparison is up to
     * the caller.
     */
    @SerializedName("audit_time")
    private String auditTime;//审核时间

    @SerializedName("audit_result")
    private String auditResult;//审核结果

    @SerializedName("audit_suggest")
    private String auditSuggest;//审核意见描述

    @SerializedName("abort_time")
    private String abortTime;//终止时间

    @SerializedName("join_time")
    private String joinTime;//参与时间

    private String addtime;//新增时间

    private String img;//头像


}
