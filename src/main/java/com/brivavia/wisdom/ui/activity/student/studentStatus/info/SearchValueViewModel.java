/*
 * Holds the search filters that the student list sends as query parameters, plus a LiveData whose
 * changes ask the list to show the filter summary and search again. Each filter starts as an empty
 * string, so it is sent as an empty value until set.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.info;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class SearchValueViewModel extends ViewModel {

    private String studentName = "";
    private String studentGrade = "";
    private String studentId = "";
    /**
     * Used only as a trigger. The observer in the list ignores the value and reads the three
     * filter fields instead.
     */
    private MutableLiveData<String> searchFlag = new MutableLiveData<>();

    public String getStudentId() {
        return studentId;
    }

    public String getStudentGrade() {
        return studentGrade;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setStudentGrade(String studentGrade) {
        this.studentGrade = studentGrade;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public MutableLiveData<String> getSearchFlag() {
        return searchFlag;
    }
}
