package com.brivavia.wisdom.bean.model;

import java.util.List;

import lombok.Data;

/**
 * 房间的座位：pai 为排、zuo 为座（从 1 起）；type "e" 为座位，"_" 为过道；isseat 为 1 表示已被预约
 */
@Data
public class SeatBean {
    private String message;
    private List<DataBean> data;

    @Data
    public static class DataBean {
        private String id;
        private String type;
        private String pai;
        private String zuo;
        private int isseat;
        private String state;
    }
}
