/*
 * Holds one record decoded by Gson, binding each field to its JSON key through @SerializedName,
 * while Lombok's @Data generates getters, setters, equals, hashCode and toString. Times and flags
 * stay plain strings, so no date or number parsing happens here.
 */
package com.brivavia.wisdom.bean.info;

import com.google.gson.annotations.SerializedName;
import lombok.Data;

@Data
public class ConfereeInfo {
    @SerializedName("id")
    private String id;
    @SerializedName("createBy")
    private String createBy;
    @SerializedName("createTime")
    private String createTime;

    @SerializedName("updateBy")
    private String updateBy;
    @SerializedName("updateTime")
    private String updateTime;
    @SerializedName("sysOrgCode")
    private String sysOrgCode;
    @SerializedName("delFlag")
    private String delFlag;
    @SerializedName("personId")
    private String personId;
    @SerializedName("personName")
    private String personName;
    @SerializedName("meetingId")
    private String meetingId;
    @SerializedName("position")
    private String position;
    @SerializedName("reason")
    private String reason;
    @SerializedName("participateStatus")
    private String participateStatus;
    /**
     * Boxed Integer rather than int, so when the key is missing or null the field stays null
     * instead of becoming 0.
     */
    @SerializedName("sort")
    private Integer sort;
    @SerializedName("positionName")
    private String positionName;
    @SerializedName("seatRow")
    private Integer seatRow;
    @SerializedName("seatCol")
    private Integer seatCol;
    @SerializedName("signed")
    private String signed;
    @SerializedName("signedTime")
    private String signedTime;
    @SerializedName("personOrg")
    private String personOrg;

    /**
     * The JSON key keeps its underscore and capital T but the field name does not. The annotation
     * decides the mapping, so renaming the field is harmless, but changing the key string stops it
     * from being filled.
     */
    @SerializedName("position_dictText")
    private String positionDicttext;
    @SerializedName("seatId")
    private String seatId;
    @SerializedName("seatName")
    private String seatName;
    @SerializedName("personOrg_dictText")
    private String personorgDicttext;

}
