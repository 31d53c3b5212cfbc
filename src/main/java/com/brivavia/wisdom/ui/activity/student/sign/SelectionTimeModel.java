/*
 * Plain data holder for a selectable time entry (start, end, id, title); Lombok @Data supplies
 * accessors, equals, hashCode and toString.
 */
package com.brivavia.wisdom.ui.activity.student.sign;

import lombok.Data;

@Data
public class SelectionTimeModel {
    private String start;
    private String end;
    private String id;
    private String title;

    public SelectionTimeModel() {
    }

    public SelectionTimeModel(String id, String title) {
        this.id = id;
        this.title = title;
    }
}
