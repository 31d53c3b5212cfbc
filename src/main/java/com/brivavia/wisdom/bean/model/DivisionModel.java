/*
 * Describes one administrative division record with string fields and a child list of the same
 * type, so records nest into a tree of any depth. Setters assign fields directly, and Lombok
 * supplies the getters, equals, hashCode and toString.
 */
package com.brivavia.wisdom.bean.model;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * 行政区划
 */
@ToString
@NoArgsConstructor
@EqualsAndHashCode
public class DivisionModel {

    @Getter private String id;
    @Getter private String tag;
    @Getter private String comment;
    @Getter private String addtime;
    @Getter private String code;
    @Getter private String name;
    @Getter private String pid;
    /**
     * The Lombok equals, hashCode and toString descend into child, so the nesting must stay
     * acyclic.
     */
    @Getter private List<DivisionModel> child;

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setChild(List<DivisionModel> child) {
        this.child = child;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
