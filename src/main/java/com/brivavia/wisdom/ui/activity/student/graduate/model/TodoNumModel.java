/*
 * Two String fields; Lombok @Data generates their accessors, equals, hashCode and toString.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.model;

import lombok.Data;

@Data
public class TodoNumModel {
    private String todoNum;
    private String toAuditNum;
}
