/*
 * Lombok @Data generates accessors for the detail's info entries and opinion comments.
 */
package com.brivavia.wisdom.ui.activity.xxzx;

import com.brivavia.wisdom.bean.model.CommentsModel;

import java.util.List;

import lombok.Data;

@Data
public class SendDetailModel {
    private List<SendListModel> info;
    private List<CommentsModel> opinion;
}
