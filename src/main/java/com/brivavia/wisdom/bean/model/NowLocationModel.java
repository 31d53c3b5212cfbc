/*
 * Lombok builds a constructor taking lng, lat and address in field order, and the class has no
 * no-argument constructor.
 */
package com.brivavia.wisdom.bean.model;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class NowLocationModel {

    private String lng;
    private String lat;
    private String address;
}
