/*
 * Holds a result as a plain serializable data object: int counters, boolean flags and a list of
 * nested RecordsBean entries, with Lombok's @Data generating accessors, equals, hashCode and
 * toString.
 */
package com.brivavia.wisdom.bean.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class SolicitationInfo implements Serializable {

    private int total;
    private int size;
    private int current;
    private boolean optimizeCountSql;
    private boolean hitCount;
    /**
     * countId and maxLimit are typed Object, so any value or null fits and readers must cast.
     */
    private Object countId;
    private Object maxLimit;
    private boolean searchCount;
    private int pages;
    private List<RecordsBean> records;
    /**
     * The wildcard type lets elements be read only as Object, and nothing but null can be added.
     */
    private List<?> orders;

    /**
     * Static, so entries can be built without an outer SolicitationInfo instance.
     */
    @Data
    public static class RecordsBean implements Serializable {

        private String officeTime;
        private String mainLeaderTime;
        private String reportName;
        /**
         * Lombok keeps the underscore, giving accessors such as getStatus_dictText.
         */
        private String status_dictText;
        private String title;
        private String countersignOrgName;
        private String content;
        private Object flowCode;
        private String updateBy;
        private String reportNeedTime;
        private String connectUser;
        private String connectPhone;
        private String id;
        private String collectId_dictText;
        private Object flowId;
        private String finishTime;
        private String orgName;
        private String mainLeaderOpinion;
        private String collectId;
        private String chargeLeaderOpinion;
        private String fileInfo;
        private String updateTime;
        private String officeOpinion;
        private Object headName;
        private String createBy;
        private String chargeLeaderTime;
        private Object signUserInfo;
        private String createTime;
        private Object meetType;
        private String sysOrgCode;
        private Object countersignHeadName;
        private String fileDescribe;
        private String status;

    }
}
