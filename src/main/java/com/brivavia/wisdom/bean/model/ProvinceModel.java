package com.brivavia.wisdom.bean.model;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * 省
 */
@Data
public class ProvinceModel {

    /**
     * code
     */
    private String code;

    /**
     * name
     */
    private String name;

    /**
     * full_name
     */
    @SerializedName("full_name")
    private String fullName;

    /**
     * grade
     */
    private String grade;

    /**
     * addtime
     */
    private Object addtime;
}
