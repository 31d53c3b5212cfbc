package com.brivavia.wisdom.ui.activity.student.graduate.model;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

/**
 * A student (or a faculty/class count row) as the student search lists return it. Setters
 * return this, so header rows are built as new StudentInfoListModel().setFacultyName(..).setCount(..).
 */
@Data
@Accessors(chain = true)
@NoArgsConstructor
public class StudentInfoListModel {
    private String id;
    private String name;
    private String studentNum;
    private String facultyId;
    private String facultyName;
    private String classId;
    private String className;
    private String count;
    /**
     * Comma-separated ids of the students picked in a multi-select list.
     */
    private String ids;
    private boolean isSelect;
}
