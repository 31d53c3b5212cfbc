/*
 * Holds one string key/value pair; Lombok generates accessors and an all-arguments constructor.
 */
package com.brivavia.wisdom.bean.model;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class CapitalDetailItemModel {
    private String key;
    private String value;
}
