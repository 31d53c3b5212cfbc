/*
 * Gson target holding depart and user lists, with chained setters returning this so both can be
 * set in one expression.
 */
package com.brivavia.wisdom.bean.info;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;
import lombok.ToString;
import lombok.experimental.Accessors;

@ToString
@Data
@Accessors(chain = true)
public class AddressInfo {
    @SerializedName("depart")
    private List<Depart> depart;
    @SerializedName("user")
    private List<User> user;
}
