/*
 * Lombok @Data bean carrying popup text and date choices; needPopup stays false unless set.
 */
package com.brivavia.wisdom.ui.activity.student.leave.model;

import lombok.Data;

@Data
public class LeaveSchoolPopupModel {

    private boolean needPopup = false;

    private String title;

    private String content;

    private String[] dateOptionList;
}
