/*
 * Holds one meeting's details as plain strings plus a list of themes. Each theme carries its own
 * list of DTable name/value rows and a list of attachments. Lombok @Data generates accessors,
 * equals and hashCode for the outer class and both nested classes.
 */
package com.brivavia.wisdom.bean.info;

import java.util.List;

import lombok.Data;

@Data
public class RecentMeetingDetailInfo {

    private String id;
    private String title;
    private String time;
    /**
     * The snake_case name is kept as written, so Lombok's generated getter is getTime_format().
     */
    private String time_format;
    private String place;
    private String place_format;
    private String topic;
    private String chry;
    private String chjs;
    private String chryid;
    private String state;
    private String addtime;
    private String add_format;
    private String adduid;
    private String note;
    private List<ThemeBean> themes;

    @Data
    public static class ThemeBean {

        private String id;
        private String seq;
        private String hyid;
        private String xuhao;
        private String cont;
        private String lxry;
        private String lxryxm;
        private String active;
        private String survey;
        private String flash;
        private String notice;
        private String hbr;
        private List<DTable> dtable;
        private List<AttachBean> attachs;
    }

    /**
     * One name/value row inside a theme's dtable list; both parts are kept as strings.
     */
    @Data
    public static class DTable {

        private String dname;
        private String dvalue;
    }
}
