/*
 * Gson-mapped response carrying a code, a message and an OutReportInfo payload; isSuccess judges
 * success by comparing the code with SUCCESS_CODE.
 */
package com.brivavia.wisdom.bean.model;

import com.google.gson.annotations.SerializedName;
import com.brivavia.wisdom.bean.info.OutReportInfo;

import lombok.Data;

@Data
public class OutReportDetailModel {
    /**
     * code
     */
    @SerializedName("code")
    private Integer code;

    /**
     * msg
     */
    @SerializedName("msg")
    private String msg;

    /**
     * data
     */
    @SerializedName("data")
    private OutReportInfo data;

    private static int SUCCESS_CODE;

    /**
     * The Integer code is unboxed for the comparison, so calling this while code is null throws
     * NullPointerException.
     */
    public boolean isSuccess() {
        return getCode() == SUCCESS_CODE;
    }

}
