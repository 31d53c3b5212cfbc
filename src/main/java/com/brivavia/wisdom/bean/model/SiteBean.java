/*
 * Holds one record as a plain data object: an InfoBean header plus five lists of
 * GongWenBean.DataBean.NbyjBean entries. Every field, here and in InfoBean's 23 fields, is read
 * and written only through a getter and setter pair that returns or assigns it directly, with no
 * checks, copies or defaults, so anything never set reads as null. InfoBean keeps every value as a
 * String, even ones that look like numbers or timestamps, so any parsing is left to the caller.
 */
package com.brivavia.wisdom.bean.model;

import com.brivavia.wisdom.ui.activity.gwpb.GongWenBean;

import java.util.List;

/**
 * No constructor is declared, so the default one leaves info and all five lists null until their
 * setters run.
 */
public class SiteBean {

    /**
     * Single header record for the lists below; callers reading its fields must null-check it
     * first, since nothing here creates one.
     */
    private InfoBean info;
    /**
     * The five lists share the element type NbyjBean and are fully independent: each may be null
     * or empty on its own, and its setter keeps the caller's list object itself, so later edits to
     * that list show through the matching getter.
     */
    private List<GongWenBean.DataBean.NbyjBean> ksyj;
    private List<GongWenBean.DataBean.NbyjBean> csyj;
    private List<GongWenBean.DataBean.NbyjBean> fsyj;
    private List<GongWenBean.DataBean.NbyjBean> hsyj;
    private List<GongWenBean.DataBean.NbyjBean> zsyj;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public List<GongWenBean.DataBean.NbyjBean> getKsyj() {
        return ksyj;
    }

    public void setKsyj(List<GongWenBean.DataBean.NbyjBean> ksyj) {
        this.ksyj = ksyj;
    }

    public List<GongWenBean.DataBean.NbyjBean> getCsyj() {
        return csyj;
    }

    public void setCsyj(List<GongWenBean.DataBean.NbyjBean> csyj) {
        this.csyj = csyj;
    }

    public List<GongWenBean.DataBean.NbyjBean> getFsyj() {
        return fsyj;
    }

    public void setFsyj(List<GongWenBean.DataBean.NbyjBean> fsyj) {
        this.fsyj = fsyj;
    }

    public List<GongWenBean.DataBean.NbyjBean> getHsyj() {
        return hsyj;
    }

    public void setHsyj(List<GongWenBean.DataBean.NbyjBean> hsyj) {
        this.hsyj = hsyj;
    }

    public List<GongWenBean.DataBean.NbyjBean> getZsyj() {
        return zsyj;
    }

    public void setZsyj(List<GongWenBean.DataBean.NbyjBean> zsyj) {
        this.zsyj = zsyj;
    }

    /**
     * Flat record of 23 String fields with a getter and setter each; because the values are text,
     * comparisons are textual, so an id of "645" does not equal "0645" even though both parse to
     * 645.
     */
    public static class InfoBean {
        /**
         * id : 358210
         * year : 2020
         * month : 11
         * summary :
         * atc_cnt : 1
         * type : normal
         * atc_pic : 20201111553539.png
         * sort :
         * bianhao :
         * title_first :
         * title_second :
         * link_url :
         * adduser : 645
         * addtime : 2020-11-11 15:36:54
         * mlist : 干部股
         * indextop : 0
         * indextopctn :
         * indexfocus : 0
         * writeuser :
         * tagName :
         * mid : 645
         * banjie : 已办结
         * banjietime : 2020-11-11 15:46:425.12
         */

        private String id;
        /**
         * Stored as a String, yet its getter below is declared to return Object.
         */
        private String year;
        private String month;
        private String summary;
        private String atc_cnt;
        private String type;
        private String atc_pic;
        private String sort;
        private String bianhao;
        private String title_first;
        private String title_second;
        private String link_url;
        private String adduser;
        /**
         * Kept as raw text with no date parsing here, so any format check or conversion to a date
         * type has to happen in the caller.
         */
        private String addtime;
        private String mlist;
        private String indextop;
        private String indextopctn;
        private String indexfocus;
        private String writeuser;
        private String tagName;
        private String mid;
        private String banjie;
        private String banjietime;

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public String getTagName() {
            return tagName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Declared return type is Object although the field is a String, so a caller needs a cast
         * or toString() before using String methods such as isEmpty().
         */
        public Object getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getLink_url() {
            return link_url;
        }

        public void setLink_url(String link_url) {
            this.link_url = link_url;
        }

        public String getTitle_second() {
            return title_second;
        }

        public void setTitle_second(String title_second) {
            this.title_second = title_second;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getAtc_cnt() {
            return atc_cnt;
        }

        public void setAtc_cnt(String atc_cnt) {
            this.atc_cnt = atc_cnt;
        }

        /**
         * Like getYear, this exposes the String field as Object; equals still works for text
         * comparison, but String-specific calls need a cast first.
         */
        public Object getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getAtc_pic() {
            return atc_pic;
        }

        public void setAtc_pic(String atc_pic) {
            this.atc_pic = atc_pic;
        }

        public String getBianhao() {
            return bianhao;
        }

        public void setBianhao(String bianhao) {
            this.bianhao = bianhao;
        }

        public String getTitle_first() {
            return title_first;
        }

        public void setTitle_first(String title_first) {
            this.title_first = title_first;
        }

        public String getAdduser() {
            return adduser;
        }

        public void setAdduser(String adduser) {
            this.adduser = adduser;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getBanjie() {
            return banjie;
        }

        public void setBanjie(String banjie) {
            this.banjie = banjie;
        }

        public String getBanjietime() {
            return banjietime;
        }

        public void setBanjietime(String banjietime) {
            this.banjietime = banjietime;
        }

        public String getMid() {
            return mid;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public String getMlist() {
            return mlist;
        }

        public void setMlist(String mlist) {
            this.mlist = mlist;
        }

        public String getWriteuser() {
            return writeuser;
        }

        public void setWriteuser(String writeuser) {
            this.writeuser = writeuser;
        }

        public String getIndextop() {
            return indextop;
        }

        public void setIndextop(String indextop) {
            this.indextop = indextop;
        }

        public String getIndextopctn() {
            return indextopctn;
        }

        public void setIndextopctn(String indextopctn) {
            this.indextopctn = indextopctn;
        }

        public String getIndexfocus() {
            return indexfocus;
        }

        public void setIndexfocus(String indexfocus) {
            this.indexfocus = indexfocus;
        }
    }
}
