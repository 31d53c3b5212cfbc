/*
 * Callback for a clicked item, giving its view, position and model.
 */
package com.brivavia.wisdom.ui.activity.recent;

import android.view.View;

public interface OnItemClickListener<T> {
    void onItemClick(View v, int position, T model);
}
