/*
 * Turns one faculty's registration counts into a display row for a SmartTable. The class
 * annotation names the table, and each annotated field becomes a column. The static converter
 * copies a record's name and four count fields into a new row, and Lombok's @Data supplies the
 * setters it uses.
 */
package com.brivavia.wisdom.ui.activity.count.model;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

import lombok.Data;

@Data
@SmartTable(name = "学生信息统计")
public class RegisterSchoolFormModel {

    /**
     * With fixed set to true, this faculty column stays pinned while the other columns scroll
     * sideways.
     */
    @SmartColumn(id = 3, name = "系部", fixed = true)
    private String facultyName;

    /**
     * The counts are kept as strings and copied unchanged from the record, so no number formatting
     * or parsing happens here.
     */
    @SmartColumn(id = 4, name = "已注册人数")
    private String registerNum;

    @SmartColumn(id = 5, name = "学期注册人数")
    private String termRegisterNum;

    @SmartColumn(id = 6, name = "复学注册人数")
    private String backNum;

    @SmartColumn(id = 7, name = "新生自动注册数")
    private String newRegisterNum;

    /**
     * Each call builds a new row, and the record's name becomes facultyName. The record must not
     * be null, because its getters are called directly.
     */
    public static RegisterSchoolFormModel turnRecord2Form(AcademicRecordModel record){
        RegisterSchoolFormModel registerSchoolFormModel = new RegisterSchoolFormModel();
        registerSchoolFormModel.setFacultyName(record.getName());
        registerSchoolFormModel.setRegisterNum(record.getRegisterNum());
        registerSchoolFormModel.setTermRegisterNum(record.getTermRegisterNum());
        registerSchoolFormModel.setBackNum(record.getBackNum());
        registerSchoolFormModel.setNewRegisterNum(record.getNewRegisterNum());

        return registerSchoolFormModel;
    }
}
