/*
 * Lombok data holder with a getter and setter for one token string.
 */
package com.brivavia.wisdom.bean.model;

import lombok.Data;

@Data
public class AccessTokenModel {

    private String token;
}
