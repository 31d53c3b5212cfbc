/*
 * Groups CommentInfo entries under one category name; value may hold several opinions.
 */
package com.brivavia.wisdom.bean.model;

import com.brivavia.wisdom.bean.info.CommentInfo;

import java.util.List;

import lombok.Data;

/**
 * 一类审批意见：name 为意见类别（如 "审批意见"），value 为各条意见
 */
@Data
public class CommentsModel {
    private String name;
    private List<CommentInfo> value;
}
