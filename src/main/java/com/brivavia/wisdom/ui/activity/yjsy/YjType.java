/*
 * Holds a message, an error code and a list of id/name pairs, with accessors supplied by Lombok's
 * @Data.
 */
package com.brivavia.wisdom.ui.activity.yjsy;

import java.util.List;

import lombok.Data;

/**
 * 印鉴类型
 */

@Data
public class YjType {

    private String message;
    private int error;
    private List<DataBean> data;

    @Data
    public static class DataBean {

        private String id;
        private String name;
    }
}
