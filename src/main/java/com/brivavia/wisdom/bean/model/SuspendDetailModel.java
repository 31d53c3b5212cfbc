/*
 * Plain data holder whose fields Gson maps to and from JSON, with Lombok supplying the accessors.
 */
package com.brivavia.wisdom.bean.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class SuspendDetailModel {
    private String id;
    /**
     * Gson uses the key xj_id here, while unannotated fields use their own names as keys.
     */
    @SerializedName("xj_id")
    private String xjID;
    @SerializedName("academic_id")
    private String academicID;
    @SerializedName("class_id")
    private String classID;
    private String xm;
    private String sfzh;
    private String ksrq;
    private String jsrq;
    private String reason;
    private String attach;
    private String pstate;
    private String pnode;
    private String addtime;
    private String adduid;
    private String adduser;
    private String addtimeStr;
    /**
     * Each element of the nested JSON array becomes a ShenheModel, and the list stays null when
     * the key is absent.
     */
    private List<ShenheModel> shenhe;
    @SerializedName("sp_id")
    private String spID;
    @SerializedName("sp_role_id")
    private String spRoleID;
    @SerializedName("sp_scope")
    private String spScope;
}
