/*
 * Shows ModifyMajorModel.Change records as before-and-after rows from recycler_item_modify_major:
 * the field title, the old value and the new value. Data comes in through setInfoList or
 * addInfoList, each followed by a full redraw. An optional click listener gets an empty string and
 * the row position rather than the item.
 */
package com.brivavia.wisdom.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.ModifyMajorModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class ModifyListAdapter extends RecyclerView.Adapter<ModifyListAdapter.ViewHolder> {

    private final Context mContext;
    private final LayoutInflater mInflater;
    private List<ModifyMajorModel.Change> mInfoList;
    protected RecyclerViewHolder.OnItemClickListener<String> mOnItemClickListener;

    private String mType = "";

    public ModifyListAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        TextView tvBefore;
        TextView tvAfter;

        public ViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvBefore = view.findViewById(R.id.tvBefore);
            tvAfter = view.findViewById(R.id.tvAfter);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view = this.mInflater.inflate(R.layout.recycler_item_modify_major, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        ModifyMajorModel.Change info = this.mInfoList.get(position);
        if (info != null) {
            viewHolder.tvTitle.setText(info.getTitle());
            // A null or empty old value shows the placeholder "无", while the new value is set as
            // is.
            viewHolder.tvBefore.setText(EmptyUtil.isNullOrEmpty(info.getOld()) ? "无" : info.getOld());
            viewHolder.tvAfter.setText(info.getBianhuaNew());
            // The listener must be set before rows are bound and is attached only for non-null
            // items. Since the payload is always "", the callback has to look the item up by
            // position.
            if (this.mOnItemClickListener != null) {
                viewHolder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(v, "", position));
            }
        }
    }

    @Override
    public int getItemCount() {
        // No data yet means zero rows.
        if (this.mInfoList == null) {
            return 0;
        }
        return this.mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<String> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setInfoList(List<ModifyMajorModel.Change> infoList) {
        this.mInfoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * 设置数据源   加载更多
     *
     * @param infoList 数据源
     */
    public void addInfoList(List<ModifyMajorModel.Change> infoList) {
        // Appending into the existing list mutates the object handed to setInfoList, while a null
        // source adopts the new list instead.
        if (this.mInfoList != null) {
            this.mInfoList.addAll(infoList);
        } else {
            this.mInfoList = infoList;
        }
        notifyDataSetChanged();
    }

    /**
     * 判断适配器 中的 数据源 是否为空
     *
     * @return 是否空
     */
    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(this.mInfoList);
    }

    public void setType(String type) {
        this.mType = type;
    }
}
