/*
 * Row model for a SmartTable that lists each class with its student total; Lombok @Data supplies
 * the accessors the table reads.
 */
package com.brivavia.wisdom.ui.activity.student.dormAlone.model;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

import lombok.Data;

@Data
@SmartTable(name = "")
public class DormAloneClassModel {
    @SmartColumn(id = 1, name = "班级")
    private String bjmc;
    @SmartColumn(id = 2, name = "学生总数")
    private String num;

    private String date;
    private String class_id;
}
