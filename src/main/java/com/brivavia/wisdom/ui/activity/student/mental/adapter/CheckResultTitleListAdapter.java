/*
 * Binds a list of DictValueModel entries to rows inflated from recycler_item_check_result_title,
 * and each row shows the entry's text in a single TextView. setInfoList replaces the list and
 * addInfoList appends to it, and each call redraws every row. getItemCount reports zero until one
 * of them has been called. A listener set through setOnItemClickListener is attached to each row
 * when the row is bound, and it receives the bound entry and its position.
 */
package com.brivavia.wisdom.ui.activity.student.mental.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.mental.model.DictValueModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

/**
 * 检测结果title适配器
 */
public class CheckResultTitleListAdapter extends RecyclerView.Adapter<CheckResultTitleListAdapter.ViewHolder> {

    private Context mContext;
    private final LayoutInflater mInflater;
    private List<DictValueModel> mInfoList;
    protected RecyclerViewHolder.OnItemClickListener<DictValueModel> mItemClickListener;
    private String mType;

    public CheckResultTitleListAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.recycler_item_check_result_title, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final DictValueModel info = mInfoList.get(position);
        // If setting the text throws, the exception is only printed, so the click listener below
        // is still attached to this row.
        try {
            holder.tvAction1.setText(info.getText());
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // The listener is read when the row is bound, so it has to be registered before binding,
        // or followed by a redraw, for rows to react to taps.
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> mItemClickListener.onItemClick(v, info, position));
        }
    }

    /**
     * 刷新
     */
    public void addInfoList(List<DictValueModel> infos) {
        // A null or empty current list is replaced by the caller's list object itself, so later
        // changes the caller makes to that list also change this adapter's data. Otherwise the
        // incoming items are appended to the existing list.
        if (EmptyUtil.isNullOrEmpty(mInfoList)) {
            mInfoList = infos;
        } else {
            mInfoList.addAll(infos);
        }
        notifyDataSetChanged();

    }

    /**
     * 刷新
     */
    public void setInfoList(List<DictValueModel> infoList) {
        mInfoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * 更新某项
     */
    public void updateSelect(List<DictValueModel> infoList, int position) {
        // Replaces the data reference without notifying RecyclerView, so visible rows keep their
        // old content until the next redraw.
        mInfoList = infoList;
    }

    /**
     * 设置列表类型
     */
    public void setType(String type) {
        // Storing a new type redraws every visible row.
        mType = type;
        notifyDataSetChanged();
    }

    /**
     * 数据源是否为空
     */
    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    @Override
    public int getItemCount() {
        // Before any data is supplied the list is null, which counts as zero rows, so nothing is
        // bound.
        if (mInfoList == null) {
            return 0;
        } else {
            return mInfoList.size();
        }
    }

    /**
     * 给RecyclerView的Item Menu 设置触发事件
     *
     * @param itemClickListener 触发事件
     */
    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<DictValueModel> itemClickListener) {
        mItemClickListener = itemClickListener;
    }


    /**
     * 创建ViewHolder
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvAction1;

        public ViewHolder(View itemView) {
            super(itemView);
            // tvAction1 is the only view the holder caches, and onBindViewHolder writes the entry
            // text into it.
            tvAction1 = itemView.findViewById(R.id.tvAction1);
        }

    }
}
