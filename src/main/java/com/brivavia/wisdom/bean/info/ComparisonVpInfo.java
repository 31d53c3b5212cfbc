/*
 * Holds a VP comparison request whose fields Gson writes under snake_case keys. Chained Lombok
 * setters return this, so callers can set all three fields in one expression.
 */
package com.brivavia.wisdom.bean.info;

import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * VP 比对
 */
@Accessors(chain = true)
@Data
public class ComparisonVpInfo {
    @SerializedName(value = "file_id")
    private String file_id;//底图id
    @SerializedName(value = "vp_store_id")
    private String vp_store_id;//指纹id
    @SerializedName(value = "top")
    private Integer top;//前几个结果

}
