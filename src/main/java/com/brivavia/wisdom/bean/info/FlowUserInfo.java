/*
 * A Serializable tree node with Lombok @Data accessors that nests nodes of its own type through
 * children.
 */
package com.brivavia.wisdom.bean.info;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class FlowUserInfo implements Serializable {
    private String id;
    private String aid;
    private String name;
    private String satte;
    private String field;
    private List<FlowUserInfo> children;
    /**
     * This is a primitive int, so it is zero when never set.
     */
    private int pid;
    private String parent;
}
