/*
 * Holds a list of site entries plus an error code and message, with Lombok @Data generating
 * accessors, equals, hashCode and toString.
 */
package com.brivavia.wisdom.ui.activity.space;

import java.util.List;

import lombok.Data;

@Data
public class SiteListBean {

    private List<DataEntity> data;
    private int error;
    private String message;

    @Data
    public static class DataEntity {

        private String site_name;
        private String site_type;
        private String remark;
        private String id;
    }
}
