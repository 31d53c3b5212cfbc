/*
 * Row model for a SmartTable grid of class-meeting counts per class, ordered by @SmartColumn id:
 * name, expected, held, missed.
 */
package com.brivavia.wisdom.ui.activity.count.model;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

import lombok.Data;

@Data
@SmartTable(name = "")
public class ConferenceClassModel {

    /**
     * Unannotated, so it stays with the row but is never shown as a column.
     */
    private String class_id;

    @SmartColumn(id = 1, name = "班级名称", width = 120)
    private String bjmc;

    @SmartColumn(id = 4, name = "实开班会数")
    private String real_num;

    @SmartColumn(id = 3, name = "应开班会数")
    private String should_num;

    @SmartColumn(id = 5, name = "未开班会数")
    private String lack_num;

}
