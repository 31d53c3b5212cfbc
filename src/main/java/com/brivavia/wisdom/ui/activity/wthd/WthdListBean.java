/*
 * Holds a response envelope with an error code, a message and a data payload carrying an id plus a
 * list of item records. Lombok's @Data generates getters, setters, equals, hashCode and toString
 * for all three nested classes.
 */
package com.brivavia.wisdom.ui.activity.wthd;

import java.util.List;

import lombok.Data;

@Data
public class WthdListBean {

    private int error;
    private DataBean data;
    private String message;

    @Data
    public static class DataBean {

        private String pro_id;
        private List<ListBean> list;

        @Data
        public static class ListBean {

            private String id;
            private String aid;
            private String title;
            private String cont;
            private String jzrq;
            private String hdrq;
            /**
             * Typed as Object, unlike the String fields, so it keeps whatever value shape is set
             * into it.
             */
            private Object attach;
            private String guider;
            private String depart;
            private String place;
            private String xm;
            private String academic_id;
            private String class_id;
            private String pstate;
            private String pnode;
            private String adduid;
            private String addtime;
            private String desc;

        }
    }
}
