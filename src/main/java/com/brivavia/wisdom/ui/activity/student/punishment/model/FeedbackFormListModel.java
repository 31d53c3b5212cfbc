/*
 * Adds feedback status fields to PunishmentListBaseModel; callSuper = true makes equals and
 * hashCode compare the base class's fields as well.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.model;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class FeedbackFormListModel extends PunishmentListBaseModel {
    private String feedbackStatus;
    private String feedBackAddReqVOList;
    private String idCard;
    private String feedbackStatus_dictText;
    private List<String> feedbackStrList;
}
