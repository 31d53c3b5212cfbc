/*
 * Flat Gson status body; if the code key is absent, the primitive int code stays 0.
 */
package com.brivavia.wisdom.bean.model;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class StatusBase1 {
    @SerializedName("state")
    private String state;
    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;

}
