/*
 * Lombok @Data generates accessors, equals, hashCode and toString for this id, name and address
 * record.
 */
package com.brivavia.wisdom.bean.model;

import lombok.Data;

@Data
public class ChargeAddressModel {
    private long id;
    private String name;
    private String addr;
}
