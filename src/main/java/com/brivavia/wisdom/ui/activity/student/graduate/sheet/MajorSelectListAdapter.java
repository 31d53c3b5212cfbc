/*
 * Shows MajorModel entries as one text row each in a RecyclerView, taken from the model's name,
 * and forwards a row tap to an optional listener with the item and the position it had when bound.
 * The filter dialog replaces the list on a fresh query through setInfoList and appends later pages
 * through addInfoList; both redraw every row.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.sheet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.graduate.model.MajorModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class MajorSelectListAdapter extends RecyclerView.Adapter<MajorSelectListAdapter.ViewHolder>{
    private final Context mContext;
    private final LayoutInflater mInflater;
    /**
     * Stays null until data arrives; getItemCount then returns zero, so onBindViewHolder never
     * reads it while null.
     */
    private List<MajorModel> mInfoList;
    protected RecyclerViewHolder.OnItemClickListener<MajorModel> mOnItemClickListener;

    public MajorSelectListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row uses the same item layout as the class list, whose tvTitle view the ViewHolder
        // looks up once.
        View itemView = mInflater.inflate(R.layout.recycler_item_dialog_search_list, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MajorModel sheetBean = mInfoList.get(position);
        if (sheetBean != null) {
            holder.tvTitle.setText(sheetBean.getName());

            if (mOnItemClickListener != null) {
                // The captured position is the one at bind time; notifyDataSetChanged rebinds
                // visible rows, so it follows the current list.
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
    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<MajorModel> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setInfoList(List<MajorModel> infoList) {
        this.mInfoList = infoList;
        notifyDataSetChanged();
    }
    public void addInfoList(List<MajorModel> infoList) {
        if (mInfoList != null) {
            // Adds the new page after the rows already shown, so the earlier rows keep their
            // positions.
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
