/*
 * Builds the same off-campus count row as the per-class form, but labelled by department. Its
 * first column is pinned so it stays visible when the table scrolls sideways.
 */
package com.brivavia.wisdom.ui.activity.count.model;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

import lombok.Data;

@SmartTable(name = "学生信息统计")
@Data
public class StudentLeaveSchoolFormModel {
    /**
     * fixed = true pins this column. The blank line after the annotation does not detach it from
     * the field below.
     */
    @SmartColumn(id = 3, name = "系部", fixed = true)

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
     * Copies the name and four off-campus counts as strings without checks, so a null record
     * throws NullPointerException.
     */
    public static StudentLeaveSchoolFormModel turnRecord2Form(AcademicRecordModel record) {
        StudentLeaveSchoolFormModel classFormModel = new StudentLeaveSchoolFormModel();
        classFormModel.setFacultyName(record.getName());
        classFormModel.setTotalOffCampus(record.getTotalOffCampus());
        classFormModel.setTotalLeaveOffCampus(record.getTotalLeaveOffCampus());
        classFormModel.setSuspensionOffCampus(record.getSuspensionOffCampus());
        classFormModel.setInternshipOffCampus(record.getInternshipOffCampus());
        return classFormModel;
    }
}
