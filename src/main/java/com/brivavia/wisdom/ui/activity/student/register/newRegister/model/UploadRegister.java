/*
 * Holds six string fields that all start as null; Lombok @Data generates the accessors, equals,
 * hashCode and toString.
 */
package com.brivavia.wisdom.ui.activity.student.register.newRegister.model;

import lombok.Data;

@Data
public class UploadRegister {
    private String accessory;
    private String accessoryList;
    private String anntId;
    private String notCompleteReason;
    private String remark;
    private String photoUrl;
}
