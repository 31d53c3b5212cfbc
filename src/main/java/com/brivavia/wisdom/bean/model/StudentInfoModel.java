/*
 * Gson-mapped student record holding identity fields plus nested academic, major and class
 * entries; Lombok generates accessors, equality and toString.
 */
package com.brivavia.wisdom.bean.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class StudentInfoModel {

    private String id;
    private String idcard;
    /**
     * Declared as Object, so Gson keeps whatever JSON type arrives.
     */
    private Object username;
    private String realname;
    private Academic academic;
    private Academic major;
    /**
     * Maps the JSON key "class", which is reserved in Java.
     */
    @SerializedName("class")
    private DataClass dataClass;

    @Data
    public static class Academic {

        private String id;
        private String title;
        private List<Object> fzr;

    }

    @Data
    public static class DataClass {

        private String id;
        private String title;
        /**
         * A single object here, unlike the list used in Academic.
         */
        private Fzr fzr;

    }

    @Data
    public static class Fzr {

        private String id;
        private String uid;
        private String uname;

    }
}
