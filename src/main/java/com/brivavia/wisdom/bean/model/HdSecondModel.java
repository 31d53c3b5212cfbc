/*
 * Holds one Gson-parsed tree node; Lombok @Data generates its getters, setters, equals and
 * hashCode.
 */
package com.brivavia.wisdom.bean.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class HdSecondModel {
    private String id;
    private String name;
    @SerializedName("have_son")
    private String haveSon;
    @SerializedName("have_active")
    private int haveActive;
    /**
     * Child nodes of the same type, so the tree can nest to any depth.
     */
    private List<HdSecondModel> sonlist;
}
