/*
 * Holds the parsed reply of the my-activities request: an error code, a message and a list of
 * sign-up records, each with a sign-in flag and nested activity details; Lombok's @Data supplies
 * the accessors.
 */
package com.brivavia.wisdom.ui.activity.huodong;

import java.util.List;

import lombok.Data;

@Data
public class MyActivityBean {

    private int error;
    private String message;
    private List<DataBean> data;

    @Data
    public static class DataBean {
        private String id;
        private String activity_id;
        private String user_id;
        /**
         * The adapter treats only "1" as already signed in and hides the sign-in button; any other
         * value, null included, shows it.
         */
        private String issign;
        private String signtime;
        private ActivityBean activity;

        @Data
        public static class ActivityBean {
            private String id;
            private String name;
            private String site;
            private String starttime;
            private String endtime;
            private String user_type;
            private String apply_end;
            private String sign_end;
            private String adduser;
        }
    }
}
