/*
 * Lombok @Data supplies the accessors. showorder is a String too, not a number.
 */
package com.brivavia.wisdom.ui.activity.yjsy;

import lombok.Data;

/**
 * 流程图中的一个步骤：is_do 为 "1" 表示已办
 */
@Data
public class Flow_Object {
    private String title;
    private String showorder;
    private String is_do;
}
