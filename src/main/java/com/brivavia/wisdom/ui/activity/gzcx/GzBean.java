/*
 * Gson model of the month-detail response, with Lombok @Data generating the accessors. Gson
 * matches JSON keys to these field names, so the QT_ names must keep their exact case. jbgz holds
 * name and value pairs.
 */
package com.brivavia.wisdom.ui.activity.gzcx;

import java.util.List;

import lombok.Data;

@Data
public class GzBean {

    private DataBean data;
    private int error;
    private String message;

    @Data
    public static class DataBean {
        private List<JbgzBean> jbgz;
        private List<QtgzBean> qtgz;
        @Data
        public static class JbgzBean {
            private String name;
            private String val;
        }

        @Data
        public static class QtgzBean {
            private String QT_sfz;
            private String QT_xm;
            private String QT_bz;
            private String QT_je;
            private String QT_beizhu;
            private String QT_sj;
        }
    }
}
