/*
 * Holds a parsed stamp-application detail: one list of ValueBean records for the application and
 * several lists of Value1Bean opinion entries, one list per step. Lombok's @Data generates
 * getters, setters, equals, hashCode and toString, so the classes declare only fields.
 */
package com.brivavia.wisdom.ui.activity.yjsy;

import java.util.List;

import lombok.Data;

/**
 * 印鉴申请详情（stamp.php?act=show）：value 为申请信息，value1~value88 为各环节的处理意见
 */
@Data
public class YjsyDetailBean {

    /**
     * Each list may be null when the source did not fill it; nothing here sets a default.
     */
    private List<ValueBean> value;
    private List<Value1Bean> value1;
    /**
     * Every step list uses the same Value1Bean shape of content, adduser, addtime and img.
     */
    private List<Value1Bean> value2;
    private List<Value1Bean> value3;
    private List<Value1Bean> value4;
    private List<Value1Bean> value6;
    private List<Value1Bean> value77;
    private List<Value1Bean> value88;

    @Data
    public static class ValueBean {
        private String id;
        private String title;
        private String time;
        private String danwei;
        private String type;
        private String item;
        private String adduser;
        private String depart;
        private String banjie;
        /**
         * is_tui and sfyjj are primitive ints, so a field that is never set stays 0 rather than
         * null.
         */
        private int is_tui;
        /**
         * 为 1 时详情显示第 5、6 区
         */
        private int sfyjj;
        private String NewName;
        private String OldName;
    }

    @Data
    public static class Value1Bean {
        private String content;
        private String adduser;
        private String addtime;
        private String img;
    }
}
