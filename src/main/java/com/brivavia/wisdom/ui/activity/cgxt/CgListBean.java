/*
 * Holds a list response: a count wrapper plus a list of records, with accessors for every field
 * generated by Lombok @Data.
 */
package com.brivavia.wisdom.ui.activity.cgxt;

import java.util.List;

import lombok.Data;

@Data
public class CgListBean {

    private NumberBean number;
    private List<ValueBean> value;

    @Data
    public static class NumberBean {

        private int number;
    }

    @Data
    public static class ValueBean {

        private String id;
        private String char1;
        private String adduser;
        private String type;
        /**
         * Typed as Object, so callers compare it with equals.
         */
        private Object banjie;
        private String jfly;
        private String addtime;
    }
}
