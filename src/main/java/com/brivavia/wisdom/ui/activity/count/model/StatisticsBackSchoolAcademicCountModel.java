/*
 * Holds one faculty's back-to-school statistics as a SmartTable row. Only fields with @SmartColumn
 * appear as columns. The id, manager, managerPhone, the map and the list are carried along but are
 * not shown in the table.
 */
package com.brivavia.wisdom.ui.activity.count.model;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

import java.util.List;
import java.util.Map;

import lombok.Data;

@Data
@SmartTable(name = "学生信息统计")
public class StatisticsBackSchoolAcademicCountModel {

    private String id;

    /**
     * Pinned as the leftmost fixed column, so each row's faculty name stays visible while
     * scrolling sideways.
     */
    @SmartColumn(id = 1, name = "系部", fixed = true)
    private String name;

    private String manager;

    private String managerPhone;

    @SmartColumn(id = 2, name = "假期请假数")
    private String hasLeaveCount;

    @SmartColumn(id = 3, name = "填写返校确认数")
    private String hasConfirmCount;

    @SmartColumn(id = 4, name = "未填写返校确认数")
    private String noConfirmCount;

    @SmartColumn(id = 13, name = "已返校数")
    private String hasBackSchoolCount;

    /**
     * Estimated returns are held in two shapes here, a string map and a list of count models. No
     * code in this class reads either of them.
     */
    private Map<String, String> estimatedBackSchoolInfo;

    private List<CountNumberModel> estimatedBackSchoolList;

    /**
     * The five day columns are plain strings with fixed labels. This class does not fill them from
     * estimatedBackSchoolInfo or estimatedBackSchoolList.
     */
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
