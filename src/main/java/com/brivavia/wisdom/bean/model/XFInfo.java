/*
 * Gson-mapped pair of one detail record under JSON key "info" and a list of comment records under
 * "opinion".
 */
package com.brivavia.wisdom.bean.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

/**
 * <pre>
 *     desc   : 信访信息
 * </pre>
 */
@Data
public class XFInfo {

    @SerializedName("info")
    private XFDetailInfo info;

    @SerializedName("opinion")
    private List<CommentsModel> opinion;
}
