/*
 * Holds a flat record of string fields with no logic of its own; Lombok generates all of its
 * accessors and value methods.
 */
package com.brivavia.wisdom.bean.model;

import lombok.Data;

@Data
public class SearchStudentInfoModel {
    private String id;
    private String ksh;
    private String zkzh;
    private String xh;
    private String live;
    private String xm;
    private String xbdm;
    private String xbmc;
    private String sfzh;
    private String csny;
    private String yzbm;
    private String zxmc;
    private String jtdz;
    private String sjr;
    private String lxdh;
    private String cj;
    private String kstc;
    private String dqdm;
    private String dqmc;
    private String lqzy;
    private String zydm;
    private String zymc;
    private String kldm;
    private String klmc;
    private String mzdm;
    private String mzmc;
    private String zzmmdm;
    private String zzmmmc;
    private String wyyzdm;
    private String wyyzmc;
    private String bylbdm;
    private String bylbmc;
    private String kslbdm;
    private String kslbmc;
    private String kslxdm;
    private String kslxmc;
    private String beizhu;
    private String xydm;
    private String xymc;
    private String dqszj;
    private String bh;
    private String bjmc;
    private String rxrq;
    private String xslb;
    private String xz;
    private String bynf;
    private String xjzt;
    private String syd;
    private String xszp;
    private String xnzt;
    /**
     * These identifier fields are typed String, so they are stored and compared as text, not
     * numbers.
     */
    private String academicID;
    private String majorID;
    private String classID;
    private String dormID;
    private String jwDiff;
    private String jwXymc;
    private String jwZymc;
    private String jwBjmc;
    private String jwXh;
    private String jwNj;
    private String jwXm;
    private String tel;
    private String tall;
    private String kg;
    private String email;
    private String jineng;
    private String jyjl;
    private String sxjl;
    private String yynl;
    private String zwpj;
    private String zhuxiu;
    private String rongyu;
    private String roomID;
    private String bedID;
    /**
     * This is a plain String like the rest, so this class neither checks nor enforces any date
     * format.
     */
    private String updatetime;
}
