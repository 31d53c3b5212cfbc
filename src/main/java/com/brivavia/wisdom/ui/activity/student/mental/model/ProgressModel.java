/*
 * Mutable holder for a progress action, with Lombok-generated accessors.
 */
package com.brivavia.wisdom.ui.activity.student.mental.model;

import lombok.Data;

@Data
public class ProgressModel {
private String taskIds;
private String reason;
private String opStatus;
/**
 * Defaults to "2" until a setter replaces it.
 */
private String processModel="2";
private String conclusion;
}
