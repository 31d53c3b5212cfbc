/*
 * Callback that reports an option's position together with a selected flag.
 */
package com.brivavia.wisdom.ui.adapter.interfaces;

public interface OnOptionClickListener {
    void optionClick(int position, boolean select);
}
