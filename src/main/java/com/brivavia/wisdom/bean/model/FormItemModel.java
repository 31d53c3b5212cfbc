/*
 * Lombok title/value pair with an empty constructor and a (title, value) constructor.
 */
package com.brivavia.wisdom.bean.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 表单请求过程中通用的标题，值对象
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class FormItemModel {

    private String title;
    private String value;
}
