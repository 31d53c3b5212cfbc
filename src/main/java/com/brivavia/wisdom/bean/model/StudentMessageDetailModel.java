/*
 * Gson-mapped model of a student message detail payload: a notice, its attachments, teachers with
 * per-teacher child records, and per-class read counts. Lombok @Data generates getters, setters,
 * equals, hashCode and toString for each type, and @SerializedName maps snake_case JSON keys onto
 * camelCase fields.
 */
package com.brivavia.wisdom.bean.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class StudentMessageDetailModel {
    private Notice notice;
    private List<Attach> attach;
    private List<Teacher> teacher;
    /**
     * The JSON key is "class", a Java reserved word, so the list is bound to dataClass instead.
     */
    @SerializedName("class")
    private List<ClassElement> dataClass;


    @Data
    public class Teacher {
        private String id;
        private String name;
        private List<Child> child;
    }

    @Data
    public static class Child {
        private String id;
        @SerializedName("notice_id")
        private String noticeID;
        @SerializedName("tea_id")
        private String teaID;
        @SerializedName("tea_name")
        private String teaName;
        @SerializedName("dep_id")
        private String depID;
        @SerializedName("is_read")
        private String isRead;
        /**
         * Typed as Object, so Gson keeps whatever JSON value appears here, whether string, number
         * or null, without forcing one type.
         */
        @SerializedName("read_time")
        private Object readTime;
        @SerializedName("is_transmit")
        private String isTransmit;
        private String adduid;
        private String addtime;
    }

    @Data
    public static class ClassElement {
        private String id;
        @SerializedName("notice_id")
        private String noticeID;
        @SerializedName("class_id")
        private String classID;
        @SerializedName("class_name")
        private String className;
        /**
         * Counts arrive as strings, so they need parsing before any arithmetic.
         */
        @SerializedName("read_num")
        private String readNum;
        @SerializedName("stu_num")
        private String stuNum;
        private String addtime;
        private String adduid;
    }

    @Data
    public static class Notice {
        private String id;
        private String title;
        private String content;
        private String attach;
        private String teaid;
        private String clsid;
        private String adduid;
        private String adduser;
        private String addtime;
        private String read_num;
        private String video_addr;
    }
}
