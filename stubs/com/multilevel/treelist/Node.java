// Stand-in for the multi-level tree list library (com.multilevel.treelist, not served): one node of a
// tree given as a flat list, linked to its parent by pId; the tree code links parent and children.
package com.multilevel.treelist;

import java.util.ArrayList;
import java.util.List;

public class Node<T, B> {
    private T id;
    private T pId;
    private String name;
    private B bean;
    private Node<T, B> parent;
    private List<Node<T, B>> children = new ArrayList<>();
    private boolean expand;
    private boolean checked;

    public Node(T id, T pId, String name, B bean) {
        this.id = id;
        this.pId = pId;
        this.name = name;
        this.bean = bean;
    }

    public T getId() {
        return id;
    }

    public T getpId() {
        return pId;
    }

    public String getName() {
        return name;
    }

    public B getBean() {
        return bean;
    }

    public Node<T, B> getParent() {
        return parent;
    }

    public void setParent(Node<T, B> parent) {
        this.parent = parent;
    }

    public List<Node<T, B>> getChildren() {
        return children;
    }

    public boolean isRoot() {
        return parent == null;
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }

    /** Depth in the tree: 0 for a root. */
    public int getLevel() {
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
