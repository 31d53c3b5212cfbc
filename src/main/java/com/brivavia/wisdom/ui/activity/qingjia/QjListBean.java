/*
 * Holds a parsed JSON reply as plain objects: an error code, a message, and a data block with a
 * pro_id and a list of records whose fields are all strings. Lombok's @Data generates the getters,
 * setters, equals, hashCode and toString, so none of the classes has hand-written methods.
 */
package com.brivavia.wisdom.ui.activity.qingjia;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class QjListBean {

    private int error;
    private DataBean data;
    private String message;

    @Data
    public static class DataBean {

        private String pro_id;
        private List<ListBean> list;

        @Data
        public static class ListBean {

            private String id;
            private String stu_id;
            private String xm;
            private String academic_id;
            private String class_id;
            private String academic_title;
            private String class_title;
            private String place;
            private String address;
            private String cat;
            /**
             * The JSON key is "long", which is a Java keyword, so the annotation maps that key
             * onto longX and Gson reads and writes the field under it.
             */
            @SerializedName("long")
            private String longX;
            private String monitor;
            private String contact;
            private String self_phone;
            private String parent_phone;
            private String start_time;
            private String end_time;
            private String attach;
            private String note;
            private String addtime;
            private String pstate;
            private String pnode;
            private String adduid;
            private String reason;
            private String mobile;
            private String phone;
            private String addr;
            private String sqsjc;
            private String sqsjz;
        }
    }
}
