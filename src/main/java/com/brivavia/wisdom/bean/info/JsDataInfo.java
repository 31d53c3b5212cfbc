/*
 * Pairs a type string with a data string; Lombok generates the accessors.
 */
package com.brivavia.wisdom.bean.info;

import lombok.Data;

/**
 * File: JsDataInfo.java
 **/
@Data
public class JsDataInfo {
    private String type;
    private String data;
}
