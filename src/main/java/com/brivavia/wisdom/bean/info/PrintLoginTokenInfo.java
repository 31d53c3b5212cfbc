/*
 * Pairs a token string with a url string, mapped by Gson, with Lombok-generated accessors.
 */
package com.brivavia.wisdom.bean.info;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class PrintLoginTokenInfo {

    @SerializedName("token")
    private String token;
    @SerializedName("url")
    private String url;
}
