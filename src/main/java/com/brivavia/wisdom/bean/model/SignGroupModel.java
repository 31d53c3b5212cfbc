/*
 * Holds a sign-in group parsed from JSON by Gson, wrapped under one group object, with Lombok's
 * @Data supplying accessors.
 */
package com.brivavia.wisdom.bean.model;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class SignGroupModel {
    private Group group;

    @Data
    public static class Group {
        private String id;
        /**
         * Gson reads JSON key academic_id into this field; other fields use their own names as
         * keys.
         */
        @SerializedName("academic_id")
        private String academicID;
        private String title;
        private String position;
        private String stuid;
        private String adduid;
        private String adduser;
        private String addtime;
        private String starttime;
        private String latetime;
        private String endtime;
        private double distance;
        private String has;
    }
}
