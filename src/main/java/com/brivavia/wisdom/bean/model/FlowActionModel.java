/*
 * Lombok holder for a flow action's id, pid and name, read from JSON by Gson.
 */
package com.brivavia.wisdom.bean.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data
public class FlowActionModel implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("pid")
    private String pid;

    @SerializedName("name")
    private String name;
}
