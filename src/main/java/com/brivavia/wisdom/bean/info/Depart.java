/*
 * Gson-bound record of id, pid and name strings, with Lombok @Data generating accessors, equals
 * and hashCode.
 */
package com.brivavia.wisdom.bean.info;

import com.google.gson.annotations.SerializedName;
import lombok.Data;

@Data
public class Depart {
    @SerializedName("id")
    private String id;
    @SerializedName("pid")
    private String pid;
    @SerializedName("name")
    private String name;
}
