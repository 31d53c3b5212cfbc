/*
 * Plain data holders that Gson fills from JSON: the outer class carries one list entry, and the
 * nested Club carries a subset of the same fields. Lombok's @Data supplies accessors, equals,
 * hashCode and toString.
 */
package com.brivavia.wisdom.bean.model;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class ClubListModel {
    private String id;
    private String title;
    private String stlx;
    private String manager;
    private String phone;
    private String guider;
    /**
     * Unannotated, so Gson reads the JSON key academicID as written, while Club reads academic_id.
     */
    private String academicID;
    private String attach;
    private String desc;
    private String pstate;
    private String pnode;
    private String addtime;
    private String adduid;
    @SerializedName("sp_id")
    private String spID;
    @SerializedName("sp_role_id")
    private String spRoleID;
    @SerializedName("sp_scope")
    private String spScope;
    private String leixing;
    private String fzr;
    private String zdls;
    private String ssyb;
    private String addtimeStr;

    @Data
    public static class Club {
        private String id;
        private String title;
        private String stlx;
        private String manager;
        private String phone;
        private String guider;
        @SerializedName("academic_id")
        private String academicID;
        private String attach;
        private String desc;
        private String pstate;
        private String pnode;
        private String addtime;
        private String adduid;
        @SerializedName("sp_id")
        private String spID;
        @SerializedName("sp_role_id")
        private String spRoleID;
        @SerializedName("sp_scope")
        private String spScope;
    }
}
