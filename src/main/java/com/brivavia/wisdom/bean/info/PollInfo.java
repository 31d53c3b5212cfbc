/*
 * Pairs a type string with a nullable Integer value, mapped by Gson from the JSON keys "type" and
 * "value".
 */
package com.brivavia.wisdom.bean.info;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class PollInfo {

    @SerializedName("type")
    private String type;
    @SerializedName("value")
    private Integer value;
}
