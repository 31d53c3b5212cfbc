/*
 * Holds a response with an error code, a message and a list of semester, year and num entries;
 * Lombok @Data generates the accessors.
 */
package com.brivavia.wisdom.ui.activity.course;

import java.util.List;

import lombok.Data;

@Data
public class XueQiBean {

    private int error;
    private Object message;
    private List<DataBean> data;

    @Data
    public static class DataBean {

        private String semester;
        private String year;
        private String num;
    }
}
