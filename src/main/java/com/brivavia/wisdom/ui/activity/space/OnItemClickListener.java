package com.brivavia.wisdom.ui.activity.space;

/**
 * Callback for a click on a single item, typed by that item's data class.
 */
public interface OnItemClickListener<T> {

    /**
     * 单条目点击事件
     *
     * @param item 响应的数据
     */
    void onItemClick(T item);
}
