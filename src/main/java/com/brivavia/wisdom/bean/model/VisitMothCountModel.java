/*
 * Holds per-month counts as floats, with year and month kept as strings; Lombok @Data supplies
 * accessors, equals, hashCode and toString.
 */
package com.brivavia.wisdom.bean.model;

import lombok.Data;

@Data
public class VisitMothCountModel {
    /**
     * year : 2020
     * month : 1
     * total_num : 1
     * pass_num : 0
     * reject_num : 0
     */

    private String year;
    private String month;
    private float total_num;
    private float pass_num;
    private float reject_num;

}
