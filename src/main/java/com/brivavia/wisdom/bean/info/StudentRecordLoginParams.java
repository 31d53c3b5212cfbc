/*
 * Carries a Base64 public key, an idCard and a module name that Gson maps by key. With chained
 * accessors, setters can be strung together, as in setIdCard(a).setModule(b).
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
public class StudentRecordLoginParams{

    @SerializedName("publicKeyBase64")
    private String publicKeyBase64;
    @SerializedName("idCard")
    private String idCard;
    @SerializedName("module")
    private String module;
}
