/*
 * Gson-mapped holder for an address tree: a top node with id, parent id, name, its users and child
 * nodes, where each child carries users but no further children. Lombok generates accessors,
 * equals, hashCode and toString.
 */
package com.brivavia.wisdom.bean.info;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class AddressTreeInfo {

    @SerializedName("id")
    private String id;
    @SerializedName("pid")
    private String pid;
    @SerializedName("name")
    private String name;
    @SerializedName("users")
    private List<UsersDTO> users;
    @SerializedName("child")
    private List<ChildDTO> child;

    @Data
    public static class UsersDTO {

        @SerializedName("id")
        private String id;
        @SerializedName("depart")
        private String depart;
        @SerializedName("realname")
        private String realname;
        @SerializedName("mobile")
        private String mobile;
        @SerializedName("tel")
        private String tel;
        /**
         * Typed Object so Gson accepts any JSON value here, such as a string, number or null,
         * without a type mismatch.
         */
        @SerializedName("qq")
        private Object qq;
        @SerializedName("weixin")
        private Object weixin;
        @SerializedName("show")
        private String show;
        @SerializedName("idcard")
        private String idcard;


    }

    /**
     * Has no child field, so Gson drops any deeper "child" array in the JSON.
     */
    @Data
    public static class ChildDTO {

        @SerializedName("id")
        private String id;
        @SerializedName("pid")
        private String pid;
        @SerializedName("name")
        private String name;
        @SerializedName("users")
        private List<UsersDTO> users;


    }
}
