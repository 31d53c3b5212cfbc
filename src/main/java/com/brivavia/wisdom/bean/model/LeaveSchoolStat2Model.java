/*
 * One department's row of departure counts for an annotated table. Each long field is one column,
 * placed by its id, and Lombok supplies the accessors and the no-argument constructor.
 */
package com.brivavia.wisdom.bean.model;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 表头：学生离校去向信息登记表
 */
@SmartTable(name = "学生离校去向信息登记表")
@Data
@NoArgsConstructor
public class LeaveSchoolStat2Model {

    /**
     * Marked fixed, so the department name stays in view while the wider count columns scroll.
     */
    @SmartColumn(id = 1, name = "系部", fixed = true)
    private String academic;      //系部名称

    @SmartColumn(id = 2, name = "在籍学生总数",width = 30)
    private long reg;

    @SmartColumn(id = 3, name = "截至1月10日累计离校学生人数",width = 30)
    private long day;

    @SmartColumn(id = 4, name = "截至1月10日未离校学生人数",width = 30)
    private long left;

    @SmartColumn(id = 5, name = "次日（1月11日）拟离校学生人数",width = 30)
    private long next_day;

    @SmartColumn(id = 6, name = "截至1月10日仍在宿舍居住学生人数（不含走读）",width = 30)
    private long dorm;

    @SmartColumn(id = 7, name = "截至1月10日已返乡学生人数",width = 30)
    private long arrive;

    @SmartColumn(id = 8, name = "截至1月10日离校未返乡学生人数（含返乡之外的各类情况）",width = 30)
    private long pend;

}
