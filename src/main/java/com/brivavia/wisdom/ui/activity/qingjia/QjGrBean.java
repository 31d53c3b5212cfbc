/*
 * Holds a JSON response mapped by Gson: an error code, a message, and a data object carrying one
 * info record plus lists of verified entries and verifier entries. Lombok's @Data generates
 * getters, setters, equals, hashCode and toString for the outer class and each nested class.
 */
package com.brivavia.wisdom.ui.activity.qingjia;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class QjGrBean {

    /**
     * Gson leaves this at 0 when the key is absent.
     */
    private int error;
    private DataBean data;
    private String message;

    @Data
    public static class DataBean {

        private InfoBean info;
        /**
         * Both lists stay null, not empty, when their keys are missing.
         */
        private List<VerifiedBean> verified;
        private List<VerifierBean> verifier;

        @Data
        public static class InfoBean {

            private String id;

            /**
             * These snake_case names must match the JSON keys exactly, since only longX carries an
             * explicit mapping; renaming one leaves it unfilled.
             */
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
             * The JSON key is long, a Java keyword that cannot name a field, so this annotation
             * maps it onto longX.
             */
            @SerializedName(value = "long")
            private String longX;
            private String monitor;
            private String contact;
            private String parent_phone;
            /**
             * Times are kept as raw strings; nothing here parses them.
             */
            private String start_time;
            private String end_time;
            private String attach;
            private String note;
            private String addtime;
            private String pstate;
            private String pnode;
            private String adduid;
            private String owner;
            private String phone;
            private String reason;
            private String guider;
            private String self_phone;
            private String owner_phone;
            private String mobile;
            private String addr;
            private String sqsjc;
            private String sqsjz;
            private String type;
            private String stlx;
            private String title;
            private String desc;
            private String manager;
            private String cont;
            private String jzrq;
            private String hdrq;
            private String depart;
            private String list;

        }

        @Data
        public static class VerifiedBean {

            private String id;
            private String pro_id;
            private String pnode_id;
            private String result;
            private String next;
            private String suggest;
            private String usr_id;
            private String depart_id;
            private String addtime;
            private String aim_id;
        }

        @Data
        public static class VerifierBean {

            private String id;
            private String name;

        }
    }
}
