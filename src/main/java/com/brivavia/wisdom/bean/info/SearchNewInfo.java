/*
 * Gson-mapped search result that groups NewsInfo lists under four JSON keys; a key missing from
 * the response leaves its list null.
 */
package com.brivavia.wisdom.bean.info;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class SearchNewInfo {
    @SerializedName("news")
    private List<NewsInfo> news;
    @SerializedName("notice")
    private List<NewsInfo> notice;
    @SerializedName("open")
    private List<NewsInfo> open;
    @SerializedName("xxwj")
    private List<NewsInfo> xxwj;
}
