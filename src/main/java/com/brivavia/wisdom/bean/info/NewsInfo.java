/*
 * Maps one news item from JSON through Gson, with Lombok making accessors; the extra constructor
 * builds an item locally from three display fields.
 */
package com.brivavia.wisdom.bean.info;

import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Data
public class NewsInfo {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("atc_pic")
    private String atcPic;
    @SerializedName("adduser")
    private String adduser;
    @SerializedName("addtime")
    private String addtime;

    /**
     * Takes addtime second and atcPic third, unlike the field order; id and adduser stay null.
     */
    public NewsInfo(String title, String addtime, String atcPic) {
        this.title = title;
        this.atcPic = atcPic;
        this.addtime = addtime;
    }
}
