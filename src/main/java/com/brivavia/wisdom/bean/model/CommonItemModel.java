/*
 * Generic display item of string attributes, with Lombok generating accessors.
 */
package com.brivavia.wisdom.bean.model;

import lombok.Data;

@Data
public class CommonItemModel {

    private String value;
    private String text;
    private String color;
    private String jsonObject;
    private String label;
    private String title;

    /**
     * Only value and title are set, so the rest start null; because this constructor is declared,
     * Lombok adds no no-arg one.
     */
    public CommonItemModel(String value, String title) {
        this.value = value;
        this.title = title;
    }
}
