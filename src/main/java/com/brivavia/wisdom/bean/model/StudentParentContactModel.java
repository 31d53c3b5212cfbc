/*
 * Wraps one parent-contact record under the JSON key phone, and Gson maps the nested class's
 * snake_case keys onto its camelCase fields through @SerializedName.
 */
package com.brivavia.wisdom.bean.model;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class StudentParentContactModel {
    /**
     * Stays null when the JSON has no phone object.
     */
    private ParentContactModel phone;

    /**
     * Static, so Gson can build it without an enclosing instance, and unannotated fields keep
     * their names as JSON keys.
     */
    @Data
    public static class ParentContactModel{
        private String id;
        private String stu_uid;
        private String xm;
        private String xh;
        private String sfzh;
        private String xymc;
        private String bjmc;
        @SerializedName("class_id")
        private String classID;
        @SerializedName("academic_id")
        private String academicID;
        @SerializedName("mother_phone")
        private String motherPhone;
        @SerializedName("father_phone")
        private String fatherPhone;
        @SerializedName("self_phone")
        private String selfPhone;
        private String addtime;
        private String adduid;
    }
}
