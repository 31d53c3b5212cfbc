/*
 * Holds a longitude, a latitude and a decoded address as strings, with Lombok-generated accessors.
 */
package com.brivavia.wisdom.bean.model;

import lombok.Data;

@Data
public class LocationSendModel {

    private String lng;
    private String lat;
    private String decodeAddress;
}
