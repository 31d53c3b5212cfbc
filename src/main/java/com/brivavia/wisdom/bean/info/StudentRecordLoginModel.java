/*
 * Carries an idCard, url and token that Gson maps by key. With chained accessors, each setter
 * returns this, so setter calls can be strung together.
 */
package com.brivavia.wisdom.bean.info;

import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.Accessors;

@NoArgsConstructor
@Data
@Accessors(chain = true)
@ToString
public class StudentRecordLoginModel {

    @SerializedName("idCard")
    private String idCard;
    @SerializedName("url")
    private String url;
    @SerializedName("token")
    private String token;
}
