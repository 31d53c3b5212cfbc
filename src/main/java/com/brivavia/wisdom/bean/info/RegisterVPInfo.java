/*
 * Holds a vpstore id and a file id, which Gson reads and writes under the snake_case keys
 * vpstore_id and file_id.
 */
package com.brivavia.wisdom.bean.info;

import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.experimental.Accessors;

@Accessors(chain = true)
@Data
public class RegisterVPInfo {
    @SerializedName("vpstore_id")
    private String vpstore_id;
    @SerializedName("file_id")
    private String file_id;
}
