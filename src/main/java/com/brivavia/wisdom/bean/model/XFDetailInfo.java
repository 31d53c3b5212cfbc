/*
 * Holds one record's fields as strings, filled from JSON by Gson; Lombok's @Data generates the
 * getters, setters, equals, hashCode and toString, and fields without an annotation use their own
 * name as the JSON key.
 */
package com.brivavia.wisdom.bean.model;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class XFDetailInfo {

    private String id;
    private String year;
    private String month;
    private String day;
    private String sort;
    private String xtwjbh;
    private String xfly;
    private String gdbh;
    private String quanbh;
    private String lxdh;
    private String jjdu;
    private String ljtime;
    private String yqbjtime;
    private String yqbjtimec;
    private String xfsy;
    private String nbyj;
    private String adduser;
    private String addtime;
    private String banjie;
    /**
     * The JSON key is_tui differs from the Java name, so this annotation maps it onto isTui.
     */
    @SerializedName("is_tui")
    private String isTui;
    private String banjietime;
    private String blsx;
    private String dfgf;
    private String kswctime;
    private String kswctimec;
    private String sfxysd;
    private String sdrenid;
    private String bjbeizhu;
    private String sfcbj;
    private String sfqzbj;
    private String sfsj;
    private String zrbmname;
    private String zycon;
    private String newlc;
    private String showzycon;
    private String showbjbeizhu;
    private String showbjpj;
    private String bjpj;
    /**
     * The capitalised JSON keys NewName and OldName map onto these lowercase fields.
     */
    @SerializedName("NewName")
    private String newname;
    @SerializedName("OldName")
    private String oldname;

}
