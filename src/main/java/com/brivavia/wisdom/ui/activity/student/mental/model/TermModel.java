/*
 * Models a term as an id, a title and start and end date strings, plus the members it inherits
 * from SearchCondition.
 */
package com.brivavia.wisdom.ui.activity.student.mental.model;

import com.brivavia.wisdom.bean.info.SearchCondition;

import lombok.Data;

@Data
public class TermModel extends SearchCondition {

    private String id;
    private String title;
    private String startDate;
    private String endDate;
}
