/*
 * Holds one leave submission as strings, to be shown as a row of a SmartTable built from the
 * column annotations; Lombok generates accessors, equals, hashCode, toString, an empty constructor
 * and an all-field constructor taking the fields in declaration order.
 */
package com.brivavia.wisdom.ui.activity.qingjia.params;

import android.graphics.Paint;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@SmartTable(name = "请假提交明细")
public class LeaveReportModel {
    @SmartColumn(id = 1, name = "提交人")
    private String name;
    @SmartColumn(id = 2, name = "请假范围")
    private String range;
    @SmartColumn(id = 3, name = "请假类型")
    private String type;
    @SmartColumn(id = 4, name = "请假事由", width = 300, align = Paint.Align.LEFT)
    private String reason;
    @SmartColumn(id = 5, name = "开始时间")
    private String startTime;
    @SmartColumn(id = 6, name = "结束时间")
    private String endTime;
    /**
     * Without a SmartColumn annotation this field, like finishTime, is carried in the object but
     * gets no table column, so column id 7 is never used.
     */
    private String department;
    @SmartColumn(id = 8, name = "班级")
    private String className;
    @SmartColumn(id = 9, name = "提交时间")
    private String addTime;
    private String finishTime;
}
