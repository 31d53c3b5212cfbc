/*
 * Binds a shorter record's six JSON keys to String fields through @SerializedName, with
 * Lombok-generated accessors.
 */
package com.brivavia.wisdom.bean.info;

import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.ToString;

@SuppressWarnings("unused")
@Data
@ToString
public class Visit2ListInfo {

    @SerializedName("id")
    private String id;
    /**
     * Kept as raw text, because Gson does no date parsing here.
     */
    @SerializedName("date")
    private String date;
    @SerializedName("xm")
    private String xm;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("sfzh")
    private String sfzh;
    @SerializedName("addtime")
    private String addtime;
}
