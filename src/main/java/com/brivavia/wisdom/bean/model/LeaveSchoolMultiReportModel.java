/*
 * Row type for a selectable table of students' leave-school travel records. The @SmartTable and
 * @SmartColumn annotations let the SmartTable library build the table's columns from these fields.
 * Lombok @Data generates the getters that supply each cell's value.
 */
package com.brivavia.wisdom.bean.model;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

import lombok.Data;

@SmartTable(name = "批量操作")
@Data
public class LeaveSchoolMultiReportModel {

    /**
     * Because this boolean field is named isCheck, Lombok generates isCheck() and
     * setCheck(boolean), so code that toggles a row's selection calls setCheck, not setIsCheck.
     */
    @SmartColumn(id = 1, name = "勾选")
    private boolean isCheck;

    @SmartColumn(id = 2, name = "姓名")
    private String name;

    @SmartColumn(id = 3, name = "系部")
    private String academic;

    @SmartColumn(id = 4, name = "年级专业班级")
    private String majorClass;

    @SmartColumn(id = 5, name = "联系方式")
    private String mobile;

    @SmartColumn(id = 6, name = "预计离校日期")
    private String exitTime;

    @SmartColumn(id = 7, name = "去向（假期去向）")
    private String schedule;

    @SmartColumn(id = 8, name = "行程路线")
    private String trainRoute;

    @SmartColumn(id = 9, name = "交通工具")
    private String transport;

    @SmartColumn(id = 10, name = "车次航班")
    private String trainNum;

    @SmartColumn(id = 11, name = "目的地")
    private String arrivePlace;

    @SmartColumn(id = 13, name = "预计到达时间")
    private String estimateTime;

    @SmartColumn(id = 14, name = "到达时间")
    private String arriveTime;

    @SmartColumn(id = 15, name = "预计返校日期")
    private String returnTime;

}
