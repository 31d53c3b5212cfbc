/*
 * Gson-bound pair of strings under the keys dname and dvalue, with accessors generated by Lombok.
 */
package com.brivavia.wisdom.bean.info;

import com.google.gson.annotations.SerializedName;
import lombok.Data;

@Data
public class CustomInfo {
    @SerializedName("dname")
    private String dname;
    @SerializedName("dvalue")
    private String dvalue;
}
