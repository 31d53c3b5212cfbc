/*
 * Holds one label or category as string fields, with Lombok-generated accessors, and is
 * Serializable for standard Java serialization.
 */
package com.brivavia.wisdom.ui.activity.canteen.model;

import java.io.Serializable;

import lombok.Data;

/**
 * 标签/分类Model类
 */

@Data
public class LabelListModel implements Serializable {

    private String id;
    private String name;
    private String seq;
    private String addtime;
    private String updatetime;
    private String adduid;
    private String adduser;
}
