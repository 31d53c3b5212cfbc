/*
 * Abstract RecyclerView view holder that only passes the row view to the superclass constructor.
 */
package com.brivavia.wisdom.ui.activity.setting;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

}
