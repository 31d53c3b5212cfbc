/*
 * Holds one token string, filled by Gson from the JSON key token, with accessors generated by
 * Lombok.
 */
package com.brivavia.wisdom.bean.info;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class CardTokenInfo {

    @SerializedName("token")
    private String token;

}
