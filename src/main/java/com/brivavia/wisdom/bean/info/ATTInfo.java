/*
 * Gson-mapped attachment record whose JSON keys come from @SerializedName, with bj_url landing in
 * bjUrl.
 */
package com.brivavia.wisdom.bean.info;

import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@NoArgsConstructor
@ToString
@Data
public class ATTInfo {
    @SerializedName("id")
    private String id;
    @SerializedName("fileid")
    private String fileid;
    @SerializedName("addr")
    private String addr;
    @SerializedName("title")
    private String title;
    @SerializedName("path")
    private String path;
    @SerializedName("bj_url")
    private String bjUrl;

    /**
     * Sets only addr and title, and the other fields stay null until set.
     */
    public ATTInfo(String addr, String title) {
        this.addr = addr;
        this.title = title;
    }
}
