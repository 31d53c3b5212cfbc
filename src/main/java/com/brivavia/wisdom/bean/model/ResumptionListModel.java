/*
 * Flat record of one resumption application, with every field a string. Most fields take the JSON
 * key as their name; the four contact fields below map snake_case keys such as stu_mobile onto
 * camelCase fields through Gson's @SerializedName.
 */
package com.brivavia.wisdom.bean.model;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * 复学申请（列表项，也是复学详情的业务信息）。pstate：1 通过，2 不通过。
 */
@Data
public class ResumptionListModel {
    private String id;
    private String xh;
    private String xm;
    private String xbmc;
    private String sfzh;
    private String dqszj;
    private String xz;
    private String xymc;
    private String zymc;
    private String bjmc;
    private String now_bjmc;
    private String bjzr;
    private String jtzz;
    private String reason;
    @SerializedName("stu_mobile")
    private String stuMobile;
    @SerializedName("jhr_xm")
    private String jhrXm;
    @SerializedName("jhr_relation")
    private String jhrRelation;
    @SerializedName("jhr_mobile")
    private String jhrMobile;
    private String attach;
    private String pstate;
    private String addtime;
    private String adduser;
}
