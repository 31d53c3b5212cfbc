/*
 * Holds one phone entry as type, title and number strings, with Lombok-made chained accessors,
 * equality and toString.
 */
package com.brivavia.wisdom.ui.activity.student.info.model;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

@EqualsAndHashCode
@ToString
@Setter
@Getter
@Accessors(chain = true)
public class StudentPhoneModel {

    private String type;
    private String title;
    private String phoneNumber;
}
