/*
 * Gson body with code, msg and StatusNewInfo data; code is a boxed Integer, so a missing key
 * leaves it null rather than 0.
 */
package com.brivavia.wisdom.bean.model;

import com.google.gson.annotations.SerializedName;
import com.brivavia.wisdom.bean.info.StatusNewInfo;

import lombok.Data;

@Data
public class StatusNewModel {
    @SerializedName(value = "code")
    private Integer code;
    @SerializedName(value = "msg")
    private String msg;
    @SerializedName(value = "data")
    private StatusNewInfo data;
}
