/*
 * Holds one row of a per-department sign-in statistics table. Lombok's @Data adds the accessors,
 * equals, hashCode and toString. The seven @SmartColumn fields become columns ordered by id 1 to
 * 7, and every count is held as a String.
 */
package com.brivavia.wisdom.ui.activity.student.sign;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

import lombok.Data;

@Data
@SmartTable(name = "")
public class SignStateAcademicModel {

    /**
     * 系部
     */
    @SmartColumn(id = 1, name = "系部")
    private String xymc;

    /**
     * 学生总数
     */
    @SmartColumn(id = 2, name = "学生总数")
    private String total;

    /**
     * 签到数
     */
    @SmartColumn(id = 3, name = "签到数")
    private String normal;

    /**
     * 缺勤数
     */
    @SmartColumn(id = 4, name = "缺勤数")
    private String absence;

    /**
     * 迟到数
     */
    @SmartColumn(id = 5, name = "迟到数")
    private String late;

    /**
     * 请假数
     */
    @SmartColumn(id = 6, name = "请假数")
    private String leave;

    /**
     * 异常数
     */
    @SmartColumn(id = 7, name = "异常数")
    private String abnormal;

    /**
     * 系部编号
     */
    private String academic_id;

}
