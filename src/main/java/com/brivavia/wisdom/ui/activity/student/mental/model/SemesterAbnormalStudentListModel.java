/*
 * Holds one student entry as plain string fields covering school placement, identity and contact
 * details. Lombok's @Data generates its accessors, equals, hashCode and toString.
 */
package com.brivavia.wisdom.ui.activity.student.mental.model;

import lombok.Data;

@Data
public class SemesterAbnormalStudentListModel {

    private String id;
    private String facultyName;
    private String className;
    private String name;
    private String studentNum;
    private String classId;
    private String majorId;
    private String majorName;
    private String facultyId;
    private String grade;
    private String userName;
    private String phone;
    private String sex;
    private String avator;
    private String sex_dictText;
    /**
     * Lombok names this boolean's accessors isSelect() and setSelect(), not getIsSelect().
     */
    private boolean isSelect;
}
