/*
 * Holds one summary entry with per-type counts and child entries of the same type in records;
 * Lombok @Data generates accessors, equals, hashCode and toString.
 */
package com.brivavia.wisdom.ui.activity.count.model;

import java.util.List;

import lombok.Data;

@Data
public class LeaveOverallModel {

    private String name;
    private String id;
    private String manager;
    private String managerPhone;
    private String totalNum;
    private List<TypeList> typeList;
    private List<LeaveOverallModel> records;
    /**
     * Lombok names this boolean's accessors isExpend() and setExpend().
     */
    private boolean isExpend = false;

    @Data
    public static
    class TypeList {

        private String name;
        private String code;
        private String num;
        private String proportion;
    }
}
