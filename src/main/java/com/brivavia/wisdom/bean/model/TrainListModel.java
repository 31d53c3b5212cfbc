/*
 * Holds a keyword and a list of strings, with Lombok-generated accessors.
 */
package com.brivavia.wisdom.bean.model;

import java.util.List;

import lombok.Data;

@Data
public class TrainListModel {

    private String keyword;
    private List<String> suggestions;
}
