/*
 * Holds one opinion group row, with its content and header containers, the type name, a title and
 * a nested RecyclerView for the group's own opinion items. All of these are looked up once, in the
 * constructor, and exposed as public fields for the binding code.
 */
package com.brivavia.wisdom.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.setting.BaseViewHolder;

public class OpinionListViewHolder extends BaseViewHolder {
    public LinearLayout llContent;
    public LinearLayout llHeadContent;
    public TextView tvOpinionName;
    public TextView tvTitle;
    public RecyclerView recyclerViewListOpinion;

    public OpinionListViewHolder(@NonNull View itemView) {
        super(itemView);
        llContent = itemView.findViewById(R.id.llContent);
        llHeadContent = itemView.findViewById(R.id.llHeadContent);
        tvOpinionName = itemView.findViewById(R.id.opinion_type_name);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        // The nested list is found under the plain recyclerView ID, so the layout for this holder
        // must use that ID for its inner list.
        recyclerViewListOpinion = itemView.findViewById(R.id.recyclerView);
    }
}
