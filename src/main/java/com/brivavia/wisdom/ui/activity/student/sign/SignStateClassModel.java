/*
 * Row model for a sign-in statistics table: Lombok generates its accessors, and the SmartTable
 * annotations make the seven annotated fields into columns, ordered by id.
 */
package com.brivavia.wisdom.ui.activity.student.sign;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
@SmartTable(name = "学生表")
public class SignStateClassModel {
    @SmartColumn(id =1, name ="班级")
    private String bjmc;
    @SmartColumn(id =2, name ="学生总数")
    private String total;
    @SmartColumn(id =3, name ="签到数")
    private String normal;
    @SmartColumn(id =4, name ="缺勤数")
    private String absence;
    @SmartColumn(id =5, name ="迟到数")
    private String late;
    @SmartColumn(id =6, name ="请假数")
    private String leave;
    @SmartColumn(id =7, name ="异常数")
    private String abnormal;
    /**
     * Fields without SmartColumn hold identifying and grouping data and are not drawn as columns.
     */
    private String class_id;
    // College name
    private String xymc;
    private String academic_id;
    // Whether the nested class list is expanded
    private boolean isExpend=false;
    private String signType;
    private String grade;
    /**
     * Nested rows of the same type, starting empty so callers can add to the list without a null
     * check.
     */
    private List<SignStateClassModel> classList = new ArrayList<>();

}
