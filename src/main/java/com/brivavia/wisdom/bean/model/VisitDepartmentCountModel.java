/*
 * Lombok @Data bean pairing a danwei code and name with three float counts.
 */
package com.brivavia.wisdom.bean.model;

import lombok.Data;

@Data
public class VisitDepartmentCountModel {
    private String danwei;
    private String danwei_name;
    private float total_num;
    private float pass_num;
    private float reject_num;
}
