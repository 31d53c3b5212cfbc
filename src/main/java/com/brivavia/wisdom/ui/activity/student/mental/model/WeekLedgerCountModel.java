/*
 * Holds two counts as strings; Lombok generates the accessors.
 */
package com.brivavia.wisdom.ui.activity.student.mental.model;

import lombok.Data;

@Data
public class WeekLedgerCountModel {
    private String followClassTotal;//已关注班会数量
    private String unfollowClassTotal;//未关注班会数量
}
