/*
 * Binds StudentInfoModel rows into recycler_item_student_status4 as a four-column table of name,
 * student number, campus status and the end time from getStopTimeEnd. With showFirstRow set,
 * position 0 becomes a header of fixed titles in gray2, and the element stored there is only
 * checked for null. This adapter never changes the row background, so header and data rows differ
 * only in text and colour. Data arrives through setInfoList or addInfoList, and both are followed
 * by a full notifyDataSetChanged. Clicks reach the listener only if it was set before the row was
 * bound.
 */
package com.brivavia.wisdom.ui.activity.count.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.count.model.StudentInfoModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

/**
 * 学生信息列表
 */
public class StudentSuspendInfoListAdapter extends RecyclerView.Adapter<StudentSuspendInfoListAdapter.ViewHolder> {

    private final Context mContext;
    private final LayoutInflater mInflater;
    private List<StudentInfoModel> mInfoList;
    protected RecyclerViewHolder.OnItemClickListener<StudentInfoModel> mOnItemClickListener;

    /**
     * Controls whether index 0 is drawn as the header. It is read only at bind time and triggers
     * no refresh, so setting it before the data makes the first bind use it.
     */
    private boolean showFirstRow = true;

    public StudentSuspendInfoListAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.recycler_item_student_status4, parent,false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Indexing works because getItemCount reports 0 while mInfoList is null. A null element
        // leaves the recycled holder showing its previous content.
        StudentInfoModel item = mInfoList.get(position);
        if (item == null) {
            return;
        }

        String offCampusDictText = item.getOffCampusDictText();
        String offCampusReasonDictText = item.getOffCampusReasonDictText();
        // Both branches set padding, text size and every colour because a holder can switch
        // between header and data rows when recycled.
        if (position == 0 && showFirstRow) {
            holder.itemView.setPadding(10, 20, 0, 20);
            holder.tvContent1.setText("学生名称");
            holder.tvContent1.setTextSize(14);
            holder.tvContent2.setText("学号");
            holder.tvContent3.setText("在校状态");
            holder.tvContent4.setText("休学结束时间");

            holder.tvContent1.setTextColor(ColorUtils.getColor(R.color.gray2));
            holder.tvContent2.setTextColor(ColorUtils.getColor(R.color.gray2));
            holder.tvContent3.setTextColor(ColorUtils.getColor(R.color.gray2));

            holder.tvContent4.setTextColor(ColorUtils.getColor(R.color.gray2));
        }else{
            holder.itemView.setPadding(10, 20, 0, 20);

            holder.tvContent1.setText(item.getName());
            holder.tvContent1.setTextSize(14);
            holder.tvContent1.setTextColor(ColorUtils.getColor(R.color.text_color1));

            holder.tvContent2.setText(item.getStudentNum());
            holder.tvContent2.setTextColor(ColorUtils.getColor(R.color.text_color1));

            // Default colour for the status cell; the branch below replaces it when
            // offCampusDictText is present.
            holder.tvContent3.setTextColor(ColorUtils.getColor(R.color.text_color1));

            // No placeholder is substituted here, so an empty end time leaves the cell blank.
            holder.tvContent4.setText(item.getStopTimeEnd());
            holder.tvContent4.setTextColor(ColorUtils.getColor(R.color.text_color1));
            // The status cell chooses offCampusDictText, else offCampusReasonDictText, else "-".
            // With dict text present, getOffCampus() equal to "0" colours it item_blue, and any
            // other value, null included, colours it item_red. The reason text and "-" keep
            // text_color1.
            if (!EmptyUtil.isNullOrEmpty(offCampusDictText)) {
                holder.tvContent3.setText(offCampusDictText);
                if ("0".equals(item.getOffCampus())) {
                    holder.tvContent3.setTextColor(ColorUtils.getColor(R.color.item_blue));
                } else {
                    holder.tvContent3.setTextColor(ColorUtils.getColor(R.color.item_red));
                }
            } else if (!EmptyUtil.isNullOrEmpty(offCampusReasonDictText)) {
                holder.tvContent3.setText(offCampusReasonDictText);
            } else {
                holder.tvContent3.setText("-");
            }
        }

        if (mOnItemClickListener != null) {
            // Item and position are fixed when the row is bound and are passed to the listener
            // unchanged on click.
            holder.itemView.setOnClickListener(v -> {
                mOnItemClickListener.onItemClick(v,item, position);
            });
        }
    }


    @Override
    public int getItemCount() {
        // The header slot is one list element, so the count is the list size either way.
        return mInfoList == null ? 0 : mInfoList.size();
    }

    /**
     * 监听器
     */
    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<StudentInfoModel> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Stores the given list itself, so later edits by the caller appear after the next redraw.
     */
    public void setInfoList(List<StudentInfoModel> WorkbenchInfoModels) {
        this.mInfoList = WorkbenchInfoModels;
        notifyDataSetChanged();
    }

    /**
     * Appends in place to the held list, which may be the caller's own list from setInfoList. That
     * list must accept addAll. With no list held, the argument becomes the held list.
     */
    public void addInfoList(List<StudentInfoModel> WorkbenchInfoModels) {
        if (mInfoList != null) {
            mInfoList.addAll(WorkbenchInfoModels);
        } else {
            this.mInfoList = WorkbenchInfoModels;
        }
        this.notifyDataSetChanged();
    }

    // 返回是否为空
    public boolean isDataSourceEmpty() {
        // Reflects the held list, in which a header placeholder element still counts as data.
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    public void setShowFirstRow(boolean showFirstRow) {
        this.showFirstRow = showFirstRow;
    }

    /**
     * Holds the four cells found once per inflated row, so binding avoids repeated view lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvContent1;
        TextView tvContent2;
        TextView tvContent3;
        TextView tvContent4;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvContent1 = itemView.findViewById(R.id.tvContent1);
            tvContent2 = itemView.findViewById(R.id.tvContent2);
            tvContent3 = itemView.findViewById(R.id.tvContent3);
            tvContent4 = itemView.findViewById(R.id.tvContent4);
        }
    }
}
