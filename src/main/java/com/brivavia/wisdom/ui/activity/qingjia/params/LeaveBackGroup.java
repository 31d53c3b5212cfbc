/*
 * Lombok @Data holder pairing a center string with an integer distance.
 */
package com.brivavia.wisdom.ui.activity.qingjia.params;

import lombok.Data;

@Data
public class LeaveBackGroup {
    private String center;
    private int distance;
}
