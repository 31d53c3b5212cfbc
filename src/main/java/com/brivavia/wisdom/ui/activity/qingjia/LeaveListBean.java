/*
 * Lombok @Data model that Gson fills from the leave-list response: an error code, a message and a
 * list of DataBean records whose string fields LeaveAdapter shows.
 */
package com.brivavia.wisdom.ui.activity.qingjia;

import java.util.List;

import lombok.Data;

@Data
public class LeaveListBean {
    private int error;
    private Object message;
    private List<DataBean> data;

    @lombok.Data
    public static class DataBean {
        private String id;
        private String title;
        private String adduser;
        private String start;
        private String end;
        private String addtime;
        private String mail_type;
        private String mail_title;
        private String count;
    }
}
