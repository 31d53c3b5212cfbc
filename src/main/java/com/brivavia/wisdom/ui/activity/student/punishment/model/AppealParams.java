/*
 * Lombok @Data generates accessors for an appeal's id, enclosure and remark.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.model;

import lombok.Data;

@Data
public class AppealParams {
    private String id;
    private String appealEnclosure;
    private String appealRemark;
}
