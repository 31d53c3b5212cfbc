/*
 * Callbacks for an adapter driven by item touch gestures: moving an item between two positions and
 * dismissing it on swipe. The onItemSelect and onItemClear hooks receive the affected holder.
 */
package com.brivavia.wisdom.view.workbench;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemTouchHelperAdapter {
    /**
     * 在Item拖动过程中被调用
     * @param fromPosition 拖动Item原位置
     * @param toPosition  移动Item的位置
     */
    void onItemMove(RecyclerView.ViewHolder viewHolder,int fromPosition, int toPosition);

    /**
     * 当Item侧滑消失的时候被调用
     */
    void onItemDismiss(RecyclerView.ViewHolder viewHolder);

    void onItemSelect(RecyclerView.ViewHolder viewHolder);
    void onItemClear(RecyclerView.ViewHolder viewHolder);
}
