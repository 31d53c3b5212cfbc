/*
 * Holds one identity-verification record as a plain data object made only of String fields, which
 * Gson fills from JSON. Lombok's @Data generates getters, setters, equals, hashCode and toString
 * over every field, so adding a field also changes equality and the toString output.
 */
package com.brivavia.wisdom.bean.model;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * 身份认证model
 */
@Data
public class TeacherInfoModel {

    /**
     * Kept as a String, so Gson reads a numeric JSON id as text, and an absent key leaves the
     * field null rather than failing.
     */
    private String id;
    private String theme;
    private String theme2;
    private String sort;
    private String idcard;
    private String number;
    private String username;
    private String realname;
    private String userType;
    private String password;
    /**
     * Only these four email fields map to snake_case JSON keys; every other field matches the key
     * spelled exactly like its Java name.
     */
    @SerializedName("email_phone")
    private String emailPhone;
    @SerializedName("email_regtime")
    private String emailRegtime;
    @SerializedName("email_name")
    private String emailName;
    @SerializedName("email_name2")
    private String emailName2;
    private String ipassNum;
    private String lendNum;
    private String academic;
    private String depart;
    private String vdep;
    private String departHis;
    private String role;
    private String zhicheng;
    private String position;
    private String intro;
    private String touxiang;
    private String lock;
    private String mobile;
    private String tel;
    private String lasttime;
    private String lastip;
    private String mhSessionID;
    private String lastsession;
    private String loginNums;
    private String adduser;
    private String addtime;
    private String addip;
    private String isadmin;
    private String iszg;
    private String iszb;
    private String msgallnum;
    private String avatar;
    private String sign;
    private String sex;
    /**
     * Timestamps stay raw strings; this class enforces no parsing or format.
     */
    private String regTimestamp;
    private String logoutTimestamp;
    private String isOn;
    private String register;
    private String status;
    private String lxr;
    private String email;
    private String pjstatus;
    private String pjuid;
    private String pjstuats;
    private String mst;
    private String updatetime;

}
