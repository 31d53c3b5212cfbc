/*
 * Backs the dialogs' result lists: each SignetInfo becomes a row showing its name, and a tap
 * reports the entry and its position to the registered listener. The list is held by reference, so
 * setInfoList swaps in the caller's object and addInfoList appends into whatever object is held.
 */
package com.brivavia.wisdom.ui.activity.advice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.SignetInfo;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class ModelSelectListAdapter extends RecyclerView.Adapter<ModelSelectListAdapter.ViewHolder> {

    private final Context mContext;
    private final LayoutInflater mInflater;
    protected RecyclerViewHolder.OnItemClickListener<SignetInfo> mOnItemClickListener;
    /**
     * Null until the first set or add; getItemCount reports zero rows then.
     */
    private List<SignetInfo> mInfoList;

    public ModelSelectListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.recycler_item_dialog_search_list, parent, false);
        return new ViewHolder(view);
    }

    /**
     * A click handler is attached only if a listener is already set at bind time, and it reports
     * the position captured here. A null entry leaves the row as it was last bound.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final SignetInfo item = mInfoList.get(position);
        if (item != null) {
            holder.tvTitle.setText(item.getName());

            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(v -> {
                    mOnItemClickListener.onItemClick(v, item, position);
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        if (mInfoList == null) {
            return 0;
        }
        return mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<SignetInfo> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
    public void setInfoList(List<SignetInfo> infoList) {
        mInfoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * Appends in place when a list is held, otherwise adopts the given list; either way every row
     * is redrawn.
     */
    public void addInfoList(List<SignetInfo> infoList) {
        if (mInfoList != null) {
            mInfoList.addAll(infoList);
        } else {
            mInfoList = infoList;
        }
        notifyDataSetChanged();
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;

        public ViewHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        }
    }
}
