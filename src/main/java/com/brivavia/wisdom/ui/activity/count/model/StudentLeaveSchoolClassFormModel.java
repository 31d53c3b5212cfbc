/*
 * Turns one academic record into a SmartTable row of off-campus student counts for a class. The
 * static factory builds each row through the setters that Lombok @Data generates.
 */
package com.brivavia.wisdom.ui.activity.count.model;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

import lombok.Data;

@SmartTable(name = "学生信息统计")
@Data
public class StudentLeaveSchoolClassFormModel {

    /**
     * Column ids 3 to 7 set the left-to-right column order. This column shows the record's name
     * under a class header.
     */
    @SmartColumn(id = 3, name = "班级")
    private String facultyName;
    @SmartColumn(id = 4, name = "离校学生总人数")
    private String totalOffCampus;
    @SmartColumn(id = 5, name = "请假离校人数")
    private String totalLeaveOffCampus;
    @SmartColumn(id = 6, name = "休学离校人数")
    private String suspensionOffCampus;
    @SmartColumn(id = 7, name = "实习离校人数")
    private String internshipOffCampus;

    /**
     * Copies the record's name and four off-campus counts unchanged, with no parsing or null
     * checks, so a null record throws NullPointerException.
     */
    public static StudentLeaveSchoolClassFormModel turnRecord2Form(AcademicRecordModel record) {
        StudentLeaveSchoolClassFormModel classFormModel = new StudentLeaveSchoolClassFormModel();
        classFormModel.setFacultyName(record.getName());
        classFormModel.setTotalOffCampus(record.getTotalOffCampus());
        classFormModel.setTotalLeaveOffCampus(record.getTotalLeaveOffCampus());
        classFormModel.setSuspensionOffCampus(record.getSuspensionOffCampus());
        classFormModel.setInternshipOffCampus(record.getInternshipOffCampus());
        return classFormModel;
    }
}
