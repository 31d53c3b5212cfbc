/*
 * Holds one destination option's id and whereabouts; Lombok generates the accessors, with setters
 * that can be chained.
 */
package com.brivavia.wisdom.ui.activity.student.leave.model;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * @description:  外出离校/寝审批-离校目的地选择数据类
 **/
@Data
@Accessors(chain = true)
public class VacationLeaveDestModel {

    private String leaveWhereabouts;

    private String id;
}
