/*
 * Holds a single title string with a setter, plus a getter, equals, hashCode and toString made by
 * Lombok.
 */
package com.brivavia.wisdom.bean.model;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * 宿舍分配
 */
@NoArgsConstructor
@ToString
@EqualsAndHashCode
public class DormAllocateModel {

    @Getter private String title;

    public void setTitle(String title) {
        this.title = title;
    }
}
