/*
 * Holds a single count value, kept as a string rather than a number.
 */
package com.brivavia.wisdom.bean.base;

import lombok.Data;

/**
 * 列表的数量统计
 */
@Data
public class NumberModel {
    private String number;
}
