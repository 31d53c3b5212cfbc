/*
 * A selectable form of the student row. A check column comes first, and id is shown as the last
 * column instead of being hidden.
 */
package com.brivavia.wisdom.bean.model;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@SmartTable(name = "未离校备案学生统计")
@Data
public class LeaveSchoolUndoStudentMultiModel {

    /**
     * Starts unchecked. Gson fills only the keys present in the JSON, so a reply without this key
     * leaves it false.
     */
    @SmartColumn(id = 1, name = "勾选")
    private boolean isCheck = false;

    @SmartColumn(id = 2, name = "姓名")
    private String realname;     //姓名

    @SmartColumn(id = 3, name = "班级")
    @SerializedName("class")
    private String datumClass;      //班级

    @SmartColumn(id = 4, name = "系部")
    private String academic;      //系部名称

    @SmartColumn(id = 5, name = "学号")
    private String xh;        //学号

    @SmartColumn(id = 6, name = "人员编号")
    private String id;
}
