/*
 * Holds one holiday record, with its date ranges and audit fields, and extends SearchCondition so
 * the same object can also carry search criteria; Lombok adds the accessors.
 */
package com.brivavia.wisdom.ui.activity.count.model;

import com.brivavia.wisdom.bean.info.SearchCondition;

import lombok.Data;
import lombok.EqualsAndHashCode;

// 节假日设置模型
@Data
@EqualsAndHashCode(callSuper = true)
public class VacationModel extends SearchCondition {

    private String id;

    private String name; //假期名称

    private String startDate; //开始时间

    private String endDate; //结束时间

    private String leaveSrAddStartDate;

    private String leaveSrAddEndDate;

    private String returnSrAddStartDate;

    private String returnSrAddEndDate;

    private String remark; //备注

    private String createBy; //创建人

    private String createTime; //创建时间

    private String updateBy; //修改人

    private String updateTime; //修改时间

    private String deleted; //已删除

    private String sysOrgCode;

    /**
     * Every new instance starts as "vacationStart" until a setter changes it.
     */
    private String type = "vacationStart";

    public VacationModel(String id, String name, String startDate, String endDate) {
       this.id=id;
       this.name=name;
       this.startDate=startDate;
       this.endDate=endDate;
    }
}
