/*
 * Holds the report response: leave entries plus hour and count totals.
 */
package com.brivavia.wisdom.ui.activity.qingjia;

import java.util.List;

import lombok.Data;

@Data
public class LeaveReportListModel {
    private List<LeaveOuterListModel> leave;
    private String  hours;
    private String times;


}
