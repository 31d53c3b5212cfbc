/*
 * Feeds a list of ClassModel entries into a RecyclerView, one single-line row per entry, and
 * reports a tap on a row to an optional listener along with the tapped item and its position. The
 * list can be replaced with setInfoList or extended with addInfoList, and each call redraws every
 * row through notifyDataSetChanged.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.sheet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.graduate.model.ClassModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class ClassSelectListAdapter extends RecyclerView.Adapter<ClassSelectListAdapter.ViewHolder>{
    private final Context mContext;
    private final LayoutInflater mInflater;
    /**
     * Null until the first setInfoList or addInfoList call; getItemCount reports zero meanwhile,
     * so no row is ever bound against a null list.
     */
    private List<ClassModel> mInfoList;
    protected RecyclerViewHolder.OnItemClickListener<ClassModel> mOnItemClickListener;

    public ClassSelectListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.recycler_item_dialog_search_list, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ClassModel sheetBean = mInfoList.get(position);
        if (sheetBean != null) {
            holder.tvTitle.setText(sheetBean.getName());
            // The full name wins over the short name when it is non-empty; for a name "A" and an
            // empty full name the row keeps showing "A".
            if(!EmptyUtil.isNullOrEmpty(sheetBean.getFullName())){
                holder.tvTitle.setText(sheetBean.getFullName());
            }
            // The listener is read at bind time, so one set after rows were bound only reaches
            // rows bound afterwards.
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(v, sheetBean, position));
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

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
        }
    }
    /**
     * 监听
     */
    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<ClassModel> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setInfoList(List<ClassModel> infoList) {
        this.mInfoList = infoList;
        notifyDataSetChanged();
    }
    public void addInfoList(List<ClassModel> infoList) {
        if (mInfoList != null) {
            // Appends into the list object already held, which may be the very list the caller
            // passed to setInfoList, so that list grows too.
            mInfoList.addAll(infoList);
        } else {
            mInfoList = infoList;
        }
        notifyDataSetChanged();
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }
}
