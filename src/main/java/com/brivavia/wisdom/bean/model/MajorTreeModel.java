/*
 * Two-level tree of titled nodes, where each entry holds a list of Child leaves that have no
 * children.
 */
package com.brivavia.wisdom.bean.model;

import java.util.List;

import lombok.Data;

@Data
public class MajorTreeModel {
    private String id;
    private String title;
    private List<Child> children;
    @Data
    public static class Child {
        private String id;
        private String title;
    }
}
