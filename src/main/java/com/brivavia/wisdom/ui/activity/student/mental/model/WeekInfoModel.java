/*
 * Holds one week's fields as strings, extending SearchCondition so it can also carry search
 * criteria.
 */
package com.brivavia.wisdom.ui.activity.student.mental.model;

import com.brivavia.wisdom.bean.info.SearchCondition;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class WeekInfoModel extends SearchCondition {
    private String beginTime;
    private String endTime;
    private String fullTitle;
    private String id;
    private String semesterId;
    private String title;
}
