/*
 * Id and name pair whose Lombok setters return this, so calls can chain.
 */
package com.brivavia.wisdom.bean.info;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class SignetInfo {
    private String id;
    private String name;
}
