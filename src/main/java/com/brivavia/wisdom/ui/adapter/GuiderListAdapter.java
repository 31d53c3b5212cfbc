/*
 * Shows search suggestions as single-line titles and forwards a tap on a row to an xui
 * OnItemClickListener, passing the suggestion and its position. setInfoList replaces the data and
 * addInfoList appends to it; both trigger a full rebind. isDataSourceEmpty lets callers check the
 * current list through EmptyUtil.
 */
package com.brivavia.wisdom.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.GuiderModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class GuiderListAdapter extends RecyclerView.Adapter<GuiderListAdapter.ViewHolder> {

    private List<GuiderModel.Suggestion> mInfoList;
    private final Context mContext;
    private final LayoutInflater mInflater;
    /**
     * Read during binding, so rows bound before it is set get no click handler until they are
     * rebound.
     */
    protected RecyclerViewHolder.OnItemClickListener<GuiderModel.Suggestion> mOnItemClickListener;

    public GuiderListAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.recycler_item_dialog_search_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final GuiderModel.Suggestion model = mInfoList.get(position);
        // A null entry is skipped, so nothing is set on its holder.
        if (null != model) {
            holder.tvTitle.setText(model.getValue());

            //item点击事件
            if (mOnItemClickListener != null) {
                // The position is captured at bind time and passed to the listener with the
                // suggestion.
                holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(v, model, position));
            }
        }
    }

    @Override
    public int getItemCount() {
        return mInfoList == null ? 0 : mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<GuiderModel.Suggestion> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setInfoList(List<GuiderModel.Suggestion> info) {
        this.mInfoList = info;
        notifyDataSetChanged();
    }

    /**
     * When a list already exists, the new items are added into that same list object, which is the
     * one passed earlier to setInfoList or addInfoList. On the first call the passed list is
     * adopted as is.
     */
    public void addInfoList(List<GuiderModel.Suggestion> info) {
        if (mInfoList != null) {
            mInfoList.addAll(info);
        } else {
            this.mInfoList = info;
        }
        notifyDataSetChanged();
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    /**
     * Static, so the holder keeps no reference to the adapter; it caches the single title view.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;

        public ViewHolder(View v) {
            super(v);
            tvTitle = v.findViewById(R.id.tvTitle);
        }
    }
}
