/*
 * Models a vote together with its list of items, with Gson keys that match the field names. Lombok
 * setters return the object, so callers can build one fluently from the no-argument constructor.
 * They can also fill all twelve fields at once through the full constructor.
 */
package com.brivavia.wisdom.bean.info;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

@Data
@NoArgsConstructor
@Accessors(chain = true)
public class VoteInfo {

    @SerializedName("createBy")
    private String createBy;
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("deadline")
    private String deadline;
    @SerializedName("delFlag")
    private String delFlag;
    @SerializedName("id")
    private String id;
    @SerializedName("meetingId")
    private String meetingId;
    /**
     * The list stays null unless a setter, the full constructor or the JSON supplies it. Each item
     * points back to its vote through voteId.
     */
    @SerializedName("meetingVoteItemList")
    private List<MeetingVoteItemListDTO> meetingVoteItemList;
    @SerializedName("sysOrgCode")
    private String sysOrgCode;
    @SerializedName("topic")
    private String topic;
    @SerializedName("type")
    private String type;
    @SerializedName("updateBy")
    private String updateBy;
    @SerializedName("updateTime")
    private String updateTime;

    /**
     * The list is stored as the same reference that was passed in, not copied.
     */
    public VoteInfo(String createBy, String createTime, String deadline, String delFlag, String id, String meetingId, List<MeetingVoteItemListDTO> meetingVoteItemList, String sysOrgCode, String topic, String type, String updateBy, String updateTime) {
        this.createBy = createBy;
        this.createTime = createTime;
        this.deadline = deadline;
        this.delFlag = delFlag;
        this.id = id;
        this.meetingId = meetingId;
        this.meetingVoteItemList = meetingVoteItemList;
        this.sysOrgCode = sysOrgCode;
        this.topic = topic;
        this.type = type;
        this.updateBy = updateBy;
        this.updateTime = updateTime;
    }

    @Data
    @NoArgsConstructor
    @Accessors(chain = true)
    public static class MeetingVoteItemListDTO {
        @SerializedName("id")
        private String id;
        @SerializedName("title")
        private String title;
        @SerializedName("voteId")
        private String voteId;

        public MeetingVoteItemListDTO(String id, String title, String voteId) {
            this.id = id;
            this.title = title;
            this.voteId = voteId;
        }

        /**
         * Builds an item from just a title, leaving id and voteId null until they are set.
         */
        public MeetingVoteItemListDTO(String title) {
            this.title = title;
        }
    }
}
