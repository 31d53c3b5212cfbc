/*
 * Holds one page of meeting-room records read by Gson, with paging counters (total, size, current,
 * pages) beside the record list; Lombok @Data supplies accessors, equals, hashCode and toString.
 */
package com.brivavia.wisdom.bean.info;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
public class MeetingRoomInfo {
    private String id;
    private String title;
    /**
     * Each element maps one room entry; the list stays null if the JSON has no "records" key.
     */
    @SerializedName("records")
    private List<RecordsDTO> records;
    @SerializedName("total")
    private Integer total;
    @SerializedName("size")
    private Integer size;
    @SerializedName("current")
    private Integer current;
    @SerializedName("orders")
    private List<?> orders;
    @SerializedName("optimizeCountSql")
    private Boolean optimizeCountSql;
    @SerializedName("hitCount")
    private Boolean hitCount;
    @SerializedName("countId")
    private Object countId;
    /**
     * Read as a string, unlike the integer paging counters.
     */
    @SerializedName("maxLimit")
    private String maxLimit;
    @SerializedName("searchCount")
    private Boolean searchCount;
    @SerializedName("pages")
    private Integer pages;

    @NoArgsConstructor
    @Data
    public static class RecordsDTO {
        @SerializedName("address")
        private String address;
        @SerializedName("description")
        private String description;
        @SerializedName("updateTime")
        private String updateTime;
        @SerializedName("remark")
        private String remark;
        @SerializedName("delFlag")
        private String delFlag;
        @SerializedName("capacity")
        private Integer capacity;
        @SerializedName("createBy")
        private String createBy;
        @SerializedName("createTime")
        private String createTime;
        @SerializedName("updateBy")
        private String updateBy;
        @SerializedName("enable")
        private String enable;
        /**
         * The JSON key has an underscore and capitals, so the annotation is needed to bind it to
         * this field.
         */
        @SerializedName("category_dictText")
        private String categoryDicttext;
        @SerializedName("name")
        private String name;
        @SerializedName("sysOrgCode")
        private String sysOrgCode;
        /**
         * A record's JSON "id" lands in idX, apart from the outer id field.
         */
        @SerializedName("id")
        private String idX;
        @SerializedName("category")
        private String category;
    }
}
