/*
 * Holds one meeting attendee record exchanged as JSON through Gson, with Lombok accessors. Every
 * field is a String, including the status, sort and ordering values, so callers must parse any
 * numbers themselves.
 */
package com.brivavia.wisdom.bean.info;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class ConfereeApplyInfo {
    /**
     * Each key matches its field name, so the JSON keys stay fixed even if a field is renamed.
     */
    @SerializedName(value = "id")
    private String id;//id
    @SerializedName(value = "createBy")
    private String createBy;//创建人
    @SerializedName(value = "createTime")
    private String createTime;//创建时间
    @SerializedName(value = "updateBy")
    private String updateBy;//修改人
    @SerializedName(value = "updateTime")
    private String updateTime;//修改时间
    @SerializedName(value = "sysOrgCode")
    private String sysOrgCode;//机构编码
    @SerializedName(value = "delFlag")
    private String delFlag;//删除标志
    @SerializedName(value = "personId")
    private String personId;//人员id
    @SerializedName(value = "personName")
    private String personName;//人员姓名
    @SerializedName(value = "meetingId")
    private String meetingId;//会议id
    @SerializedName(value = "position")
    private String position;//职务
    @SerializedName(value = "reason")
    private String reason;//备注
    /**
     * The codes are compared as text, such as "2", not as integers.
     */
    @SerializedName(value = "participateStatus")
    private String participateStatus;//参加会议状态0缺席1请假2参加
    @SerializedName(value = "sort")
    private String sort;//排序
    /**
     * A comma-separated value such as "1,2,3" is stored as one unsplit string.
     */
    @SerializedName(value = "personOrg")
    private String personOrg;//人员排序 举例：1,2,3
    @SerializedName(value = "orgSort")
    private String orgSort;//小组排序 举例：1,2,3
    @SerializedName(value = "idCard")
    private String idCard;//身份证
}
