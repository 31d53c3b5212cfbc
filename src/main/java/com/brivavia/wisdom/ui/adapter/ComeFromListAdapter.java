/*
 * Shows a list of plain strings in a RecyclerView, one recycler_item_dialog_search_list row each
 * with a single text view. The list comes from setInfoList or addInfoList, and either call redraws
 * every row. A listener set through setOnItemClickListener receives the clicked string and its
 * position.
 */
package com.brivavia.wisdom.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class ComeFromListAdapter extends RecyclerView.Adapter<ComeFromListAdapter.ViewHolder> {
    /**
     * The caller's list object, held as is; null means zero rows.
     */
    private List<String> mInfoList;
    private final Context mContext;
    private final LayoutInflater mInflater;

    protected RecyclerViewHolder.OnItemClickListener<String> mOnItemClickListener;

    public ComeFromListAdapter(@NonNull Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Not attached here; RecyclerView adds the row once it is bound.
        View v = mInflater.inflate(R.layout.recycler_item_dialog_search_list, parent, false);
        return new ViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // A null string skips the row's binding.
        String uiModel = mInfoList.get(position);
        if (uiModel != null) {
            holder.tvTitle.setText(uiModel);

            // Only rows bound while a listener is set get a click handler. The handler passes the
            // string and position from this bind.
            if (null != mOnItemClickListener)
                holder.itemView.setOnClickListener(view -> mOnItemClickListener.onItemClick(view, uiModel, position));
        }
    }

    @Override
    public int getItemCount() {
        return (null == mInfoList) ? 0 : mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<String> itemClickListener) {
        mOnItemClickListener = itemClickListener;
    }

    public void setInfoList(List<String> mInfoList) {
        this.mInfoList = mInfoList;
        notifyDataSetChanged();
    }

    /**
     * New strings are added into the held list object. When no list is held, the argument is
     * stored directly.
     */
    public void addInfoList(List<String> mInfoList) {
        if (null != this.mInfoList) {
            this.mInfoList.addAll(mInfoList);
        } else {
            this.mInfoList = mInfoList;
        }
        notifyDataSetChanged();
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
        }
    }
}
