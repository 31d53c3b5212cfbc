/*
 * Lombok value holder for one action entry, whose all-args constructor takes the fields in
 * declared order.
 */
package com.brivavia.wisdom.bean.model;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class OnlineAction {
    int ivImage;
    String title;
    String subtitle;
    boolean isRequire;
    boolean isFinish;
}
