/*
 * Holds two parent phone numbers and the student's phone number, with Lombok-generated accessors.
 */
package com.brivavia.wisdom.ui.activity.student.leave.model;

import lombok.Data;

/**
 * 需要拨打三个电话的实体类
 */
@Data
public class ParentPhoneModel {
    private String parentPhoneOne;
    private String parentPhoneTwo;
    private String studentPhone;
}
