/*
 * Serializable group record with Lombok-generated accessors, equals and hashCode; Gson reads the
 * academic_id key into academicID and the other fields by their own names.
 */
package com.brivavia.wisdom.ui.activity.student.sign.group;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data
public class GroupModel implements Serializable {

    private String id;

    @SerializedName("academic_id")
    private String academicID;

    private String title;

    private String position;

    private String num;

    private Object stuid;

    private String adduid;

    private String adduser;

    private String addtime;
}
