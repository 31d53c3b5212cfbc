/*
 * Shows grade choices as selectable cards and reports a pick as a SearchCondition. The selected
 * card is tracked by the value string in selectId rather than by position. A click stores the
 * clicked value, repaints every card, then passes the listener a SearchCondition built from the
 * value, the title and the tag "grade". setSelectId only stores a value, so the cards repaint only
 * at the next rebind.
 */
package com.brivavia.wisdom.ui.activity.count.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.bean.model.CommonItemModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class GradeSelectionListAdapter extends RecyclerView.Adapter<GradeSelectionListAdapter.ViewHolder> {
    private final LayoutInflater mInflater;
    private final Context mContext;
    protected RecyclerViewHolder.OnItemClickListener<SearchCondition> mOnItemClickListener;
    private List<CommonItemModel> mInfoList;
    /**
     * Starts as "-1", so no card is selected unless an item's value is also "-1".
     */
    private String selectId = "-1";

    public GradeSelectionListAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.recycler_item_selection_card, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A null item skips binding, so neither the text nor the highlight is updated for that
        // card.
        final CommonItemModel model = mInfoList.get(position);
        if (model != null) {
            holder.tvTitle.setText(model.getTitle());
            // Both branches set the background and the text colour, so a recycled card never keeps
            // the previous item's selected look.
            if (!EmptyUtil.isNullOrEmpty(selectId) && selectId.equals(model.getValue())) {
                holder.rlContent.setBackgroundResource(R.drawable.selector_btn8_dialog_blue);
                holder.tvTitle.setTextColor(ColorUtils.getColor(R.color.white));
            } else {
                holder.rlContent.setBackgroundResource(R.drawable.selector_btn9_dialog_gray);
                holder.tvTitle.setTextColor(ColorUtils.getColor(R.color.text_color1));
            }
            holder.itemView.setOnClickListener(view -> {
                // The selection changes before the listener runs, so a listener that calls
                // getSelectId already sees the clicked value.
                selectId = model.getValue();
                GradeSelectionListAdapter.this.notifyDataSetChanged();

                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, new SearchCondition(model.getValue(), model.getTitle(), "grade"), position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (mInfoList == null)
            return 0;
        else
            return mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<SearchCondition> listener) {
        this.mOnItemClickListener = listener;
    }

    public void setInfoList(List<CommonItemModel> infoList) {
        // Replaces the list reference and rebinds while keeping selectId, so an item in the new
        // list with the same value shows as selected.
        this.mInfoList = infoList;
        notifyDataSetChanged();
    }

    public void addInfoList(List<CommonItemModel> infoList) {
        if (this.mInfoList != null) {
            this.mInfoList.addAll(infoList);
        } else {
            this.mInfoList = infoList;
        }
        notifyDataSetChanged();
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    public String getSelectId() {
        return selectId;
    }

    public void setSelectId(String selectId) {
        // Does not call notifyDataSetChanged, so cards keep their old highlight until something
        // else triggers a rebind.
        this.selectId = selectId;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        RelativeLayout rlContent;

        public ViewHolder(View itemView) {
            super(itemView);
            rlContent = itemView.findViewById(R.id.rlContent);
            tvTitle = itemView.findViewById(R.id.tvTitle);
        }
    }
}
