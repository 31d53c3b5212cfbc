/*
 * Holds one record as plain mutable data: a nested Info object of string fields, six lists and a
 * tagname string. Five of the lists hold GongWenBean.DataBean.NbyjBean elements and fujian holds
 * NewsBean.DataBean.FujianBean elements. Nothing is computed: each getter returns its stored field
 * and each setter overwrites it. Because most fields are also public, direct field access and the
 * accessors read and write the same storage. Six further static nested classes define small
 * records whose fields are all strings, each with its own getters and setters.
 */
package com.brivavia.wisdom.bean.info;

import com.brivavia.wisdom.ui.activity.gwpb.GongWenBean;
import com.brivavia.wisdom.ui.activity.xxwj.NewsBean;

import java.util.List;

/**
 * Declares no equals or hashCode, so it inherits identity comparison from Object: two instances
 * holding identical data are unequal under equals and count separately in a HashSet.
 */
public class BanWenBean {

    /**
     * The only private field in this class, so outside code reaches it only through getInfo and
     * setInfo; it stays null until setInfo is called or something assigns it by reflection.
     */
    private Info info;
    /**
     * The element type comes from NewsBean, not from this class's own FujianItem, so code reading
     * these entries must use the members of NewsBean.DataBean.FujianBean.
     */
    public List<NewsBean.DataBean.FujianBean> fujian;
    /**
     * nbyj, fkqk, blqk, ldps and ldpy share the element type GongWenBean.DataBean.NbyjBean, so one
     * method taking that list type accepts any of the five; the nested item classes below with
     * matching names are different types and cannot be stored in these lists.
     */
    public List<GongWenBean.DataBean.NbyjBean> nbyj;
    public List<GongWenBean.DataBean.NbyjBean> fkqk;
    public List<GongWenBean.DataBean.NbyjBean> blqk;
    public List<GongWenBean.DataBean.NbyjBean> ldps;
    public List<GongWenBean.DataBean.NbyjBean> ldpy;
    /**
     * Public and without a default value, so it reads as null until assigned through the field or
     * setTagname.
     */
    public String tagname;

    /**
     * Returns the held Info reference itself, not a copy, so edits made through the result change
     * this bean; callers must handle null when nothing has been set.
     */
    public BanWenBean.Info getInfo() {
        return info;
    }

    /**
     * Like the other list getters, hands back the stored list object, so adding to or clearing the
     * result mutates this bean; the result is null until a list is assigned.
     */
    public List<GongWenBean.DataBean.NbyjBean> getBlqk() {
        return blqk;
    }

    public List<GongWenBean.DataBean.NbyjBean> getFkqk() {
        return fkqk;
    }

    public List<NewsBean.DataBean.FujianBean> getFujian() {
        return fujian;
    }

    public List<GongWenBean.DataBean.NbyjBean> getLdps() {
        return ldps;
    }

    public List<GongWenBean.DataBean.NbyjBean> getLdpy() {
        return ldpy;
    }

    public List<GongWenBean.DataBean.NbyjBean> getNbyj() {
        return nbyj;
    }

    public String getTagname() {
        return tagname;
    }

    /**
     * Stores the reference as given, null included, so later changes to the passed object show
     * through getInfo.
     */
    public void setInfo(BanWenBean.Info info) {
        this.info = info;
    }

    /**
     * The list setters keep the caller's list rather than copying it, so after the call the caller
     * and this bean share one list and a change by either is seen by both.
     */
    public void setFujian(List<NewsBean.DataBean.FujianBean> fujian) {
        this.fujian = fujian;
    }

    public void setBlqk(List<GongWenBean.DataBean.NbyjBean> blqk) {
        this.blqk = blqk;
    }

    public void setFkqk(List<GongWenBean.DataBean.NbyjBean> fkqk) {
        this.fkqk = fkqk;
    }

    public void setLdps(List<GongWenBean.DataBean.NbyjBean> ldps) {
        this.ldps = ldps;
    }

    public void setLdpy(List<GongWenBean.DataBean.NbyjBean> ldpy) {
        this.ldpy = ldpy;
    }

    public void setNbyj(List<GongWenBean.DataBean.NbyjBean> nbyj) {
        this.nbyj = nbyj;
    }

    public void setTagname(String tagname) {
        this.tagname = tagname;
    }

    /**
     * Static nested type, so it can be created with new BanWenBean.Info() without an outer
     * instance; the implicit no-argument constructor leaves every field null.
     */
    public static class Info {

        /**
         * All nineteen fields are Strings, year and month included, so any ordering on them is
         * textual: "10".compareTo("9") is negative, which puts month 10 before month 9 unless the
         * caller parses the values to numbers first.
         */
        public String bianhao;
        public String title;
        public String danwei;
        public String id;
        public String depart;
        public String sort;
        public String addtime;
        public String atc_cnt;
        public String banjie;
        public String fenshu;
        public String jztime;
        public String lwid;
        public String month;
        public String state;
        public String wenhao;
        public String xid;
        public String year;
        /**
         * swtype has a getter but no setter, so it can only be assigned through the public field
         * directly or by reflection.
         */
        public String swtype;
        public String swtime;

        public String getSwtime() {
            return swtime;
        }

        public String getBianhao() {
            return bianhao;
        }

        public String getTitle() {
            return title;
        }

        public String getDanwei() {
            return danwei;
        }

        public String getId() {
            return id;
        }

        public String getDepart() {
            return depart;
        }

        public String getSort() {
            return sort;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getAtc_cnt() {
            return atc_cnt;
        }

        public String getBanjie() {
            return banjie;
        }

        public String getFenshu() {
            return fenshu;
        }

        public String getJztime() {
            return jztime;
        }

        public String getLwid() {
            return lwid;
        }

        public String getMonth() {
            return month;
        }

        public String getState() {
            return state;
        }

        public String getWenhao() {
            return wenhao;
        }

        public String getXid() {
            return xid;
        }

        public String getYear() {
            return year;
        }

        public void setSwtime(String swtime) {
            this.swtime = swtime;
        }

        public void setBianhao(String bianhao) {
            this.bianhao = bianhao;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setDanwei(String danwei) {
            this.danwei = danwei;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setDepart(String depart) {
            this.depart = depart;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public void setAtc_cnt(String atc_cnt) {
            this.atc_cnt = atc_cnt;
        }

        public void setBanjie(String banjie) {
            this.banjie = banjie;
        }

        public void setFenshu(String fenshu) {
            this.fenshu = fenshu;
        }

        public void setJztime(String jztime) {
            this.jztime = jztime;
        }

        public void setLwid(String lwid) {
            this.lwid = lwid;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setWenhao(String wenhao) {
            this.wenhao = wenhao;
        }

        public void setXid(String xid) {
            this.xid = xid;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getSwtype() {
            return swtype;
        }

    }

    /**
     * Plain record of four strings with the implicit no-argument constructor; each setter
     * overwrites one field and each getter returns it unchanged, null if never set.
     */
    public static class FujianItem {

        public String id;
        public String title;
        public String addr;
        public String fileid;

        public void setId(String id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public void setFileid(String fileid) {
            this.fileid = fileid;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getAddr() {
            return addr;
        }

        public String getFileid() {
            return fileid;
        }
    }

    /**
     * Three string fields with matching accessors; an instance whose fields were never set returns
     * null from every getter.
     */
    public static class NbyjItem {

        public String cont;
        public String role;
        public String username;

        public void setCont(String cont) {
            this.cont = cont;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getCont() {
            return cont;
        }

        public String getRole() {
            return role;
        }

        public String getUsername() {
            return username;
        }
    }

    /**
     * FkqkItem, BlqkItem and LdpyItem carry the same four string fields (content, img, addtime,
     * adduser). As separate classes they cannot be assigned to one another, so converting between
     * them means copying each field by hand.
     */
    public static class FkqkItem {

        public String content;
        public String img;
        public String addtime;
        public String adduser;

        public String getContent() {
            return content;
        }

        public String getImg() {
            return img;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getAdduser() {
            return adduser;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public void setAdduser(String adduser) {
            this.adduser = adduser;
        }
    }

    /**
     * Same four fields as FkqkItem, declared in a different order; field order has no effect on
     * the accessors.
     */
    public static class BlqkItem {

        public String adduser;
        public String addtime;
        public String content;
        public String img;

        public void setAdduser(String adduser) {
            this.adduser = adduser;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getAdduser() {
            return adduser;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getContent() {
            return content;
        }

        public String getImg() {
            return img;
        }
    }

    public static class LdpyItem {

        public String addtime;
        public String content;
        public String img;
        public String adduser;

        public void setImg(String img) {
            this.img = img;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public void setAdduser(String adduser) {
            this.adduser = adduser;
        }

        public String getImg() {
            return img;
        }

        public String getContent() {
            return content;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getAdduser() {
            return adduser;
        }
    }

    /**
     * Holds addtime, content and img but no adduser, so copying an LdpyItem into one of these
     * drops the adduser value.
     */
    public static class LdpsItem {

        public String addtime;
        public String content;
        public String img;

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getContent() {
            return content;
        }

        public String getImg() {
            return img;
        }
    }
}
