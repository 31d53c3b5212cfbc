/*
 * Long-click callback that carries the view and the position and returns a boolean to its caller.
 */
package com.brivavia.wisdom.ui.adapter.interfaces;

import android.view.View;

public interface OnItemLongClickListener {
    boolean onItemLongClick(View view, int position);
}
