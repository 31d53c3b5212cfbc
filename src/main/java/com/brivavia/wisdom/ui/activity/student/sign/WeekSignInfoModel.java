/*
 * A Lombok data class holding a number and title pair, with accessors, equality and both
 * constructors.
 */
package com.brivavia.wisdom.ui.activity.student.sign;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class WeekSignInfoModel {
    private String number;
    private String title;
}
