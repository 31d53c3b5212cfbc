/*
 * Holds totals for a handover list and one record per student, each with its own completed and
 * uncompleted counts.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.model;

import java.util.List;

import lombok.Data;

@Data
public class HandoverListModel {
    /**
     * Counts are kept as strings, so no sum or range among them is checked here.
     */
    private String totalNum;
    private String completedNum;
    private String notCompletedNum;
    private List<HandoverStudentModel> records;

    @Data
    public static class HandoverStudentModel {
        private String name;
        private String studentId;
        private String studentNum;
        private String completedNum;
        private String notCompletedNum;
    }
}
