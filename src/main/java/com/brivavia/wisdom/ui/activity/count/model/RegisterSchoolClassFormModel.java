/*
 * Flattens an AcademicRecordModel's name and registration counts into a row object whose annotated
 * fields become the columns of a SmartTable titled "学生信息统计".
 */
package com.brivavia.wisdom.ui.activity.count.model;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

import lombok.Data;

/**
 * 班级注册表格实体
 */
@SmartTable(name = "学生信息统计")
@Data
public class RegisterSchoolClassFormModel {
    /**
     * This column shows the record's name, and its id of 3 places it before the count columns,
     * which run from 4 to 7.
     */
    @SmartColumn(id=3,name = "班级")
    private String facultyName;
    @SmartColumn(id=4,name = "已注册人数")
    private String registerNum;
    @SmartColumn(id=5,name = "学期注册人数")
    private String termRegisterNum;
    @SmartColumn(id=6,name = "复学注册人数")
    private String backNum;
    @SmartColumn(id=7,name = "新生自动注册数")
    private String newRegisterNum;

    /**
     * Copies five values across unchanged as strings, with no parsing or defaults, so a null count
     * on the record stays null in its cell.
     */
    public static RegisterSchoolClassFormModel turnRecord2Form(AcademicRecordModel model){
        RegisterSchoolClassFormModel formModel = new RegisterSchoolClassFormModel();
        formModel.setFacultyName(model.getName());
        formModel.setRegisterNum(model.getRegisterNum());
        formModel.setTermRegisterNum(model.getTermRegisterNum());
        formModel.setBackNum(model.getBackNum());
        formModel.setNewRegisterNum(model.getNewRegisterNum());
        return formModel;
    }
}
