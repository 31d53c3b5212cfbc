/*
 * Serializable bean describing one configurable item, with every field held as a String, including
 * times and flags. Lombok @Data generates the accessors, equals, hashCode and toString.
 */
package com.brivavia.wisdom.ui.activity.count.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class AdvancedItemModel implements Serializable {

    private String id;
    private String value;
    private String name;
    private String controlType;
    private String dictCode;
    private String sortValue;
    private String moduleType;
    private String createBy;
    private String createTime;
    private String updateBy;
    private String updateTime;
    private String sysOrgCode;
    private String deleted;
    private String state;
    /**
     * Lombok names this boolean's accessors isSelect() and setSelect(boolean); it starts false.
     */
    private boolean isSelect = false;


}
