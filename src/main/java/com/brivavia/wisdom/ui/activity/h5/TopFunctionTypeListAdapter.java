/*
 * Renders a list of SearchCondition entries as tappable labels and highlights the one whose id
 * matches the selected id. Callers fill it with setInfoList, addInfoList or addInfo, mark the
 * selection with setSelectId and receive taps through the item-click listener. Every change calls
 * notifyDataSetChanged, so all rows are bound again. The list passed to setInfoList is kept by
 * reference, not copied.
 */
package com.brivavia.wisdom.ui.activity.h5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TopFunctionTypeListAdapter extends RecyclerView.Adapter<TopFunctionTypeListAdapter.ViewHolder> {

    protected RecyclerViewHolder.OnItemClickListener<SearchCondition> mOnItemClickListener;
    protected RecyclerViewHolder.OnItemClickListener<SearchCondition> mOnDeleteItemClickListener;
    private List<SearchCondition> mInfoList;
    private HashMap<String, Boolean> searchKeyStatus = new HashMap<>();

    /**
     * An empty value means nothing is selected. On each bind it is compared with the item's id.
     */
    private String selectId = "";

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        searchKeyStatus.put("term", false);
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_top_function_type, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final SearchCondition info = mInfoList.get(position);
        holder.itemView.getContext();

        // Both branches set the colors because a recycled holder may still carry the highlight
        // from an item it showed before.
        if (!EmptyUtil.isNullOrEmpty(selectId) && selectId.equals(info.getId())) {
            // 点击之后的逻辑
            holder.rlContent.setBackgroundColor(ColorUtils.getColor(R.color.bottom_bar_select));
            holder.tvTitle.setTextColor(ColorUtils.getColor(R.color.white));
        } else {
            holder.rlContent.setBackgroundColor(ColorUtils.getColor(R.color.gray27));
            holder.tvTitle.setTextColor(ColorUtils.getColor(R.color.dialog_default_text_color));
        }

        try {
            holder.tvTitle.setText(info.getName());

            // The listener captures the position at bind time. Every list change rebinds all rows,
            // so the captured position stays in step with the list.
            holder.itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(v, info, position);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mInfoList == null ? 0 : mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<SearchCondition> listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnDeleteItemClickListener(RecyclerViewHolder.OnItemClickListener<SearchCondition> listener) {
        this.mOnDeleteItemClickListener = listener;
    }

    /**
     * Keeps the caller's list itself. Later changes made by the caller, or through addInfoList and
     * addInfo, show up on both sides.
     */
    public void setInfoList(List<SearchCondition> infoList) {
        this.mInfoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * When no list is held yet, the given list is adopted as it is. A later call then appends into
     * that same caller-owned list.
     */
    public void addInfoList(List<SearchCondition> infoList) {
        if (mInfoList != null) {
            mInfoList.addAll(infoList);
        } else {
            mInfoList = infoList;
        }
        notifyDataSetChanged();
    }

    /**
     * A null info still leaves an empty list in place, so later calls append to it, but it returns
     * without notifying the view.
     */
    public void addInfo(SearchCondition info) {
        if (mInfoList == null) {
            mInfoList = new ArrayList<>();
        }
        if (info == null) return;
        mInfoList.add(info);
        notifyDataSetChanged();
    }

    public void addSearchStatus(String str) {
        if (searchKeyStatus == null) {
            searchKeyStatus = new HashMap<>();
        }
        searchKeyStatus.put(str, false);
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    public String getSelectId() {
        return selectId;
    }

    /**
     * A new id redraws every row and moves the highlight. An id that matches no item shows no
     * highlight.
     */
    public void setSelectId(String selectId) {
        this.selectId = selectId;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        RelativeLayout rlContent;

        public ViewHolder(View view) {
            super(view);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            rlContent = view.findViewById(R.id.rlContent);
        }
    }
}
