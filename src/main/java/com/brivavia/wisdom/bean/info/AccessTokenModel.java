/*
 * Maps the access_token and expires_in JSON keys onto camel-case fields.
 */
package com.brivavia.wisdom.bean.info;

import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.ToString;

@ToString
@Data
public class AccessTokenModel {
    @SerializedName("access_token")
    private String accessToken;
    /**
     * Primitive, so a missing key leaves 0.
     */
    @SerializedName("expires_in")
    private long expiresIn;
}
