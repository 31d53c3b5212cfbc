/*
 * Lombok @Data bean holding one record's text fields as public Strings, plus a private list of
 * ATTInfo attachments.
 */
package com.brivavia.wisdom.bean.model;

import com.brivavia.wisdom.bean.info.ATTInfo;

import java.util.List;

import lombok.Data;

@Data
public class VisitDetailInfo {
    /**
     * These fields are public, so code can read or write them directly as well as through the
     * generated accessors.
     */
    public String id;

    public String year;
    public String month;
    public String day;
    public String addtime;

    public String banjie;
    public String is_tui;
    public String shiyou;
    public String shijian;

    public String xingming;
    public String dianhua;
    public String sfzh;

    public String danwei;
    public String danweiname;
    public String renyuan;
    public String chaxunma;

    public String chepai;
    public String lxshijian;
    public String company;
    public String tongxingren;
    public String entrance;
    /**
     * The only private field; it stays null until set, and the generated getter returns the list
     * itself, so callers share it.
     */
    private List<ATTInfo> fujian;
}
