/*
 * Plain Lombok data holder for three count values, each kept as a string.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.model;

import lombok.Data;

@Data
public class ClassCertStatModel {
    private String totalNum;
    private String completedNum;
    private String notCompletedNum;
}
