/*
 * Three String fields with Lombok-generated accessors. Only the field names tell the values apart.
 */
package com.brivavia.wisdom.ui.activity.student.mental.model;

import lombok.Data;

/**
 * 近三学期情况比较
 */
@Data
public class SemesterCompareModel {
    private String compareOne;
    private String compareTwo;
    private String compareThree;
}
