/*
 * Carries two JSON strings. Chained Lombok setters return this, so values can be set in one
 * expression.
 */
package com.brivavia.wisdom.bean.info;

import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.ToString;
import lombok.experimental.Accessors;

@SuppressWarnings("unused")
@ToString
@Data
@Accessors(chain = true)
public class VoiceInfo {

    @SerializedName("meetingId")
    private String meetingId;
    @SerializedName("fileInfo")
    private String fileInfo;

}
