/*
 * Plain data holder of string fields; Lombok's @Data and @ToString generate its getters, setters,
 * equals, hashCode and toString.
 */
package com.brivavia.wisdom.ui.activity.xxzx;

import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.ToString;

@ToString
@Data
public class SendListModel {
    private String id;
    private String year;
    private String month;
    private String day;
    private String sort;
    private String title;
    private String content;
    private String nbyj;
    private String sfhq;
    private String danwei;
    private String adduser;
    private String addtime;
    private String banjie;
    /**
     * Gson reads and writes this field under the JSON key is_tui, not under the field's own name.
     */
    @SerializedName("is_tui")
    private String isTui;
    private String banjietime;
    private String NewName;
    private String OldName;
}
