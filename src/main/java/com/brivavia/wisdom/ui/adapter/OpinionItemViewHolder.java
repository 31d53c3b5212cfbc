/*
 * Looks up once, in its constructor, the title, tv_fbr text, img_fbr image, tv_sj time and edit
 * icon views of one opinion row, so that binding code can set these public fields directly without
 * repeated findViewById calls.
 */
package com.brivavia.wisdom.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.setting.BaseViewHolder;

public class OpinionItemViewHolder extends BaseViewHolder {
    public TextView tvTitle;
    public TextView tvFbr;
    public ImageView ivFbr;
    public TextView tvTime;
    public ImageView ivEdit;

    /**
     * Each ID must exist in the inflated layout, otherwise findViewById leaves that field null.
     */
    public OpinionItemViewHolder(@NonNull View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvFbr = itemView.findViewById(R.id.tv_fbr);
        ivFbr = itemView.findViewById(R.id.img_fbr);
        tvTime = itemView.findViewById(R.id.tv_sj);
        ivEdit = itemView.findViewById(R.id.iv_edit);
    }
}
