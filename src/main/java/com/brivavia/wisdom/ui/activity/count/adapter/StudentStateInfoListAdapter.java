/*
 * Binds StudentInfoModel rows into a four-column table inside a RecyclerView, inflating
 * recycler_item_student_status for every row. When showFirstRow is true, position 0 is drawn as a
 * grey header with fixed column titles, and the list element at that index only has to be
 * non-null. Every other position shows name, faculty, student number and a status text. The list
 * comes from setInfoList or addInfoList, and each redraws everything with notifyDataSetChanged.
 * The click listener is attached during binding, so it must be set before rows are bound to reach
 * them.
 */
package com.brivavia.wisdom.ui.activity.count.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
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

public class StudentStateInfoListAdapter extends RecyclerView.Adapter<StudentStateInfoListAdapter.ViewHolder> {

    private final Context mContext;
    private final LayoutInflater mInflater;
    private List<StudentInfoModel> mInfoList;
    protected RecyclerViewHolder.OnItemClickListener<StudentInfoModel> mOnItemClickListener;

    /**
     * When true, index 0 of the list is rendered as the header row instead of its data. Changing
     * it does not refresh anything by itself, so it takes effect on the next bind or data update.
     */
    private boolean showFirstRow = true;

    public StudentStateInfoListAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.recycler_item_student_status, parent,false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Indexing works here because getItemCount returns 0 while mInfoList is null. A null
        // element is skipped without touching the recycled holder, so the holder keeps whatever it
        // last showed.
        StudentInfoModel item = mInfoList.get(position);
        if (item == null) {
            return;
        }

        String offCampusDictText = item.getOffCampusDictText();
        String offCampusReasonDictText = item.getOffCampusReasonDictText();
        // Holders are recycled between header and data rows, so padding, visibility, background
        // and colours are set on every bind rather than once in onCreateViewHolder.
        holder.itemView.setPadding(10, 20, 0, 20);
        holder.tvContent4.setVisibility(View.VISIBLE);
        if (position == 0 && showFirstRow) {
            holder.itemView.setBackground(new ColorDrawable(ColorUtils.getColor(R.color.gray10)));
            holder.tvContent1.setText("学生名称");
            holder.tvContent2.setText("系部");
            holder.tvContent3.setText("学号");
            holder.tvContent4.setText("在校状态");

            holder.tvContent1.setTextColor(ColorUtils.getColor(R.color.gray2));
            holder.tvContent2.setTextColor(ColorUtils.getColor(R.color.gray2));
            holder.tvContent3.setTextColor(ColorUtils.getColor(R.color.gray2));
            holder.tvContent4.setTextColor(ColorUtils.getColor(R.color.gray2));
        }else{
            // Restores the background captured when the holder was built, undoing the grey header
            // fill if this holder last showed position 0.
            holder.itemView.setBackground(holder.defaultBackground);
            holder.tvContent1.setText(item.getName());
            holder.tvContent2.setText(item.getFacultyName());
            holder.tvContent3.setText(item.getStudentNum());

            holder.tvContent1.setTextColor(ColorUtils.getColor(R.color.text_color1));
            holder.tvContent2.setTextColor(ColorUtils.getColor(R.color.text_color1));
            holder.tvContent3.setTextColor(ColorUtils.getColor(R.color.text_color1));
            // Default colour for the status cell, replaced below only when offCampusDictText is
            // present.
            holder.tvContent4.setTextColor(ColorUtils.getColor(R.color.text_color1));
            // The status text falls back in order: offCampusDictText, then
            // offCampusReasonDictText, then "-". For example, an empty dict text with a reason
            // text shows the reason in text_color1, and a present dict text with getOffCampus()
            // equal to "0" shows in item_green.
            if (!EmptyUtil.isNullOrEmpty(offCampusDictText)) {
                holder.tvContent4.setText(offCampusDictText);
                if ("0".equals(item.getOffCampus())) {
                    holder.tvContent4.setTextColor(ColorUtils.getColor(R.color.item_green));
                } else {
                    holder.tvContent4.setTextColor(ColorUtils.getColor(R.color.text_color1));
                }
            } else if (!EmptyUtil.isNullOrEmpty(offCampusReasonDictText)) {
                holder.tvContent4.setText(offCampusReasonDictText);
            } else {
                holder.tvContent4.setText("-");
            }
        }

        if (mOnItemClickListener != null) {
            // The lambda captures the item and the position from this bind and passes them to the
            // listener unchanged on click.
            holder.itemView.setOnClickListener(v -> {
                mOnItemClickListener.onItemClick(v,item, position);
            });
        }
    }


    @Override
    public int getItemCount() {
        // The header slot is one of the list's elements, so the count equals the list size whether
        // or not showFirstRow is set.
        return mInfoList == null ? 0 : mInfoList.size();
    }

    /**
     * 监听器
     */
    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<StudentInfoModel> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Keeps the passed list itself, so later changes the caller makes to it appear on the next
     * redraw.
     */
    public void setInfoList(List<StudentInfoModel> WorkbenchInfoModels) {
        this.mInfoList = WorkbenchInfoModels;
        notifyDataSetChanged();
    }

    /**
     * Appends to the held list in place, or adopts the argument when nothing is held yet. Because
     * setInfoList stores the caller's list, appending also modifies that list, which must accept
     * addAll.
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
        // Checks the held list rather than the visible rows, so a list whose only element fills
        // the header slot still counts as holding data.
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    public void setShowFirstRow(boolean showFirstRow) {
        this.showFirstRow = showFirstRow;
    }

    /**
     * Caches the four cells and the layout's own background so onBindViewHolder can restore the
     * background after drawing a header.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvContent1;
        TextView tvContent2;
        TextView tvContent3;
        TextView tvContent4;
        Drawable defaultBackground;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Read before any bind changes the background, so it holds the inflated layout's
            // original drawable.
            defaultBackground = itemView.getBackground();
            tvContent1 = itemView.findViewById(R.id.tvContent1);
            tvContent2 = itemView.findViewById(R.id.tvContent2);
            tvContent3 = itemView.findViewById(R.id.tvContent3);
            tvContent4 = itemView.findViewById(R.id.tvContent4);
        }
    }
}
