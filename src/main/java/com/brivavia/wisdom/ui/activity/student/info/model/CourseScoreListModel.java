/*
 * Groups the score records of one term under its year and term name, with no behaviour beyond
 * accessors and a text form. Lombok builds equality and hash code from all three fields, so two
 * groups match when their year, term name and lists are equal.
 */
package com.brivavia.wisdom.ui.activity.student.info.model;

import java.util.List;

import lombok.EqualsAndHashCode;

@EqualsAndHashCode
public class CourseScoreListModel {
    private String year;
    private String termName;
    private List<CourseScoreModel> scoreModelList;


    @Override
    public String toString() {
        return "CourseScoreListModel(year=" + this.getYear() + ", termName=" + this.getTermName() + ", scoreModelList=" + this.getScoreModelList() + ")";
    }

    public String getYear() {
        return this.year;
    }

    public String getTermName() {
        return this.termName;
    }

    public List<CourseScoreModel> getScoreModelList() {
        return this.scoreModelList;
    }

    public void setScoreModelList(List<CourseScoreModel> scoreModelList) {
        this.scoreModelList = scoreModelList;
    }

    public void setTermName(String termName) {
        this.termName = termName;
    }

    public void setYear(String year) {
        this.year = year;
    }

    /**
     * Keeps the list reference it is given rather than a copy, and accepts null for any argument.
     */
    public CourseScoreListModel(String year, String termName, List<CourseScoreModel> scoreModelList) {
        this.year = year;
        this.termName = termName;
        this.scoreModelList = scoreModelList;
    }
}
