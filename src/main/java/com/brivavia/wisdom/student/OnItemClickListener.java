/*
 * Callback contract that hands a clicked view, its data item and its position to a listener.
 */
package com.brivavia.wisdom.student;

import android.view.View;

public interface OnItemClickListener<T> {

  void onItemClick(View view, T data, int position);
}
