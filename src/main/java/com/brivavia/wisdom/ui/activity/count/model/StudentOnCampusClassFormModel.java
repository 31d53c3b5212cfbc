/*
 * Turns one academic record into a SmartTable row of on-campus counts per class: the total,
 * dormitory boarders, day students and internship boarders, labelled by class name.
 */
package com.brivavia.wisdom.ui.activity.count.model;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

import lombok.Data;

@SmartTable(name = "学生信息统计")
@Data
public class StudentOnCampusClassFormModel {
    /**
     * Column ids 3 to 7 set the left-to-right order, using the same ids as the off-campus forms.
     */
    @SmartColumn(id = 3, name = "班级")
    private String facultyName;
    @SmartColumn(id = 4, name = "在校学生总人数")
    private String totalOnCampus;
    @SmartColumn(id = 5, name = "在校住宿人数")
    private String onCampusDormNum;
    @SmartColumn(id = 6, name = "走读生人数")
    private String onCampusAttendNum;
    @SmartColumn(id = 7, name = "实习住宿人数")
    private String onCampusPracticeNum;

    /**
     * Copies the name and four on-campus counts unchanged, so a null record throws
     * NullPointerException.
     */
    public static StudentOnCampusClassFormModel turnRecord2Form(AcademicRecordModel record) {
        StudentOnCampusClassFormModel classFormModel = new StudentOnCampusClassFormModel();
        classFormModel.setFacultyName(record.getName());
        classFormModel.setTotalOnCampus(record.getTotalOnCampus());
        classFormModel.setOnCampusDormNum(record.getOnCampusDormNum());
        classFormModel.setOnCampusAttendNum(record.getOnCampusAttendNum());
        classFormModel.setOnCampusPracticeNum(record.getOnCampusPracticeNum());
        return classFormModel;
    }
}
