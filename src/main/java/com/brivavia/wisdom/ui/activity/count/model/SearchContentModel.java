/*
 * Holds a search panel's title, a visibility flag and the option lists for faculty, major, grade
 * and class. Lombok's chained setters return the instance, so it can be set up in one expression.
 */
package com.brivavia.wisdom.ui.activity.count.model;

import com.brivavia.wisdom.bean.model.CommonItemModel;
import com.brivavia.wisdom.ui.activity.student.graduate.model.AcademicModel;
import com.brivavia.wisdom.ui.activity.student.graduate.model.ClassModel;
import com.brivavia.wisdom.ui.activity.student.graduate.model.MajorModel;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class SearchContentModel implements Serializable{

    private String title;

    /**
     * The flag starts as true. Lombok names its accessors isShow() and setShow().
     */
    private boolean isShow = true;

    private List<AcademicModel> academicList;

    private List<MajorModel> majorList;

    private List<CommonItemModel> gradeList;

    private List<ClassModel> classList;
}
