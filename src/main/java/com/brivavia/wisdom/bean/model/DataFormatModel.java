/*
 * Pairs a column list with a datas list of strings, with Lombok generating accessors.
 */
package com.brivavia.wisdom.bean.model;

import java.util.List;

import lombok.Data;

@Data
public class DataFormatModel {
    private List<String> column;
    private List<String> datas;
}
