/*
 * Reports a clicked item with its view, value and position.
 */
package com.brivavia.wisdom.utils;

import android.view.View;

public interface OnItemClickListener<T> {

    void onItemClick(View view, T item, int pos);

}
