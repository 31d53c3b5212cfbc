/*
 * Defines one row of the SmartTable grid of per-faculty student counts: each annotated field
 * becomes a column ordered by its id, and turnRecord2Form fills a row from an AcademicRecordModel.
 */
package com.brivavia.wisdom.ui.activity.count.model;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

import lombok.Data;

/**
 * 在校生信息表格model.
 */
@SmartTable(name = "学生信息统计")
@Data
public class StudentOnCampusFormModel {
    /**
     * The fixed flag pins the faculty column, so each row stays identifiable while the count
     * columns scroll.
     */
    @SmartColumn(name = "系部", id = 3, fixed = true)
    private String facultyName;//院系名称
    @SmartColumn(name = "在校学生总人数", id = 4)
    private String totalOnCampus;//在校人数总数
    @SmartColumn(name = "在校住宿人数", id = 5)
    private String onCampusDormNum;//在校住宿人数
    @SmartColumn(name = "走读生人数", id = 6)
    private String onCampusAttendNum;//走读生人数
    @SmartColumn(name = "实习住宿人数", id = 7)
    private String onCampusPracticeNum;//实习住宿人数

    /**
     * Counts are copied as strings without conversion; a null recordModel throws
     * NullPointerException.
     */
    public static StudentOnCampusFormModel turnRecord2Form(AcademicRecordModel recordModel) {
        StudentOnCampusFormModel model = new StudentOnCampusFormModel();
        model.setFacultyName(recordModel.getName());
        model.setTotalOnCampus(recordModel.getTotalOnCampus());
        model.setOnCampusDormNum(recordModel.getOnCampusDormNum());
        model.setOnCampusAttendNum(recordModel.getOnCampusAttendNum());
        model.setOnCampusPracticeNum(recordModel.getOnCampusPracticeNum());
        return model;
    }
}
