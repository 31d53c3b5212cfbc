/*
 * Holds the meeting rows for the search dialog and shows each row's subject in a single text view.
 * The dialog supplies rows through setInfoList, which replaces the list reference, or through
 * addInfoList, which appends into the current list; both redraw every row. Row taps go to the
 * listener registered with setOnItemClickListener, along with the item and its position.
 */
package com.brivavia.wisdom.ui.activity.meeting.minutes;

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

public class MeetingNameSelectListAdapter extends RecyclerView.Adapter<MeetingNameSelectListAdapter.ViewHolder> {

    private final Context mContext;
    private final LayoutInflater mInflater;
    /**
     * Must be set before rows are bound; rows bound while it is null get no click handler.
     */
    protected RecyclerViewHolder.OnItemClickListener<MeetingInfoModel> mOnItemClickListener;
    /**
     * Null until the first set or add, and getItemCount reports zero rows for null. The caller's
     * list is stored as given, not copied, so appends change that same list.
     */
    private List<MeetingInfoModel> mInfoList;

    public MeetingNameSelectListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public MeetingNameSelectListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.recycler_item_dialog_search_list, parent, false);
        return new MeetingNameSelectListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MeetingNameSelectListAdapter.ViewHolder holder, int position) {
        MeetingInfoModel item = mInfoList.get(position);

        // A null entry is skipped, so a recycled holder keeps the text and click handler from its
        // previous row.
        if (item != null) {
            holder.tvTitle.setText(item.getSubject());

            if (null != mOnItemClickListener) {
                // position is captured at bind time; it stays in step with the data because every
                // change calls notifyDataSetChanged, which rebinds all rows.
                holder.itemView.setOnClickListener((v) ->
                {
                    mOnItemClickListener.onItemClick(v, item, position);
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        if (null == mInfoList) {
            return 0;
        }
        return mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<MeetingInfoModel> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setInfoList(List<MeetingInfoModel> entity) {
        mInfoList = entity;
        notifyDataSetChanged();
    }

    public void addInfoList(List<MeetingInfoModel> entity) {
        if (mInfoList != null) {
            mInfoList.addAll(entity);
        } else {
            // With no list yet, the given list becomes the backing list, and later appends go into
            // it.
            mInfoList = entity;
        }
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
        }
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }
}
