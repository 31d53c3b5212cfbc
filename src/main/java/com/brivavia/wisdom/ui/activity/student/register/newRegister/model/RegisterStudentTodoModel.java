/*
 * Holds six string fields for one entry; Lombok @Data generates the accessors, equals, hashCode
 * and toString.
 */
package com.brivavia.wisdom.ui.activity.student.register.newRegister.model;

import lombok.Data;

@Data
public class RegisterStudentTodoModel {

    private String semRegId;
    private String anntId;
    private String title;
    private String readFlag;
    private String sendTime;
    private String openPage;
}
