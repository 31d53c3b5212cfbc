/*
 * Lombok data bean for a class record that extends SearchCondition and so also carries its fields.
 * Gson maps the snake_case keys academic_id, major_id, full_title and major_code onto camelCase
 * fields, while tea_name and the rest match their keys directly.
 */
package com.brivavia.wisdom.ui.activity.student.sign.model;

import com.google.gson.annotations.SerializedName;
import com.brivavia.wisdom.bean.info.SearchCondition;

import lombok.Data;

@Data
public class ClassManagerModel extends SearchCondition {

    private String id;
    @SerializedName("academic_id")
    private String academicID;
    @SerializedName("major_id")
    private String majorID;
    private String title;
    private String type;
    private String xz;
    @SerializedName("full_title")
    private String fullTitle;
    @SerializedName("major_code")
    private String majorCode;
    private String code;
    private String grade;
    private String admin;
    private String phone;
    private String deprecated;
    private String addtime;
    private String updatetime;
    private String tea_name;


}
