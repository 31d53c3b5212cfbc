/*
 * Row type for an annotated table titled for batch approval: each @SmartColumn field becomes a
 * column with its own id and header. Lombok adds getters, setters, equals, hashCode, toString and
 * an empty constructor.
 */
package com.brivavia.wisdom.ui.activity.qingjia;

import android.graphics.Paint;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@SmartTable(name="批量审批")
public class LeaveMultiSelectModel {
    @SmartColumn(id = 1,name = "勾选")
    private boolean isCheck;
    @SmartColumn(id = 2,name = "提交人")
    private String name;
    @SmartColumn(id = 3,name = "请假范围")
    private String range;
    @SmartColumn(id = 4,name = "请假类型")
    private String type;
    /**
     * The reason column is left-aligned and given a width of 300 to fit longer text.
     */
    @SmartColumn(id = 5,name = "请假事由",align = Paint.Align.LEFT, width = 300)
    private String reason;
    @SmartColumn(id = 6,name = "开始时间")
    private String startTime;
    @SmartColumn(id = 7,name = "结束时间")
    private String endTime;
    @SmartColumn(id = 8,name = "系部")
    private String department;
    @SmartColumn(id = 9,name = "班级")
    private String className;

    // The last two arguments are accepted but not stored.
    public LeaveMultiSelectModel(String department, String name, String reason, String startTime, String endTime,
            String extraFirst, String extraSecond) {
        // This constructor leaves isCheck false and leaves range, type and className null.
        this.department = department;
        this.name = name;
        this.reason = reason;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
