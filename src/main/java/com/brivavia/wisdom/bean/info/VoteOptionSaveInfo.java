package com.brivavia.wisdom.bean.info;

import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * 投票选项保存
 */
@Accessors(chain = true)
@Data
@ToString
public class VoteOptionSaveInfo {
    /**
     * 具体数据--------------------
     * id	唯一标识id
     * voteId	投票数据id
     * voteItemId	投票选项id
     * voteItemTitle	投票选项名称
     * voteTime	投票时间
     * voteUser	投票用户
     */

    /**
     * id	唯一标识 id
     */
    @SerializedName("id")
    private String id;

    /**
     * voteId	投票数据 id
     */
    @SerializedName("voteId")
    private String voteId;

    /**
     * voteItemId	投票选项 id
     */
    @SerializedName("voteItemId")
    private String voteItemId;

    /**
     * voteItemTitle	投票选项名称
     */
    @SerializedName("voteItemTitle")
    private String voteItemTitle;

    /**
     * voteTime	投票时间
     */
    @SerializedName("voteTime")
    private String voteTime;

    /**
     * voteUser	投票用户
     */
    @SerializedName("voteUser")
    private String voteUser;

}
