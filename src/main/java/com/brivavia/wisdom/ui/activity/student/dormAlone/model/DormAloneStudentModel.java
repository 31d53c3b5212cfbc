/*
 * Row model for a SmartTable with one row per student, showing class, name, dorm location,
 * building, room and a count column, in the order set by the column ids.
 */
package com.brivavia.wisdom.ui.activity.student.dormAlone.model;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

import lombok.Data;

@Data
@SmartTable(name = "")
public class DormAloneStudentModel {
    @SmartColumn(id = 1, name = "班级")
    private String bjmc;
    @SmartColumn(id = 2, name = "姓名")
    private String xm;
    @SmartColumn(id = 3, name = "宿舍位置")
    private String area_name;
    @SmartColumn(id = 4, name = "宿舍号")
    private String build_name;
    @SmartColumn(id = 5, name = "房间号")
    private String room_name;
    @SmartColumn(id = 6, name = "独居次数")
    private String liveCount = "0";

    private String room_id;
    private String sfzh;
    private String xh;
    private String alone_times;
}
