/*
 * Gson-mapped academic group record; Lombok @Data generates its accessors and Serializable allows
 * Java serialization.
 */
package com.brivavia.wisdom.ui.activity.student.sign.group;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data
public class AcademicGroupModel implements Serializable {
    private String id, xymc;
    /**
     * The JSON key academic_id fills academicID.
     */
    @SerializedName("academic_id")
    private String academicID;
    private String enable, distance;
    private String starttime, latetime, endtime;
    private String adduid, addtime;
    private Object stuid;
    private String total, adduser;
}
