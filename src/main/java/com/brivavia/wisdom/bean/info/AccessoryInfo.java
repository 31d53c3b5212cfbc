/*
 * Plain pair of a path and a success flag, both strings.
 */
package com.brivavia.wisdom.bean.info;

import lombok.Data;
import lombok.ToString;

@ToString
@Data
public class AccessoryInfo {
    private String path;
    private String success;
}
