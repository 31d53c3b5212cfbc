/*
 * Holds one performance-indicator record for Gson to map to and from JSON; every value is text
 * except the numeric deleted field, and Lombok generates accessors, equals, hashCode and toString
 * from the fields, so adding or renaming a field changes those too.
 */
package com.brivavia.wisdom.bean.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data
public class PerformanceTreeIndicatorsListModel implements Serializable {

    private String normValRel2023;

    private String bpmStatus;

    private String normValRel2022;

    private String normValRel2021;

    /**
     * Gson reads and writes this field under the JSON key bpmStatus_dictText rather than the field
     * name; each _dictText field below does the same, so renaming the Java field leaves the JSON
     * keys unchanged.
     */
    @SerializedName("bpmStatus_dictText")
    private String bpmStatusDictText;

    private String normValRel2020;

    private String normValRel;

    private String examineStatus;

    private String realFile;

    private String hasProgress;

    @SerializedName("examineStatus_dictText")
    private String examineStatusDictText;

    private String leaderId;

    private String normType;

    @SerializedName("normId_dictText")
    private String normIDDictText;

    private String normVal;

    private String updateBy;

    private String maintainerNames;

    private String normVal2023;

    private String realDescribe;

    private String id;

    private String normVal2020;

    private String normVal2022;

    private String normVal2021;

    private String processInstanceId;

    private String normName;

    private String updateTime;

    private String userId;

    @SerializedName("normType_dictText")
    private String normTypeDictText;

    private String taskProgress2021;

    private String taskProgress2020;

    private String taskProgress2023;

    private String normId;

    private String taskProgress2022;

    private String createBy;

    /**
     * A primitive long, so when the key is absent from the JSON it stays 0 rather than null.
     */
    private long deleted;

    private String normCode;

    private String leaderName;

    private String createTime;

    private String advanceValue;

    @SerializedName("updateBy_dictText")
    private String updateByDictText;

    private String sysOrgCode;

    private String taskProgress;

    @SerializedName("advanceValue_dictText")
    private String advanceValueDictText;

    private String completeStatus;

    @SerializedName("completeStatus_dictText")
    private String completeStatusDictText;

    private String completeDate;

    private String fillingTime;

    /**
     * With no annotation, Gson uses the field name itself, leading m included, as the JSON key.
     */
    private String mCurrentYearValRel;

    private String mCurrentYearVal;

    private String mCurrentYearTaskProgress;
}
