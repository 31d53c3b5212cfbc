/*
 * Holds one record parsed from JSON by Gson, with nested academic, class and review-list objects;
 * Lombok generates its accessors, equals, hashCode and toString.
 */
package com.brivavia.wisdom.bean.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class DropOutDetailModel {

    private String id;
    /**
     * Gson maps this field to the snake_case key given here, while unannotated fields use their
     * own names as keys.
     */
    @SerializedName(value = "stu_id")
    private String stuID;
    private String xm;
    private String sfzh;
    private String txrq;
    private String attach;
    @SerializedName(value = "class_id")
    private String classID;
    @SerializedName(value = "new_major_id")
    private String newMajorID;
    @SerializedName(value = "last_major_id")
    private String lastMajorID;
    @SerializedName(value = "new_academic_id")
    private String newAcademicID;
    @SerializedName(value = "last_academic_id")
    private String lastAcademicID;
    private String reason;
    /**
     * Being an Object, this takes whatever JSON type arrives, such as a number, string or map.
     */
    private Object adduid;
    private String addtime;
    private String pstate;
    private String pnode;
    private String addtimeStr;
    private String adduser;
    @SerializedName(value = "sp_id")
    private String spID;
    @SerializedName(value = "sp_role_id")
    private String spRoleID;
    @SerializedName(value = "sp_scope")
    private String spScope;
    private AcademicInfoModel academic_info;
    private AcademicInfoModel academic_info2;
    private ClassInfoModel class_info;
    /**
     * Stays null when the key is absent, since no default list is set.
     */
    private List<ShenheModel> shenhe;


}
