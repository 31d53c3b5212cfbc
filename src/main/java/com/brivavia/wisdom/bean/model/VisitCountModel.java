/*
 * Lombok @Data generates getters, setters, equals, hashCode and toString for six count fields,
 * each held as a String.
 */
package com.brivavia.wisdom.bean.model;

import lombok.Data;

@Data
public class VisitCountModel {
    private String total_num;
    private String pass_num;
    private String reject_num;
    private String pend_num;
    private String outtime_num;
    private String visit_num;
}
