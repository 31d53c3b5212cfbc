/*
 * Click callback that carries the clicked view and the item's position.
 */
package com.brivavia.wisdom.ui.adapter.interfaces;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
