/*
 * Plain data holder: one list of full records plus seven lists (value0 to value6) of shorter
 * entries. Lombok @Data gives every class accessors, equals, hashCode and toString.
 */
package com.brivavia.wisdom.ui.activity.htsq;

import java.util.List;

import lombok.Data;

@Data
public class HtsqDetailBean {

    private List<ValueBean> value;
    /**
     * value0 through value6 all use the same Value1Bean shape and differ only by field name.
     */
    private List<Value1Bean> value0;
    private List<Value1Bean> value1;
    private List<Value1Bean> value2;
    private List<Value1Bean> value3;
    private List<Value1Bean> value4;
    private List<Value1Bean> value5;
    private List<Value1Bean> value6;


    @Data
    public static class ValueBean {
        private String id;
        private String year;
        private String month;
        private String sort;
        private String title;
        private String jiafang;
        private String yifang;
        private String bingfang;
        private String content;
        private String adduser;
        private String addtime;
        private String banjie;
        private String banjietime;
        private String cid;
        private String depart;
        /**
         * Capitalised field names still yield getNewName and getOldName through Lombok.
         */
        private String NewName;
        private String OldName;
    }

    /**
     * Four-string entry whose img field sits alongside content, adduser and addtime.
     */
    @Data
    public static class Value1Bean {
        private String content;
        private String adduser;
        private String addtime;
        private String img;
    }
}
