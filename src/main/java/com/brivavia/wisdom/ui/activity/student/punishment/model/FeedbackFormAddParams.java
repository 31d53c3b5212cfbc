/*
 * Carries a feedback submission (the selected students, a regulation id, remark and enclosure)
 * with Lombok-generated accessors.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.model;

import java.util.List;

import lombok.Data;

@Data
public class FeedbackFormAddParams {
    private List<StudentSelectInfo> feedBackAddReqVOList;
    private String regulationsId;
    private String remark;
    private String enclosure;
}
