/*
 * Lombok-generated accessors on both classes map a response of an integer error code, an untyped
 * message and a list of DataBean rows.
 */
package com.brivavia.wisdom.ui.activity.qingjia.params;

import java.util.List;

import lombok.Data;

/**
 * 请假申请列表返回实体类
 */
@Data
public class LeaveListBean {

    private int error;
    private Object message;
    private List<DataBean> data;

    @Data
    public static class DataBean {

        private String id;
        private String title;
        private String adduser;
        private String start;
        private String end;
        private String addtime;
        private String mail_type;
        private String mail_title;
        /**
         * All row fields, count included, are strings, so any numeric or date use needs parsing
         * first.
         */
        private String count;
    }
}
