/*
 * Holds one course score record as built by Gson, with each field bound to an upper-case JSON key
 * through SerializedName and every value kept as a String. It has no logic beyond getters,
 * setters, toString and Lombok-generated equality over all eighteen fields, so values arrive and
 * leave as text.
 */
package com.brivavia.wisdom.ui.activity.student.info.model;

import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;

@EqualsAndHashCode
public class CourseScoreModel {
    /**
     * Gson binds each field by the key in its annotation, so each key must match the JSON exactly,
     * while renaming the Java field leaves the binding unchanged.
     */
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
    private String kcmc;
    @SerializedName("XF")
    private String xf;
    /**
     * These two fields keep the upper-case spelling of their keys, so their accessors are getKCLB1
     * and setKCLB1 and the matching KCLB2 pair rather than camel case.
     */
    @SerializedName("KCLB1")
    private String KCLB1;
    @SerializedName("KCLB2")
    private String KCLB2;
    @SerializedName("HJLB")
    private String hjlb;
    @SerializedName("KHFS")
    private String khfs;
    @SerializedName("XDXZ")
    private String xdxz;
    @SerializedName("KSCJ")
    private String kscj;
    @SerializedName("GXF")
    private String gxf;
    /**
     * This field has no getQdfs or setQdfs pair; it is read only through getString and written
     * only through setString.
     */
    @SerializedName("QDFS")
    private String qdfs;
    @SerializedName("TSQK")
    private String tsqk;

    @Override
    public String toString() {
        // The QDFS value appears under the label String here because it is fetched through
        // getString, so logs show it under that name rather than qdfs.
        return "CourseScoreModel(id=" + this.getId() + ", xn=" + this.getXn() + ", xq=" + this.getXq() + ", xh=" + this.getXh() + ", sfzh=" + this.getSfzh() + ", xm=" + this.getXm() + ", kcdm=" + this.getKcdm() + ", kcmc=" + this.getKcmc() + ", xf=" + this.getXf() + ", KCLB1=" + this.getKCLB1() + ", KCLB2=" + this.getKCLB2() + ", hjlb=" + this.getHjlb() + ", khfs=" + this.getKhfs() + ", xdxz=" + this.getXdxz() + ", kscj=" + this.getKscj() + ", gxf=" + this.getGxf() + ", String=" + this.getString() + ", tsqk=" + this.getTsqk() + ")";
    }

    public String getId() {
        return this.id;
    }

    public String getXn() {
        return this.xn;
    }

    public String getXq() {
        return this.xq;
    }

    public String getXh() {
        return this.xh;
    }

    public String getSfzh() {
        return this.sfzh;
    }

    public String getXm() {
        return this.xm;
    }

    public String getKcdm() {
        return this.kcdm;
    }

    public String getKcmc() {
        return this.kcmc;
    }

    public String getXf() {
        return this.xf;
    }

    public String getKCLB1() {
        return this.KCLB1;
    }

    public String getKCLB2() {
        return this.KCLB2;
    }

    public String getHjlb() {
        return this.hjlb;
    }

    public String getKhfs() {
        return this.khfs;
    }

    public String getXdxz() {
        return this.xdxz;
    }

    public String getKscj() {
        return this.kscj;
    }

    public String getGxf() {
        return this.gxf;
    }

    /**
     * Returns the QDFS value; toString calls this method, so renaming it also means changing that
     * line.
     */
    public String getString() {
        return this.qdfs;
    }

    public String getTsqk() {
        return this.tsqk;
    }

    /**
     * None of the setters check their input, so null or empty strings are stored as given; Gson
     * fills the fields directly and does not go through them.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setXn(String xn) {
        this.xn = xn;
    }

    public void setXq(String xq) {
        this.xq = xq;
    }

    public void setXh(String xh) {
        this.xh = xh;
    }

    public void setSfzh(String sfzh) {
        this.sfzh = sfzh;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public void setKcdm(String kcdm) {
        this.kcdm = kcdm;
    }

    public void setKcmc(String kcmc) {
        this.kcmc = kcmc;
    }

    public void setXf(String xf) {
        this.xf = xf;
    }

    public void setKCLB1(String KCLB1) {
        this.KCLB1 = KCLB1;
    }

    public void setKCLB2(String KCLB2) {
        this.KCLB2 = KCLB2;
    }

    public void setHjlb(String hjlb) {
        this.hjlb = hjlb;
    }

    public void setKhfs(String khfs) {
        this.khfs = khfs;
    }

    public void setXdxz(String xdxz) {
        this.xdxz = xdxz;
    }

    public void setKscj(String kscj) {
        this.kscj = kscj;
    }

    public void setGxf(String gxf) {
        this.gxf = gxf;
    }

    /**
     * Stores the QDFS value, the only writer of that field apart from Gson's direct field access.
     */
    public void setString(String qdfs) {
        this.qdfs = qdfs;
    }

    public void setTsqk(String tsqk) {
        this.tsqk = tsqk;
    }
}
