/*
 * Holds four arrival counts as Strings; Lombok @Data generates their accessors.
 */
package com.brivavia.wisdom.bean.model;

import lombok.Data;

/**
 * 统计到校信息
 */
@Data
public class LeaveSchoolArriveCountModel {
    private String undo;
    private String late;
    private String normal;
    private String other;
}
