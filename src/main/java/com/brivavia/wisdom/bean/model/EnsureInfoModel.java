/*
 * Holds a JSON record read by Gson: a top-level object bundling a PersonInfoModel.BaseInfo, a
 * nested StudentInfo, a UniformModel and a message string. Lombok's @Data generates accessors,
 * equals, hashCode and toString for both classes.
 */
package com.brivavia.wisdom.bean.model;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class EnsureInfoModel {
    @Data
    public static class StudentInfo {
        private String id;
        private String sfzh;
        private String source;
        private String army;
        private String army1;
        /**
         * Declared as Object, so Gson fills it with whatever JSON shape arrives, such as a map,
         * list, string or Double.
         */
        private Object enroll;
        private String locate;
        private String poor;
        /**
         * Maps the snake_case JSON key to this camelCase field. Unannotated fields such as
         * gzbzr_phone must match their JSON keys exactly.
         */
        @SerializedName("wx_num")
        private String wxNum;
        private String extern;
        private String fresh;
        @SerializedName("self_phone")
        private String selfPhone;
        @SerializedName("mather_phone")
        private String matherPhone;
        @SerializedName("father_phone")
        private String fatherPhone;
        @SerializedName("qq_num")
        private String qqNum;
        @SerializedName("addr_more")
        private String addrMore;
        @SerializedName("addr_province")
        private String addrProvince;
        @SerializedName("addr_city")
        private String addrCity;
        @SerializedName("addr_direct")
        private String addrDirect;
        private Object portrait;
        private String gzbzr_phone;
        private String gwbsqk;
        private String tytzqk;
    }

    private PersonInfoModel.BaseInfo jbxx;
    private StudentInfo xsxx;
    private UniformModel jxfxx;
    private String msg;

}
