/*
 * Plain holder for the fields of a punishment-relief request; Lombok's @Data generates its
 * accessors.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.model;

import lombok.Data;

/**
 * 申请解除处分
 */
@Data
public class RelieveParams {
    private String id;
    private String punishmentChangeFile;
    private String punishmentChangeExplain;
    private String type;
}
