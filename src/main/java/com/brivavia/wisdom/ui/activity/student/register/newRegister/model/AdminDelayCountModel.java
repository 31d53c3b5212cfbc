/*
 * Holds four registration counts as strings; Lombok's @Data generates the getters, setters,
 * equals, hashCode and toString.
 */
package com.brivavia.wisdom.ui.activity.student.register.newRegister.model;

import lombok.Data;

@Data
public class AdminDelayCountModel {
    private String auditCount;//待审核数量
    private String confirmCount;//待确认数量
    private String totalCount;//全部数量
    private String auditXjfdyCount;//待辅导员审核数量
}
