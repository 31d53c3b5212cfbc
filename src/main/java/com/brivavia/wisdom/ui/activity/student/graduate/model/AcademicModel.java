package com.brivavia.wisdom.ui.activity.student.graduate.model;

import lombok.Data;

/**
 * A faculty (院系) as the student-affairs server lists it under api/base/faculty; the
 * statistics filters also build one locally from an id and a name ("-1" = 全部系部).
 */
@Data
public class AcademicModel {
    private String id;
    private String name;

    public AcademicModel(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
