/*
 * Holds one visit record as mostly string fields, plus an ATTInfo attachment object and a local
 * selection flag. The public fields can be read directly or through the hand-written accessors,
 * which use the same storage, so both routes see the same values. Instances are the type argument
 * of VisitListModel.
 */
package com.brivavia.wisdom.bean.model;

import com.brivavia.wisdom.bean.info.ATTInfo;

import lombok.Data;

@Data
public class VisitListInfo {

    /**
     * adduid : 10043
     * userid : 10043
     * banjie :
     * is_tui : 0
     * xingming :
     * dianhua :
     * danwei :
     * renyuan :
     * shiyou : ceshi
     * id : 9
     * shijian : 2020-02-04 05:12:30
     * tag :
     * is_do : 0
     * addtime : 1580793150
     * fujian : {"size":0,"filename":"","trueurl":"","userid":10629}
     */

    public String adduid;
    public String userid;
    public String banjie;
    /**
     * is_tui, is_do and addtime are strings even though the sample shows numbers, so callers must
     * parse them before comparing or doing arithmetic.
     */
    public String is_tui;
    public String xingming;
    public String dianhua;
    public String danwei;
    public String renyuan;
    public String shiyou;
    public String id;
    public String shijian;
    public String tag;
    public String is_do;
    public String addtime;
    /**
     * Typed as ATTInfo because the sample shows fujian as a nested JSON object rather than a
     * string.
     */
    public ATTInfo fujian;
    private boolean isSelect = false;
    /**
     * date, xm, mobile and sfzh are also outside the sample payload and stay null until they are
     * set.
     */
    public String date;
    public String xm;
    public String mobile;
    public String sfzh;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getXm() {
        return xm;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSfzh() {
        return sfzh;
    }

    public void setSfzh(String sfzh) {
        this.sfzh = sfzh;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getAdduid() {
        return adduid;
    }

    public void setAdduid(String adduid) {
        this.adduid = adduid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getBanjie() {
        return banjie;
    }

    public void setBanjie(String banjie) {
        this.banjie = banjie;
    }

    public String getIs_tui() {
        return is_tui;
    }

    public void setIs_tui(String is_tui) {
        this.is_tui = is_tui;
    }

    public String getXingming() {
        return xingming;
    }

    public void setXingming(String xingming) {
        this.xingming = xingming;
    }

    public String getDianhua() {
        return dianhua;
    }

    public void setDianhua(String dianhua) {
        this.dianhua = dianhua;
    }

    public String getDanwei() {
        return danwei;
    }

    public void setDanwei(String danwei) {
        this.danwei = danwei;
    }

    public String getRenyuan() {
        return renyuan;
    }

    public void setRenyuan(String renyuan) {
        this.renyuan = renyuan;
    }

    public String getShiyou() {
        return shiyou;
    }

    public void setShiyou(String shiyou) {
        this.shiyou = shiyou;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShijian() {
        return shijian;
    }

    public void setShijian(String shijian) {
        this.shijian = shijian;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getIs_do() {
        return is_do;
    }

    public void setIs_do(String is_do) {
        this.is_do = is_do;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    /**
     * Returns the stored reference itself, so changes to the returned ATTInfo show up in this
     * record.
     */
    public ATTInfo getFujian() {
        return fujian;
    }

    public void setFujian(ATTInfo fujian) {
        this.fujian = fujian;
    }

}
