/*
 * Row model for a batch-approval table: the SmartTable library builds columns from the annotated
 * fields, ordered by SmartColumn id, with the reason column widened to 300 and left-aligned.
 * Lombok supplies accessors and an empty constructor.
 */
package com.brivavia.wisdom.ui.activity.qingjia.params;

import android.graphics.Paint;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 批量审批Model
 * */

@Data
@NoArgsConstructor
@SmartTable(name = "批量审批")
public class LeaveMultiSelectModel {
    /** 是否勾选 */
    @SmartColumn(id = 1, name = "勾选")
    private boolean isCheck;
    /** 提交人 */
    @SmartColumn(id = 2, name = "提交人")
    private String name;
    /** 请假范围 */
    @SmartColumn(id = 3, name = "请假范围")
    private String range;
    /** 请假类型 */
    @SmartColumn(id = 4, name = "请假类型")
    private String type;
    /** 请假事由 */
    @SmartColumn(id = 5, name = "请假事由", width = 300, align = Paint.Align.LEFT)
    private String reason;

    /** 请假开始时间 */
    @SmartColumn(id = 6, name = "开始时间")
    private String startTime;
    /** 请假结束时间 */
    @SmartColumn(id = 7, name = "结束时间")
    private String endTime;

    /** 系部 */
    @SmartColumn(id = 8, name = "系部")
    private String department;
    /** 班级 */
    @SmartColumn(id = 9, name = "班级")
    private String className;

    /**
     * Sets seven fields but not isCheck or className, which start false and null. The parameter
     * order differs from the column order, so callers must match it by position.
     */
    public LeaveMultiSelectModel(String department, String name,
                                 String reason, String startTime, String endTime, String range ,String type) {
        this.department = department;
        this.name = name;
        this.reason = reason;
        this.startTime = startTime;
        this.endTime = endTime;
        this.range = range;
        this.type = type;
    }
}
