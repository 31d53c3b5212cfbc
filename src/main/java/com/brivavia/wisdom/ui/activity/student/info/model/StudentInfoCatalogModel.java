/*
 * Pairs a display title with a params string for one catalog entry. Its setters return this, so an
 * entry is built in one expression such as new StudentInfoCatalogModel().setTitle(t).setParams(p).
 */
package com.brivavia.wisdom.ui.activity.student.info.model;

import lombok.EqualsAndHashCode;

@EqualsAndHashCode
public class StudentInfoCatalogModel {
    private String title;
    private String params;

    @Override
    public String toString() {
        return "StudentInfoCatalogModel(title=" + this.getTitle() + ", params=" + this.getParams() + ")";
    }

    public String getTitle() {
        return this.title;
    }

    public String getParams() {
        return this.params;
    }

    public StudentInfoCatalogModel setTitle(String title) {
        this.title = title;
        return this;
    }

    public StudentInfoCatalogModel setParams(String params) {
        this.params = params;
        return this;
    }
}
