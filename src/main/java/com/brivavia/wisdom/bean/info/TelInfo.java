/*
 * Pairs a display name with a phone number string.
 */
package com.brivavia.wisdom.bean.info;

import lombok.Data;

/**
 * 名片上的一条电话
 */
@Data
public class TelInfo {
    private String name;
    private String tel;
}
