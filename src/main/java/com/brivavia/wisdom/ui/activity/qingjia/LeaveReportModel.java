/*
 * Row type for a SmartTable report: each annotated field becomes one column, ordered by its id,
 * with the annotation text as the column title. Lombok generates the no-argument constructor,
 * getters, setters, equals/hashCode (superclass state ignored) and toString.
 */
package com.brivavia.wisdom.ui.activity.qingjia;

import android.graphics.Paint;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

@EqualsAndHashCode(callSuper = false)
@SmartTable(name = "审批明细")
@Data
@NoArgsConstructor
@ToString
public class LeaveReportModel {

    @SmartColumn(id = 1, name = "提交人")
    private String name;
    @SmartColumn(id = 2, name = "请假范围")
    private String range;
    @SmartColumn(id = 3, name = "请假类型")
    private String type;
    /**
     * This is the only column with a fixed width (300) and left alignment, which suits the
     * free-text reason that is usually longer than the other cells.
     */
    @SmartColumn(id = 4, name = "请假事由",width = 300,align = Paint.Align.LEFT)
    private String reason;
    @SmartColumn(id = 5, name = "开始时间")
    private String startTime;
    @SmartColumn(id = 6, name = "结束时间")
    private String endTime;
    @SmartColumn(id = 7, name = "系部")
    private String department;
    @SmartColumn(id = 8, name = "班级")
    private String className;
    @SmartColumn(id = 9, name = "提交时间")
    private String addTime;
    @SmartColumn(id = 10, name = "销假时间")
    private String finishTime;

    /**
     * Seven-field constructor; range, type and className are not set here and stay null until
     * their setters are called.
     */
    public LeaveReportModel(String department, String name, String reason, String startTime, String endTime,
                            String addTime, String finishTime) {
        this.department = department;
        this.name = name;
        this.reason = reason;
        this.startTime = startTime;
        this.endTime = endTime;
        this.addTime = addTime;
        this.finishTime = finishTime;
    }
}
