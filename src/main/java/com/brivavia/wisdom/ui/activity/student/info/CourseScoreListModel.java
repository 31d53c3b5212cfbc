/*
 * Lombok data holder for one term's card: year and termName make the title, and scoreModelList
 * fills the rows.
 */
package com.brivavia.wisdom.ui.activity.student.info;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class CourseScoreListModel {
    private String year;
    private String termName;
    private List<CourseScoreModel> scoreModelList;
}
