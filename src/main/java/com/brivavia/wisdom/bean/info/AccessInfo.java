/*
 * Gson target holding two AppInfo lists, read from the audit and access JSON keys.
 */
package com.brivavia.wisdom.bean.info;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;
import lombok.ToString;

@ToString
@Data
public class AccessInfo {
    @SerializedName("audit")
    private List<AppInfo> audit;
    @SerializedName("access")
    private List<AppInfo> access;
}
