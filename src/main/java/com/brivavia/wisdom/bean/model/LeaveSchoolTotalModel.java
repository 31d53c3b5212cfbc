/*
 * Three summary values kept as strings, with Lombok-generated accessors, equality and toString.
 */
package com.brivavia.wisdom.bean.model;

import lombok.Data;

@Data
public class LeaveSchoolTotalModel {

    private String reg;
    private String arrived;
    private String total;
}
