/*
 * Holds a response envelope (success flag, message, numeric code, timestamp and one nested result
 * record) as serializable data, with Lombok's @Data generating accessors, equals, hashCode and
 * toString for both classes.
 */
package com.brivavia.wisdom.bean.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class SolicitationDetailModel implements Serializable {

    private boolean success;
    private String message;
    private int code;
    private ResultBean result;
    private long timestamp;

    /**
     * Static, so it needs no outer instance, and Serializable, which serializing the outer object
     * requires because result is a non-transient field.
     */
    @Data
    public static class ResultBean implements Serializable {

        private String id;
        private String createBy;
        private String createTime;
        private String updateBy;
        private String updateTime;
        private String sysOrgCode;
        private String collectId;
        private String title;
        private String orgName;
        /**
         * This and the other Object-typed fields accept any value, so callers must cast them
         * before use.
         */
        private Object headName;
        private String reportName;
        private String reportNeedTime;
        private String content;
        private String finishTime;
        private String countersignOrgName;
        private Object countersignHeadName;
        private String connectUser;
        private String connectPhone;
        private String fileDescribe;
        private String officeOpinion;
        private String officeTime;
        private String chargeLeaderOpinion;
        private String chargeLeaderTime;
        private String mainLeaderOpinion;
        private String mainLeaderTime;
        private String fileInfo;
        private String status;
        private Object signUserInfo;
        private String flowId;
        private String flowCode;
        private Object meetType;
    }
}
