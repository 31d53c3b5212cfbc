/*
 * Carries help and evaluation totals as strings, not numbers. Lombok's @Data supplies the
 * accessors, equals, hashCode and toString.
 */
package com.brivavia.wisdom.ui.activity.student.mental.model;

import lombok.Data;

@Data
public class StudentDataAnalysisModel {

    private String classteacherHelpToal;
    private String evaluationAbnormalToal;
    private String evaluationToal;
    private String facultyHelpToal;
    private String helpToal;
    private String unitHelpToal;

}
