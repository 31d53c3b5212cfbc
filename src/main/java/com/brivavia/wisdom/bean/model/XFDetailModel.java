/*
 * Wraps a JSON response of code, message and XFInfo payload; isSuccess compares the code to 200.
 */
package com.brivavia.wisdom.bean.model;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class XFDetailModel {

    private static int SUCCESS_CODE = 200;

    @SerializedName("code")
    private Integer code;

    @SerializedName("msg")
    private String msg;

    @SerializedName("data")
    private XFInfo data;


    /**
     * Unboxes code, so a response without a code throws NullPointerException here.
     */
    public boolean isSuccess() {
        return getCode() == SUCCESS_CODE;
    }

}
