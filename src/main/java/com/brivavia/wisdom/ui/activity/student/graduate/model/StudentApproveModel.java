/*
 * Empty parent type for approval models; @Data adds only equals, hashCode and toString.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.model;

import lombok.Data;

@Data
public class StudentApproveModel {
}
