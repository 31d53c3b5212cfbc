/*
 * Gson model of the floor-list response: a data array where each entry carries an id, a floor name
 * and a map url.
 */
package com.brivavia.wisdom.ui.activity.space;

import java.util.List;

import lombok.Data;

/**
 * 楼层列表：每层的 id、名称和地图（svg）地址
 */
@Data
public class FloorListBean {

    private List<DataEntity> data;
    private int error;
    private String message;

    @Data
    public static class DataEntity {
        private String id;
        private String floor;
        private String url;
    }
}
