/*
 * One student row for an annotated table, with accessors from Lombok. The id field has no
 * SmartColumn, so Gson still fills it but the table never shows it.
 */
package com.brivavia.wisdom.bean.model;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@SmartTable(name = "未离校备案学生统计")
@Data
public class LeaveSchoolUndoStudentModel {

    private String id;
    @SmartColumn(id = 1, name = "姓名")
    private String realname;     //姓名

    /**
     * Gson reads the JSON key "class", a reserved word in Java, into datumClass.
     */
    @SmartColumn(id = 2, name = "班级")
    @SerializedName("class")
    private String datumClass;      //班级

    @SmartColumn(id = 3, name = "系部")
    private String academic;      //系部名称

    @SmartColumn(id = 4, name = "学号")
    private String xh;        //学号
}
