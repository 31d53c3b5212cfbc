/*
 * Lombok @Data generates accessors for a defence's id, enclosure and remark.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.model;

import lombok.Data;

@Data
public class DefenceParams {
    private String id;
    private String defenseEnclosure;
    private String defenseRemark;
}
