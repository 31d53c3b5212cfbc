/*
 * Serializable data holder with Lombok-generated accessors, equals, hashCode and toString; version
 * is a primitive int, so it defaults to 0.
 */
package com.brivavia.wisdom.bean.info;

import java.io.Serializable;

import lombok.Data;

@Data
public class UpdateInfo implements Serializable{

    private int version;
    private String gengxin;
    private String url;
    private String content;
    private String range;

}
