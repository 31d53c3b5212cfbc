/*
 * Pairs a value with display text; description stays null until its Lombok setter is called.
 */
package com.brivavia.wisdom.ui.activity.student.mental.model;

import lombok.Data;

@Data
public class DictValueModel {
    private String value;
    private String text;
    private String description;

    /**
     * This is the only constructor, so the class has no no-arg form.
     */
    public DictValueModel(String value, String text) {
        this.value = value;
        this.text = text;
    }
}
