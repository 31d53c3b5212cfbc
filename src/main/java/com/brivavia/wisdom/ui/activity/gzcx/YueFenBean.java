/*
 * Holds a server response's error code, message and list of strings; Lombok's @Data generates the
 * accessors.
 */
package com.brivavia.wisdom.ui.activity.gzcx;

import java.util.List;

import lombok.Data;

@Data
public class YueFenBean {
    private int error;
    private Object message;
    private List<String> data;
}
