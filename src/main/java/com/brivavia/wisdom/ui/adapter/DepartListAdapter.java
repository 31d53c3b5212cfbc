/*
 * Lists Depart entries by name, one text row each, and forwards a tap with the entry and its
 * position to the optional listener. setInfoList replaces the list and addInfoList appends to it;
 * both redraw every row.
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
import com.brivavia.wisdom.bean.info.Depart;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class DepartListAdapter extends RecyclerView.Adapter<DepartListAdapter.ViewHolder> {
    private final LayoutInflater mInflater;
    private final Context mContext;
    protected RecyclerViewHolder.OnItemClickListener<Depart> mOnItemClickListener;
    private List<Depart> mInfoList;

    public DepartListAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public DepartListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.recycler_item_dialog_search_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DepartListAdapter.ViewHolder holder, final int position) {
        // A null entry skips binding entirely, so a recycled row keeps the text and click handler
        // it had before.
        final Depart info = mInfoList.get(position);
        if (info != null) {
            holder.tvTitle.setText(info.getName());

            // The handler is attached at bind time, so set the listener before supplying the list.
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(view -> mOnItemClickListener.onItemClick(view, info, position));
            }
        }

    }

    @Override
    public int getItemCount() {
        if (mInfoList == null)
            return 0;
        else
            return mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<Depart> mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setInfoList(List<Depart> infoList) {
        this.mInfoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * Appends into the list already held, which is the caller's earlier list itself; for example,
     * 10 entries plus 5 gives 15. With no list yet, the given one is adopted. Once a list exists,
     * addAll rejects a null argument.
     */
    public void addInfoList(List<Depart> infoList) {
        if (mInfoList != null) {
            mInfoList.addAll(infoList);
        } else {
            mInfoList = infoList;
        }
        notifyDataSetChanged();
    }

    /**
     * True when EmptyUtil reports the current list null or empty.
     */
    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvTitle = itemView.findViewById(R.id.tvTitle);
        }
    }
}
