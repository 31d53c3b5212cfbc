/*
 * Shows StatisticsVacationBackListModel entries as three-column rows of name, the leave value and
 * the on-time-return value, all inflated from recycler_item_student_status. With showFirstRow on,
 * position 0 is a grey header of fixed titles, and the element stored there only needs to be
 * non-null. Each ViewHolder remembers the layout's original background and text colours, so data
 * rows can undo the header styling after recycling. The list is replaced with setInfoList or
 * extended with addInfoList, and each redraws all rows. A click listener set beforehand is
 * attached as rows are bound.
 */
package com.brivavia.wisdom.ui.activity.count.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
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
import com.brivavia.wisdom.ui.activity.count.model.StatisticsVacationBackListModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

/**
 * 统计信息列表
 */
public class VacationBackStateListAdapter extends RecyclerView.Adapter<VacationBackStateListAdapter.ViewHolder> {

    private final Context mContext;
    private final LayoutInflater mInflater;
    private List<StatisticsVacationBackListModel> mInfoList;
    protected RecyclerViewHolder.OnItemClickListener<StatisticsVacationBackListModel> mOnItemClickListener;

    /**
     * When true, the element at index 0 is not shown and its slot holds the header. It is read at
     * bind time only.
     */
    private boolean showFirstRow = true;

    public VacationBackStateListAdapter(Context context) {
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
        // getItemCount returns 0 while mInfoList is null, so this line is reached only with a
        // list. A null element is skipped, and the holder keeps its last content.
        StatisticsVacationBackListModel item = mInfoList.get(position);
        if (item == null) {
            return;
        }

        // Padding is applied on every bind, for header and data rows alike.
        holder.itemView.setPadding(10, 20, 0, 20);
        if (position == 0 && showFirstRow) {
            // The header replaces the background drawable; the data branch puts the cached default
            // back.
            holder.itemView.setBackground(new ColorDrawable(ColorUtils.getColor(R.color.gray10)));
            holder.tvContent1.setText("学生名称");
            holder.tvContent2.setText("是否离校");
            holder.tvContent3.setText("按时返校");

            holder.tvContent1.setTextColor(ColorUtils.getColor(R.color.gray2));
            holder.tvContent2.setTextColor(ColorUtils.getColor(R.color.gray2));
            holder.tvContent3.setTextColor(ColorUtils.getColor(R.color.gray2));

        }else{
            holder.itemView.setBackground(holder.defaultBackground);
            holder.tvContent1.setText(item.getName());
            // Both values are shown without any placeholder for empty data.
            holder.tvContent2.setText(item.getHasLeave());
            holder.tvContent3.setText(item.getBackSchoolOnTime());

            // Restores the layout's own colour state lists rather than a fixed colour, so colours
            // defined in the layout come back after a previous header bind.
            holder.tvContent1.setTextColor(holder.defaultTextColor1);
            holder.tvContent2.setTextColor(holder.defaultTextColor2);
            holder.tvContent3.setTextColor(holder.defaultTextColor3);
        }

        if (mOnItemClickListener != null) {
            // Captures the item and the bind-time position for the listener.
            holder.itemView.setOnClickListener(v -> {
                mOnItemClickListener.onItemClick(v,item, position);
            });
        }
    }


    @Override
    public int getItemCount() {
        // The header slot is included, so the count equals the list size.
        return mInfoList == null ? 0 : mInfoList.size();
    }

    /**
     * 监听器
     */
    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<StatisticsVacationBackListModel> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Keeps the passed list itself, and a later addInfoList appends into that same list.
     */
    public void setInfoList(List<StatisticsVacationBackListModel> WorkbenchInfoModels) {
        this.mInfoList = WorkbenchInfoModels;
        notifyDataSetChanged();
    }

    /**
     * When a list is already held, it is extended in place; otherwise the argument becomes the
     * held list. Either way, all rows redraw.
     */
    public void addInfoList(List<StatisticsVacationBackListModel> WorkbenchInfoModels) {
        if (mInfoList != null) {
            mInfoList.addAll(WorkbenchInfoModels);
        } else {
            this.mInfoList = WorkbenchInfoModels;
        }
        this.notifyDataSetChanged();
    }

    // 返回是否为空
    public boolean isDataSourceEmpty() {
        // Checks the held list, so a list containing only the header placeholder is not empty.
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    public void setShowFirstRow(boolean showFirstRow) {
        this.showFirstRow = showFirstRow;
    }

    /**
     * Only the first three cells of the shared layout are bound, and the fourth is left as
     * inflated. The defaults are captured right after inflation, before any bind alters them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvContent1;
        TextView tvContent2;
        TextView tvContent3;
        Drawable defaultBackground;
        ColorStateList defaultTextColor1;
        ColorStateList defaultTextColor2;
        ColorStateList defaultTextColor3;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvContent1 = itemView.findViewById(R.id.tvContent1);
            tvContent2 = itemView.findViewById(R.id.tvContent2);
            tvContent3 = itemView.findViewById(R.id.tvContent3);
            defaultBackground = itemView.getBackground();
            defaultTextColor1 = tvContent1.getTextColors();
            defaultTextColor2 = tvContent2.getTextColors();
            defaultTextColor3 = tvContent3.getTextColors();
        }
    }
}
