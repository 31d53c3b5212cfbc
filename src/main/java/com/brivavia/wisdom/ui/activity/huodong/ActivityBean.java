/*
 * Holds one activity-list reply: an error code, a message and the list of entries. Lombok's @Data
 * supplies the accessors that the adapters and the list screen call, including setIsactivity after
 * a successful join.
 */
package com.brivavia.wisdom.ui.activity.huodong;

import java.util.List;

import lombok.Data;

/**
 * 活动
 */
@Data
public class ActivityBean {

    private int error;
    private String message;
    private List<DataBean> data;

    @Data
    public static class DataBean {

        private String id;
        private String name;
        private String site;
        private String starttime;
        private String endtime;
        private String user_type;
        private String apply_end;
        private String sign_end;
        private String adduser;
        private int isactivity;
    }
}
