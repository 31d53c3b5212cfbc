/*
 * Describes one row of a SmartTable report on where students go after leaving school. Each
 * @SmartColumn field becomes a column, and the columns are placed in order of their id values.
 */
package com.brivavia.wisdom.bean.model;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

import lombok.Data;

/**
 * 学生离校去向信息登记表 返回数据
 */
@Data
@SmartTable(name = "学生离校去向信息登记表")
public class LeaveSchoolAcademicStat2Model {
    /**
     * fixed = true keeps this first column pinned while the other columns scroll sideways.
     */
    @SmartColumn(id = 1, name = "系部", fixed = true)
    private String bjmc;
    @SmartColumn(id = 2, name = "系部")
    private String reg;
    @SmartColumn(id = 3, name = "系部")
    private String day;
    @SmartColumn(id = 4, name = "系部")
    private String left;
    @SmartColumn(id = 5, name = "系部")
    private String next_day;
    @SmartColumn(id = 6, name = "系部")
    private String dorm;
    @SmartColumn(id = 7, name = "系部")
    private String arrive;
    @SmartColumn(id = 8, name = "系部")
    private String pend;
}
