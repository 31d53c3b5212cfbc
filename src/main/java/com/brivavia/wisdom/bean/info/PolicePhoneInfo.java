/*
 * Lombok @Data bean pairing a phone string with an image string.
 */
package com.brivavia.wisdom.bean.info;

import lombok.Data;

/**
 * 电话信息实体类
 */
@Data
public class PolicePhoneInfo {
    private String phone;
    private String image;
}
