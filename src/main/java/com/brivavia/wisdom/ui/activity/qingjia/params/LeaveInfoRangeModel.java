/*
 * Lombok data holder for a titled start/end pair of strings, created empty or with title, start
 * and end in that order.
 */
package com.brivavia.wisdom.ui.activity.qingjia.params;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class LeaveInfoRangeModel {
    private String title;
    private String start;
    private String end;
}
