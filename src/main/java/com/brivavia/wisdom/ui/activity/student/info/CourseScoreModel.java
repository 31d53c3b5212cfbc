/*
 * Gson-mapped record whose fields are filled from the upper-case JSON keys named in each
 * @SerializedName. Lombok @Data generates its getters, setters, equals, hashCode and toString, and
 * the adapters read only getKcmc and getKscj.
 */
package com.brivavia.wisdom.ui.activity.student.info;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * 课程成绩实体
 */
@Data
public class CourseScoreModel {

    @SerializedName("ID")
    private String id;
    @SerializedName("XN")
    private String xn;
    @SerializedName("XQ")
    private String xq;
    @SerializedName("XH")
    private String xh;
    @SerializedName("SFZH")
    private String sfzh;
    @SerializedName("XM")
    private String xm;
    @SerializedName("KCDM")
    private String kcdm;
    @SerializedName("KCMC")
    private String kcmc;// 课程名称
    @SerializedName("XF")
    private String xf; // 学分
    @SerializedName("KCLB1")
    private String KCLB1;
    @SerializedName("KCLB2")
    private String KCLB2;
    @SerializedName("HJLB")
    private String hjlb;
    @SerializedName("KHFS")
    private String khfs; // 考核方式
    @SerializedName("XDXZ")
    private String xdxz;
    @SerializedName("KSCJ")
    private String kscj; // 分数
    @SerializedName("GXF")
    private String gxf;
    /**
     * Lombok derives the accessors from the field name String, so the QDFS value is read and
     * written through getString and setString.
     */
    @SerializedName("QDFS")
    private String String;
    /**
     * This is the only non-String field, so Gson needs a numeric value under TSQK.
     */
    @SerializedName("TSQK")
    private Long tsqk;

}
