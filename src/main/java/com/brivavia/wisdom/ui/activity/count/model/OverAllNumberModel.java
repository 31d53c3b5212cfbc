/*
 * Holds one row of headcount statistics as a mutable bean; every count and ratio is kept as a
 * String, so values are neither parsed nor checked here.
 */
package com.brivavia.wisdom.ui.activity.count.model;

import java.util.List;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over all fields, including
 * records, so equality and hashing recurse through nested rows.
 */
@Data
public class OverAllNumberModel {

    private String id;
    private String name;
    private String haveSchoolStateNum;
    private String registerNum;
    private String totalOnCampus;
    private String totalOnCampusRatio;
    private String totalOffCampus;
    private String totalOffCampusRatio;
    private String totalLeaveOffCampus;
    private String totalLeaveOffCampusRatio;
    private String internshipOffCampus;
    private String internshipOffCampusRatio;
    private String suspensionOffCampus;
    private String suspensionOffCampusRatio;
    private String internshipOnCampus;
    private String internshipOnCampusRatio;
    private String totalInternship;
    private String backNum;
    private String delayRegisterNum;
    private String notRegisterNum;
    private String suspensionNum;
    private String dualCultureNum;
    private String onCampusDormNum;
    private String onCampusAttendNum;
    private String onCampusPracticeNum;
    private String termRegisterNum;
    private String newRegisterNum;

    /**
     * Child rows of the same type let one instance carry a nested list; nothing here initialises
     * it, so it stays null until set.
     */
    private List<OverAllNumberModel> records;

}
