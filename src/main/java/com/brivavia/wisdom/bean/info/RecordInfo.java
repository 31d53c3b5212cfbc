/*
 * Pairs fileId and idCard strings for Gson; chain = true makes the setters return this, so calls
 * can be chained.
 */
package com.brivavia.wisdom.bean.info;

import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class RecordInfo {

    @SerializedName("fileId")
    private String fileId;
    @SerializedName("idCard")
    private String idCard;
}
