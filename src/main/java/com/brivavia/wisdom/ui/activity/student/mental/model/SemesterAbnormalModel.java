/*
 * Holds three string lists with Lombok-generated accessors. Each list is null until it is set.
 */
package com.brivavia.wisdom.ui.activity.student.mental.model;

import java.util.List;

import lombok.Data;

@Data
public class SemesterAbnormalModel {
private List<String> typeNameList;

private List<String> totalList;

private List<String> proportionList;
}
