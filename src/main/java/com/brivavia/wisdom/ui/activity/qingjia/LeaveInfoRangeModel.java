/*
 * Lombok @Data supplies getters, setters, equals, hashCode and toString for this titled start/end
 * pair of strings.
 */
package com.brivavia.wisdom.ui.activity.qingjia;

import lombok.Data;

@Data
public class LeaveInfoRangeModel {
    //标题
    private String title;
    //开始
    private String start;
    //结束
    private String end;

    public LeaveInfoRangeModel() {

    }

    public LeaveInfoRangeModel(String title, String start, String end) {
        this.title = title;
        this.start = start;
        this.end = end;
    }
}
