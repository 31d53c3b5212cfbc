package com.brivavia.wisdom.ui.inf;

import com.multilevel.treelist.Node;

public interface OnTreeNodeClickListener {
    /**
     * 点击回调
     *
     * @param node     node
     * @param position position
     */
    void onClick(Node node, int position);
}
