/*
 * Gson-mapped list response. The value field holds the typed items, and number holds a nested
 * object wrapping an Integer, so the JSON is shaped like {"number":{"number":5}}.
 */
package com.brivavia.wisdom.bean.base;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
public class BaseXTRes<T> {

    @SerializedName("value")
    private List<T> value;
    @SerializedName("number")
    private NumberDTO number;

    @NoArgsConstructor
    @Data
    public static class NumberDTO {
        @SerializedName("number")
        private Integer number;
    }
}
