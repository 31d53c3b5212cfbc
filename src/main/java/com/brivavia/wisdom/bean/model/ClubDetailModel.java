/*
 * Flat record for one club: String fields plus a list of ShenheModel entries, with Lombok @Data
 * generating accessors, equals, hashCode and toString.
 */
package com.brivavia.wisdom.bean.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class ClubDetailModel {
    private String id;
    private String title;
    private String stlx;
    private String manager;
    private String phone;
    private String guider;
    /**
     * Gson reads and writes this field under the JSON key academic_id rather than the Java name
     * academicID.
     */
    @SerializedName("academic_id")
    private String academicID;
    private String attach;
    private String desc;
    private String pstate;
    private String pnode;
    private String addtime;
    private String adduid;
    private String leixing;
    private String fzr;
    private String zdls;
    private String ssyb;
    private String beizhu;
    private String attach1;
    private String addtimeStr;
    private List<ShenheModel> shenhe;
}
