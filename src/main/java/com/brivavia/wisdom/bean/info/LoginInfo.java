/*
 * Holds a user profile that Gson fills from JSON, with each field bound to its snake_case key
 * through SerializedName so Java names can differ, as depart_name to departName. Lombok's Data
 * supplies getters, setters, equals, hashCode and toString. Contact details come as one nested
 * object, and settings come as a list of name, value and note entries.
 */
package com.brivavia.wisdom.bean.info;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

/**
 * File: LoginInfo.java
 **/
@Data
public class LoginInfo {
    @SerializedName("id")
    private String id;
    @SerializedName("username")
    private String username;
    @SerializedName("realname")
    private String realname;
    @SerializedName("idcard")
    private String idcard;
    @SerializedName("depart")
    private String depart;
    @SerializedName("depart_name")
    private String departName;
    @SerializedName("password")
    private String password;
    @SerializedName("xtbg_id")
    private String xtbgId;
    @SerializedName("xueji_id")
    private String xuejiId;
    @SerializedName("role")
    private String role;
    /**
     * Boxed, so it stays null rather than zero when the key is absent.
     */
    @SerializedName("utype")
    private Integer utype;
    @SerializedName("ipass_num")
    private String iPassNum;
    @SerializedName("lend_num")
    private String lendNum;
    /**
     * The field and its nested type share the name lxfs.
     */
    @SerializedName("lxfs_data")
    private lxfs lxfs;
    @SerializedName("xh")
    private String xh;
    @SerializedName("superpwd")
    private String superpwd;
    /**
     * Null if the key is missing; empty if the JSON array is empty.
     */
    @SerializedName("setting")
    private List<Setting> setting;

    @Data
    public static class Setting {
        /**
         * name : validity
         * value : 8771215999000
         * note : 校验码
         */

        @SerializedName("name")
        private String name;
        @SerializedName("value")
        private String value;
        @SerializedName("note")
        private String note;
    }

    @Data
    public class lxfs {
        /**
         * mobile :
         * addr :
         * tel :
         * email :
         * wx_num :
         * qq_num :
         */
        @SerializedName("mobile")
        private String mobile;
        @SerializedName("addr")
        private String addr;
        @SerializedName("tel")
        private String tel;
        @SerializedName("email")
        private String email;
        /**
         * The JSON keys wx_num and qq_num map to Java names that spell out Number.
         */
        @SerializedName("wx_num")
        private String wxNumber;
        @SerializedName("qq_num")
        private String qqNumber;
    }
}
