/*
 * Row model for a SmartTable grid of class-meeting counts per department. Each @SmartColumn id
 * sets the column order, so the columns read department, class count, expected, held and missed,
 * whatever the field order.
 */
package com.brivavia.wisdom.ui.activity.count.model;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

import lombok.Data;

@Data
@SmartTable(name = "")
public class ConferenceAcademicModel {

    private String academic_id;

    @SmartColumn(id = 1, name = "系部", width = 120)
    private String xymc;

    @SmartColumn(id = 4, name = "实开班会数")
    private String real_num;

    @SmartColumn(id = 2, name = "班级数")
    private String class_num;

    @SmartColumn(id = 3, name = "应开班会数")
    private String should_num;

    @SmartColumn(id = 5, name = "未开班会数")
    private String lack_num;


    /**
     * Sets only the id and name, so the counts stay null until set; with this constructor
     * declared, the class has no no-argument constructor.
     */
    public ConferenceAcademicModel(String srld_xy, String xymc) {
        this.academic_id = srld_xy;
        this.xymc = xymc;
    }

}
