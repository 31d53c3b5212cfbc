/*
 * Holds one class's row in a back-to-school statistics table. Lombok @Data generates the
 * accessors, and SmartTable builds columns only from fields marked @SmartColumn, ordered by their
 * id.
 */
package com.brivavia.wisdom.ui.activity.count.model;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

import java.util.List;
import java.util.Map;

import lombok.Data;

@Data
@SmartTable(name = "学生信息统计")
public class StatisticsBackSchoolClassCountModel {

    private String id;
    /**
     * fixed = true keeps this class-name column pinned while the other columns scroll sideways.
     */
    @SmartColumn(id = 1, name = "班级",fixed = true,width=85)
    private String name;
    private String manager;
    private String managerPhone;
    @SmartColumn(id = 2, name = "假期请假数")
    private String hasLeaveCount;
    @SmartColumn(id = 3, name = "填写返校确认数")
    private String hasConfirmCount;
    @SmartColumn(id = 4, name = "未填写返校确认数")
    private String noConfirmCount;
    /**
     * Id 13 is the highest here, so this column is placed after the five day columns.
     */
    @SmartColumn(id = 13, name = "已返校数")
    private String hasBackSchoolCount;
    /**
     * These fields are unannotated, so neither this map nor the list below appears as a column.
     */
    private Map<String,String> estimatedBackSchoolInfo;
    private List<CountNumberModel> estimatedBackSchoolList;
    @SmartColumn(id = 7, name = "预计20日返校数")
    private String day1;
    @SmartColumn(id = 8, name = "预计21日返校数")
    private String day2;
    @SmartColumn(id = 9, name = "预计22日返校数")
    private String day3;
    @SmartColumn(id = 10, name = "预计23日返校数")
    private String day4;
    @SmartColumn(id = 11, name = "预计24日返校数")
    private String day5;

}
