/*
 * Gson-mapped list response that pairs a number field with a list of OutReportListInfo entries.
 */
package com.brivavia.wisdom.bean.model;

import com.google.gson.annotations.SerializedName;
import com.brivavia.wisdom.bean.info.OutReportListInfo;

import java.util.List;

import lombok.Data;

@Data
public class OutReportListModel {
    /**
     * number
     */
    @SerializedName("number")
    private Integer number;

    /**
     * value
     */
    @SerializedName("value")
    private List<OutReportListInfo> value;

    /**
     * Lombok does not generate a toString when one is declared, so this format, value first and
     * then number, is used.
     */
    @Override
    public String toString() {
        return "OutReportListModel(value=" + getValue() + ", number=" + getNumber() + ")";
    }

}
