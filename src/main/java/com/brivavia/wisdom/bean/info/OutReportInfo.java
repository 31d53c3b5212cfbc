/*
 * Groups one detail record with its attachments, cyry entries and comments, each filled by Gson
 * from its own key.
 */
package com.brivavia.wisdom.bean.info;

import com.google.gson.annotations.SerializedName;
import com.brivavia.wisdom.bean.model.CommentsModel;
import com.brivavia.wisdom.ui.activity.leave.SuiteItemThing;

import java.util.List;

import lombok.Data;

/**
 * 外出报备信息实体类
 */
@Data
public class OutReportInfo {
    @SerializedName(value = "info")
    private OutReportDetailInfo info;
    @SerializedName(value = "fujian")
    private List<ATTInfo> fujian;
    @SerializedName(value = "cyry")
    private List<SuiteItemThing> cyry;
    /**
     * The JSON key is option while the field is opinion, so getOpinion returns it.
     */
    @SerializedName(value = "option")
    private List<CommentsModel> opinion;
}
