/*
 * RecyclerView adapter for the member list: each row shows the model's getXm text as the title and
 * its getBjmc text as the subtitle, next to a delete control. The activity supplies rows with
 * setInfoList, which replaces them, or addInfoList, which appends. It registers two callbacks, one
 * for the whole row and one for the delete control, and both receive the row's model and position.
 * isDataSourceEmpty lets the activity switch to its no-data layout.
 */
package com.brivavia.wisdom.ui.activity.student.sign.group;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.SignReportModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class GroupMemberListAdapter extends RecyclerView.Adapter<GroupMemberListAdapter.ViewHolder> {


    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvDelete, tvSubtitle;

        public ViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvDelete = view.findViewById(R.id.tvDelete);
            tvSubtitle = view.findViewById(R.id.tvSubtitle);
        }
    }

    private final Context mContext;
    private final LayoutInflater mInflater;
    /**
     * Row-tap callback; while it is null, rows are bound with no row click listener.
     */
    protected RecyclerViewHolder.OnItemClickListener<SignReportModel> mOnItemClickListener;
    /**
     * Called from the row's delete view rather than from the whole row.
     */
    protected RecyclerViewHolder.OnItemClickListener<SignReportModel> mOnItemEditClickListener;
    /**
     * Null until the first list is set; getItemCount then reports 0.
     */
    private List<SignReportModel> mInfoList;
    private String mType = "";

    public GroupMemberListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public GroupMemberListAdapter(Context context, final RecyclerViewHolder.OnItemClickListener<SignReportModel> onItemClickListener) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //在此绑定item布局文件
        View view = mInflater.inflate(R.layout.recycler_item_student_member_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The listeners below capture this position as it was when the row was bound.
        final SignReportModel item = mInfoList.get(position);

        // A null entry leaves the holder with the text and listeners from its previous use.
        if (item != null) {
            //绑定数据
            holder.tvTitle.setText(EmptyUtil.isNullOrEmpty(item.getXm()) ? "" : item.getXm());
            holder.tvSubtitle.setText(EmptyUtil.isNullOrEmpty(item.getBjmc()) ? "" : item.getBjmc());

            //绑定监听
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(v, item, position));
            }
            if (mOnItemEditClickListener != null) {
                holder.tvDelete.setOnClickListener(v -> mOnItemEditClickListener.onItemClick(v, item, position));
            }
        }
    }

    @Override
    public int getItemCount() {
        return mInfoList == null ? 0 : mInfoList.size();
    }

    public void setOnItemClickListener(final RecyclerViewHolder.OnItemClickListener<SignReportModel> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemEditClickListener(final RecyclerViewHolder.OnItemClickListener<SignReportModel> onItemClickListener) {
        this.mOnItemEditClickListener = onItemClickListener;
    }

    public void setInfoList(List<SignReportModel> infoList) {
        this.mInfoList = infoList;
        this.notifyDataSetChanged();
    }

    /**
     * Appends to the list object already held, which is the one last passed to setInfoList; if
     * none is held, the given list is used as it is.
     */
    public void addInfoList(List<SignReportModel> infoList) {
        if (this.mInfoList != null) {
            this.mInfoList.addAll(infoList);
        } else {
            this.mInfoList = infoList;
        }
        // Redraws every row, not just the appended range.
        this.notifyDataSetChanged();
    }

    /**
     * True when no list has been set or the list has no items.
     */
    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(this.mInfoList);
    }

    public void setType(String type) {
        mType = type;
    }
}
