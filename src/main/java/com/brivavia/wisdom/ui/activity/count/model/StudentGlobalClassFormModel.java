/*
 * Row model for a SmartTable statistics grid, with one row per class and columns for enrollment
 * and registration counts. The static converter copies an AcademicRecordModel into a row, and the
 * table reads the annotated fields as columns.
 */
package com.brivavia.wisdom.ui.activity.count.model;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;
import com.brivavia.wisdom.utils.EmptyUtil;

import lombok.Data;

@Data
@SmartTable(name = "学生信息统计")
public class StudentGlobalClassFormModel {

    /**
     * The record's name fills this class column, which is the only column given an explicit width.
     */
    @SmartColumn(id = 3, name = "班级", width=85)
    private String facultyName;

    @SmartColumn(id = 4, name = "在籍总人数")
    private String haveSchoolStateNum;

    @SmartColumn(id = 5, name = "已注册人数")
    private String registerNum;

    @SmartColumn(id = 6, name = "复学注册人数")
    private String backNum;

    @SmartColumn(id = 7, name = "暂缓注册人数")
    private String delayRegisterNum;

    @SmartColumn(id = 8, name = "未注册人数")
    private String notRegisterNum;

    @SmartColumn(id = 9, name = "休学人数")
    private String suspensionNum;

    @SmartColumn(id = 10, name = "联合培养学生人数")
    private String dualCultureNum;

    /**
     * Builds a new row on each call, and every count except the dual-culture one is copied
     * unchanged, so a null count stays null.
     */
    public static StudentGlobalClassFormModel turnRecord2Form(AcademicRecordModel academicRecordModel){
        StudentGlobalClassFormModel classFormModel=new StudentGlobalClassFormModel();
        classFormModel.setFacultyName(academicRecordModel.getName());
        classFormModel.setHaveSchoolStateNum(academicRecordModel.getHaveSchoolStateNum());
        classFormModel.setRegisterNum(academicRecordModel.getRegisterNum());
        classFormModel.setBackNum(academicRecordModel.getBackNum());
        classFormModel.setDelayRegisterNum(academicRecordModel.getDelayRegisterNum());
        classFormModel.setNotRegisterNum(academicRecordModel.getNotRegisterNum());
        classFormModel.setSuspensionNum(academicRecordModel.getSuspensionNum());
        // If EmptyUtil reports the value as empty, the cell shows "0" rather than being blank; for
        // example, "" becomes "0" and "12" stays "12".
        classFormModel.setDualCultureNum(EmptyUtil.isNullOrEmpty(academicRecordModel.getDualCultureNum())?"0":academicRecordModel.getDualCultureNum());
        return classFormModel;
    }
}
