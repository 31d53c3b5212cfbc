package com.brivavia.wisdom.bean.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class SearchStudentModel implements Serializable {
    //学生主键
    private String id;
    private String ksh;
    //学号
    private String xh;
    //姓名
    private String xm;
    //性别
    private String xbmc;
    //身份证号
    private String sfzh;
    //出生年月
    private String csny;
    //学院名称
    private String xymc;
    //学院代码
    private String xydm;
    //当前所在级
    private String dqszj;
    //班级名称
    private String bjmc;
    //学生类别
    private String xslb;
    //家庭地址
    private String jtdz;
    private String dqmc;
    private String syd;
    //学制
    private String xz;
    //专业名称
    private String zymc;
}
