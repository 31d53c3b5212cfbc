/*
 * Holds one count row keyed by transport display name; @Data adds accessors, and the only
 * constructor sets just transport_name and num.
 */
package com.brivavia.wisdom.bean.model;

import lombok.Data;

@Data
public class LeaveSchoolCountModel {
    private String schedule;
    private String schedule_name;
    private String transport;
    private String transport_name;
    private String day;
    private String num;

    public LeaveSchoolCountModel(String transport_name, String num) {
        this.transport_name = transport_name;
        this.num = num;
    }
}
