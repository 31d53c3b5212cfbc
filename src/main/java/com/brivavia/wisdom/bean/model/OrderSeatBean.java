/*
 * Wraps a user's seat bookings; each entry holds id, name, status type, and start and end times as
 * strings.
 */
package com.brivavia.wisdom.bean.model;

import java.util.List;

import lombok.Data;

/**
 * 我的座位预约
 */
@Data
public class OrderSeatBean {
    private List<DataBean> data;

    /**
     * type："0"、"1"、"2"、"3" 及 "21"/"22"/"23" 为预约的状态
     */
    @Data
    public static class DataBean {
        private String id;
        private String name;
        private String type;
        private String starttime;
        private String endtime;
    }
}
