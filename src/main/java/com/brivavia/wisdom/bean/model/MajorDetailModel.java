/*
 * Holds one major-change application read from JSON by Gson, with Lombok generating its accessors;
 * snake_case keys reach camelCase fields through SerializedName, while nested models hold related
 * academic, class and ShenheModel entries.
 */
package com.brivavia.wisdom.bean.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

/**
 * 专业申请详细信息
 */
@Data
public class MajorDetailModel {

    private String id;
    @SerializedName("stu_id")
    private String stuID;
    private String xm;
    private String sfzh;
    @SerializedName("class_id")
    private String classID;
    @SerializedName("new_major_id")
    private String newMajorID;
    @SerializedName("last_major_id")
    private String lastMajorID;
    @SerializedName("new_academic_id")
    private String newAcademicID;
    @SerializedName("last_academic_id")
    private String lastAcademicID;
    private String reason;
    /**
     * Typed as Object so Gson accepts any JSON value here, with numbers arriving as Double.
     */
    private Object adduid;
    private String addtime;
    private String pstate;
    private String pnode;
    private String addtimeStr;
    private String last_major;
    private String new_major;
    private AcademicInfoModel academic_info;
    private AcademicInfoModel academic_info2;
    private ClassInfoModel class_info;
    private List<ShenheModel> shenhe;
}
