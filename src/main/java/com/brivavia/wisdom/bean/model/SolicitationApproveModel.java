/*
 * Carries a response envelope made of a success flag, message, numeric code, timestamp and a list
 * of person records in the nested ResultBean. Both classes only hold data.
 */
package com.brivavia.wisdom.bean.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class SolicitationApproveModel implements Serializable {

    private boolean success;
    private String message;
    private int code;
    private long timestamp;
    /**
     * Each element is a ResultBean, which must itself be Serializable for the outer object to
     * serialize with a non-empty list.
     */
    private List<ResultBean> result;

    @Data
    public static class ResultBean implements Serializable {

        private String birthday;
        /**
         * Fields typed Object accept any value, so callers must check or cast before use.
         */
        private Object relTenantIds;
        private String sex_dictText;
        private String orgCode_dictText;
        private Object activitiSync;
        private Object userIdentity;
        private String status_dictText;
        /**
         * Primitive fields such as this default to 0 when unset, unlike the Object and String
         * fields, which default to null.
         */
        private int delFlag;
        private String workNo;
        private Object post;
        private String updateBy;
        private String orgCode;
        private String id;
        private String email;
        private Object post_dictText;
        private Object clientId;
        private int sex;
        private String departIds_dictText;
        private Object telephone;
        private String updateTime;
        private String departIds;
        private Object avatar;
        private Object sort;
        private String realname;
        private Object createBy;
        private Object phone;
        private String createTime;
        private Object orgCodeTxt;
        private double showOrder;
        private String username;
        private int status;
        private Object fileId;
    }
}
