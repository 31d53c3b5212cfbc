/*
 * Holds one person's profile as read from JSON with Gson, while Lombok @Data generates the
 * getters, setters, equals, hashCode and toString. Each field marked with @SerializedName takes
 * its value from the named JSON key, so for example the key sex_dictText fills sexDicttext and
 * personOrg_dictText fills personorgDicttext. The unmarked fields, from username onward, are
 * matched on their own field names under Gson's default naming. Fields typed Object accept
 * whatever JSON type arrives, so Gson fills them with a string, a Double, a list or a map as
 * found, and callers must check the type before casting.
 */
package com.brivavia.wisdom.bean.info;

import com.google.gson.annotations.SerializedName;
import lombok.Data;

/**
 * description：个人信息
 */
@Data
public class UserInfo {


    /**
     * 性别：字典text
     */
    @SerializedName("sex_dictText")
    private String sexDicttext;
    /**
     * 身份证号码
     */
    @SerializedName("idCard")
    private String idCard;

    /**
     * 性别
     */
    @SerializedName("sex")
    private String sex;

    /**
     * 更新时间
     */
    @SerializedName("updateTime")
    private String updateTime;

    /**
     * 头像
     */
    @SerializedName("avatar")
    private String avatar;

    /**
     * 排序
     */
    @SerializedName("sort")
    private Integer sort;

    /**
     * 删除标记
     */
    @SerializedName("delFlag")
    private Object delFlag;

    /**
     * 组织机构排序
     */
    @SerializedName("orgSort")
    private Integer orgSort;

    /**
     * Typed Object with no description, so the JSON value is kept as Gson decodes it, and a JSON
     * number here arrives as a Double rather than an Integer.
     */
    @SerializedName("inner")
    private Object inner;

    /**
     * 人员名称
     */
    @SerializedName("personName")
    private String personName;

    /**
     * 工号
     */
    @SerializedName("workNo")
    private Object workNo;

    /**
     * 语音地址
     */
    @SerializedName("voiceUrl")
    private String voiceUrl;

    /**
     * 创建人
     */
    @SerializedName("createBy")
    private String createBy;

    /**
     * 创建时间
     */
    @SerializedName("createTime")
    private String createTime;

    /**
     * 更新人
     */
    @SerializedName("updateBy")
    private String updateBy;

    /**
     * 人员所属机构
     */
    @SerializedName("personOrg")
    private String personOrg;

    /**
     * 手机号
     */
    @SerializedName("phone")
    private String phone;

    /**
     * 职位：字典text
     */
    @SerializedName("position_dictText")
    private Object positionDicttext;

    /**
     * 机构编码
     */
    @SerializedName("sysOrgCode")
    private String sysOrgCode;

    /**
     * id
     */
    @SerializedName("id")
    private String id;

    /**
     * 职位
     */
    @SerializedName("position")
    private Object position;

    /**
     * Read from the JSON key send as a plain string and handed back unconverted through the
     * generated getter.
     */
    @SerializedName("send")
    private String send;

    /**
     * 邮箱
     */
    @SerializedName("email")
    private String email;

    /**
     * 人员所属机构字典text
     */
    @SerializedName("personOrg_dictText")
    private String personorgDicttext;

    /**
     * 登录人
     */
    private String username;

    /**
     * 真实名字
     */
    private String realname;

    /**
     * 出生日期
     */
    private String birthday;

    /**
     * 组织机构编码
     */
    private String orgCode;

    /**
     * 组织机构编码text
     */
    private String orgCodeTxt;

    /**
     * 状态
     */
    private Integer status;

    /**
     * 职务
     */
    private String post;

    /**
     * 座机号
     */
    private String telephone;

    /**
     * 是否同步到工作流引擎
     */
    private String activitiSync;

    /**
     * 用户身份
     */
    private Integer userIdentity;
    /**
     * 负责部门
     */
    private String departIds;
    /**
     * 多租户ids
     */
    private String relTenantIds;

    /**
     * 手机设备唯一编号
     */
    private String clientId;


}
