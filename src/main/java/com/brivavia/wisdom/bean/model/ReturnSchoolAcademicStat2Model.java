/*
 * Holds one row of a per-class return-to-school count table. SmartTable turns each @SmartColumn
 * field into a column, and Lombok @Data generates the getters, setters, equals, hashCode and
 * toString.
 */
package com.brivavia.wisdom.bean.model;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

import lombok.Data;

@Data
@SmartTable(name = "学生返校信息登记表")
public class ReturnSchoolAcademicStat2Model {

    @SmartColumn(id = 1, name = "班级名称")
    private String bjmc;

    @SmartColumn(id = 2, name = "在籍人数")
    private String reg;

    @SmartColumn(id = 3, name = "截止05日返校人数")
    private String day;

    @SmartColumn(id = 4, name = "截止05日未返校人数")
    private String left;

    @SmartColumn(id = 5, name = "06日拟返校人数")
    private String next_day;

    /**
     * Columns are ordered by id, so this column follows next_day.
     */
    @SmartColumn(id = 7, name = "截止05日已返校人数")
    private String arrive;

    @SmartColumn(id = 8, name = "截止05日返校未确认人数")
    private String pend;

}
