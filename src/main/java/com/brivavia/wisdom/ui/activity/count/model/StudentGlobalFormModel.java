/*
 * Holds one faculty's row of student registration counts for a table described by the SmartTable
 * and SmartColumn annotations, with Lombok generating the getters and setters. The static
 * converter builds one such row from an AcademicRecordModel, so a list of records maps to table
 * rows one by one.
 */
package com.brivavia.wisdom.ui.activity.count.model;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;
import com.brivavia.wisdom.utils.EmptyUtil;

import lombok.Data;

/**
 * 学生信息统计
 */
@Data
@SmartTable(name = "学生信息统计")
public class StudentGlobalFormModel {
    /**
     * Column ids run from 3 to 10 with no repeats, and only this faculty column is marked fixed.
     */
    @SmartColumn(id = 3, name = "系部", fixed = true)
    private String facultyName; // 系别名称
    @SmartColumn(id = 4, name = "在籍总人数")
    private String haveSchoolStateNum; // 在籍总人数
    @SmartColumn(id = 5, name = "已注册人数")
    private String registerNum; // 已注册人数
    @SmartColumn(id = 6, name = "复学注册人数")
    private String backNum; // 复学注册人数
    @SmartColumn(id = 7, name = "暂缓注册人数")
    private String delayRegisterNum; // 暂缓注册人数
    @SmartColumn(id = 8, name = "未注册人数")
    private String notRegisterNum; // 未注册人数
    @SmartColumn(id = 9, name = "休学人数")
    private String suspensionNum; // 休学人数
    @SmartColumn(id = 10, name = "联合培养学生人数")
    private String dualCultureNum; // 联合培养学生人数

    /**
     * Copies each count string as it is and takes the record's name as the faculty name.
     */
    public static StudentGlobalFormModel turnRecord2Form(AcademicRecordModel recordModel) {
        StudentGlobalFormModel formModel = new StudentGlobalFormModel();
        formModel.setFacultyName(recordModel.getName());
        formModel.setHaveSchoolStateNum(recordModel.getHaveSchoolStateNum());
        formModel.setRegisterNum(recordModel.getRegisterNum());
        formModel.setBackNum(recordModel.getBackNum());
        formModel.setDelayRegisterNum(recordModel.getDelayRegisterNum());
        formModel.setNotRegisterNum(recordModel.getNotRegisterNum());
        formModel.setSuspensionNum(recordModel.getSuspensionNum());
        // Only this count gets a default: a null or empty value becomes "0", while the other
        // counts stay empty.
        formModel.setDualCultureNum(EmptyUtil.isNullOrEmpty(recordModel.getDualCultureNum()) ? "0" : recordModel.getDualCultureNum());
        return formModel;
    }
}
