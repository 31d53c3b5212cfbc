package com.brivavia.wisdom.bean.model;

import lombok.Data;

/**
 * 办理结果：state 为 "ok" 表示成功，否则显示 message
 */
@Data
public class Tag {
    private String state;
    private String message;
}
