/*
 * Gson target for the class list reply: an error field, a message and one DataBean per listed
 * class.
 */
package com.brivavia.wisdom.ui.activity.course;

import java.util.List;

import lombok.Data;

@Data
public class BjkcBean {

    private int error;
    private Object message;
    private List<DataBean> data;

    @Data
    public static class DataBean {

        private String xueqi;
        private String class_id;
        private String class_title;
        /**
         * Keeps "0" when the reply omits this key.
         */
        private String stu_num="0";
        private String course_title;
    }
}
