/*
 * Serializable Lombok data bean for one leave type; all four fields are kept as strings.
 */
package com.brivavia.wisdom.ui.activity.student.leave.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class LeaveTypeModel implements Serializable {

    private String id;

    private String typeName;

    private String leaveTimeUnit;

    private String supportPeriodicityLeave;

}
