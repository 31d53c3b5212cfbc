/*
 * Holds a student's registration data as a bean: base personal info, a list of charge entries and
 * the assigned bed. Lombok's @Data generates the getters, setters, equals, hashCode and toString.
 */
package com.brivavia.wisdom.bean.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class StudentRegisterModel {

    private PersonInfoModel.BaseInfo base;

    private List<ChargeInfo.ChargeModel> charge;

    private Bed bed;

    /**
     * Dormitory bed assigned to the registered student.
     */
    @Data
    public static class Bed {
        private String id;
        private String roomID;
        private String title;
        /**
         * Gson maps the JSON key full_title to this field. The unannotated fields keep their Java
         * names as keys under Gson's default naming.
         */
        @SerializedName("full_title")
        private String fullTitle;
        private String number;
        private String xm;
        private String xh;
        private String xz;
        private String xymc;
        private String zymc;
        private String bjmc;
        private String sfzh;
        private String rzsj;
        private String rzbj;
        private String nj;
        private String srcpid;
    }
}
