/*
 * Holds three level totals as strings, with Lombok-generated accessors, equals, hashCode and
 * toString.
 */
package com.brivavia.wisdom.ui.activity.student.mental.model;

import lombok.Data;

@Data
public class GradeLevelAnalysisModel {
    private String commonlyTotal;
    private String higherTotal;
    private String highestTotal;

}
