/*
 * Lombok data holder wrapping one url string with generated accessors, equals and toString.
 */
package com.brivavia.wisdom.bean.info;

import lombok.Data;

@Data
public class UrlInfo {

    private String url;

}
