/*
 * Serializable tree node holding an id and names.
 */
package com.brivavia.wisdom.bean.info;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

@Data
public class UserNewInfo implements Serializable {
    private String id; //id
    private String name; //名称
    private String realname; //真实名字
    /**
     * Child nodes of the same type, null unless set.
     */
    private List<UserNewInfo> uinfo;
}
