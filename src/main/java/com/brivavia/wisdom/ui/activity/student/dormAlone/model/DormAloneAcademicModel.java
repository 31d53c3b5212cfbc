/*
 * Row model for a SmartTable that lists each department with its student total; Lombok @Data
 * supplies the accessors the table reads.
 */
package com.brivavia.wisdom.ui.activity.student.dormAlone.model;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

import lombok.Data;

@Data
@SmartTable(name = "")
public class DormAloneAcademicModel {
    @SmartColumn(id = 1, name = "系部")
    private String xymc;
    @SmartColumn(id = 2, name = "学生总数")
    private String num;

    private String date;
    private String academic_id;
}
