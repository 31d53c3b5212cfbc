/*
 * Binds a list of GroupModel rows to recycler_item_sign_group, showing each group's title, add
 * time and a count line. Row clicks and clicks on the edit text go to two optional listeners.
 * setInfoList replaces the list on a fresh load and addInfoList extends it on load-more, each
 * followed by a full notifyDataSetChanged. isDataSourceEmpty tells the activity when to show its
 * no-data view.
 */
package com.brivavia.wisdom.ui.activity.student.sign.group;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class GroupListAdapter extends RecyclerView.Adapter<GroupListAdapter.ViewHolder> {
    private final Context mContext;

    private final LayoutInflater mInflater;
    protected RecyclerViewHolder.OnItemClickListener<GroupModel> mOnItemClickListener;
    protected RecyclerViewHolder.OnItemClickListener<GroupModel> mOnItemEditClickListener;
    private String mType = "";
    /**
     * Null until the first set or add call; getItemCount reports 0 in that state.
     */
    private List<GroupModel> mInfoList;

    public GroupListAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);

    }

    public GroupListAdapter(Context context, RecyclerViewHolder.OnItemClickListener<GroupModel> onItemClickListener) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        itemView = mInflater.inflate(R.layout.recycler_item_sign_group, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each field falls back to an empty string when EmptyUtil reports it null or empty, so the
        // count line may show only its label.
        GroupModel item = mInfoList.get(position);
        if (item != null) {
            //考组名称
            holder.tvTitle.setText(EmptyUtil.isNullOrEmpty(item.getTitle()) ? "" : item.getTitle());
            //添加时间
            holder.tvAddTime.setText(EmptyUtil.isNullOrEmpty(item.getAddtime()) ? "" : item.getAddtime());
            //人数
            holder.tvRange.setText("人数：" + (EmptyUtil.isNullOrEmpty(item.getNum()) ? "" : item.getNum()));
            // set listener 跳详情页
            if (mOnItemClickListener != null) {
                // Listeners are attached only if they were set before binding; each lambda
                // captures this bind's item and position.
                holder.itemView.setOnClickListener(view -> mOnItemClickListener.onItemClick(view, item, position));
            }
            //跳编辑页面
            if (mOnItemEditClickListener != null) {
                holder.tvEdit.setOnClickListener(view -> mOnItemEditClickListener.onItemClick(view, item, position));
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so binding never runs before data arrives.
        return mInfoList == null ? 0 : mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<GroupModel> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemEditClickListener(RecyclerViewHolder.OnItemClickListener<GroupModel> onItemClickListener) {
        this.mOnItemEditClickListener = onItemClickListener;
    }

    public void setInfoList(List<GroupModel> infoList) {
        mInfoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * Appends into the list already held, which is the same object passed to setInfoList earlier,
     * so the caller's list grows too; e.g. 10 rows plus a 10-row page gives 20. With no list yet,
     * the given list is adopted as is.
     */
    public void addInfoList(List<GroupModel> infoList) {
        if (mInfoList != null) {
            mInfoList.addAll(infoList);
        } else {
            mInfoList = infoList;
        }
        notifyDataSetChanged();
    }

    /**
     * The activity reads this after each load to choose between the list and the no-data view.
     */
    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }


    public void setType(String type) {
        mType = type;
    }

    /**
     * Finds the four text views once per inflated row, so binding does not search the view tree
     * again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvAddTime;
        TextView tvEdit;
        TextView tvRange;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvAddTime = itemView.findViewById(R.id.tvAddTime);
            tvEdit = itemView.findViewById(R.id.tvEdit);
            tvRange = itemView.findViewById(R.id.tvRange);
        }
    }
}
