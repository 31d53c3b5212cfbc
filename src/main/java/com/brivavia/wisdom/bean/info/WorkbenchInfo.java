package com.brivavia.wisdom.bean.info;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;
import lombok.ToString;

/**
 * 工作台信息
 */
@Data
@ToString
public class WorkbenchInfo {

    /**
     * seq	顺序号
     * title	名称
     * addtime	添加时间
     * addip	添加人ip
     * affairData	具体事务数据
     */

    /**
     * id	唯一标识id
     */
    @SerializedName("id")
    private String id;

    /**
     * seq	顺序号
     */
    @SerializedName("seq")
    private String seq;

    /**
     * title	名称
     */
    @SerializedName("title")
    private String title;

    /**
     * addtime	添加时间
     */
    @SerializedName("addtime")
    private String addtime;

    /**
     * addip	添加人ip
     */
    @SerializedName("addip")
    private String addip;

    /**
     * Gson leaves this list null, not empty, when the JSON has no affairData key, so callers must
     * check for null before iterating.
     */
    @SerializedName("affairData")
    private List<AppInfo> affairData;
}
