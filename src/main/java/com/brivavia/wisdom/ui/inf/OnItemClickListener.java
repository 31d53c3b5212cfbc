package com.brivavia.wisdom.ui.inf;

import android.view.View;

public interface OnItemClickListener {
    /**
     * 点击回调
     *
     * @param position position
     * @param view     view
     */
    void onItemClick(int position, View view);
}
