package com.brivavia.wisdom.bean.info;

import lombok.Data;

/**
 * 筛选条件：type 区分条件种类（如 "academic"、"start"），id 为提交的值，name 为显示的名称，
 * title 为附加的显示值（显示为 "name:title"）。
 * The fields are transient so that Gson skips them: the model subclasses parsed from JSON declare
 * their own id/name/type/title, and Gson refuses two fields of one name in a class hierarchy.
 */
@Data
public class SearchCondition {
    private transient String id;
    private transient String name;
    private transient String type;
    private transient String title;

    public SearchCondition() {
    }

    public SearchCondition(String id, String name, String type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }

    public SearchCondition(String id, String name, String type, String title) {
        this(id, name, type);
        this.title = title;
    }
}
