/*
 * Lists YearRegisterInfoModel entries as rows of student name, student number and a
 * registration-state text, reusing recycler_item_student_status. When showFirstRow is true,
 * position 0 shows a grey header of fixed titles instead of its element's data. In data rows, the
 * registration text is coloured item_green when getRegisterState() is exactly "1" and item_red
 * otherwise. The first two cells return to the layout's original colours cached by the ViewHolder.
 * setInfoList and addInfoList supply the rows and redraw everything, and the click listener is
 * attached during binding.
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
import com.brivavia.wisdom.ui.activity.count.model.YearRegisterInfoModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class YearRegisterStateListAdapter extends RecyclerView.Adapter<YearRegisterStateListAdapter.ViewHolder> {

    private final Context mContext;
    private final LayoutInflater mInflater;
    private List<YearRegisterInfoModel> mInfoList;
    protected RecyclerViewHolder.OnItemClickListener<YearRegisterInfoModel> mOnItemClickListener;

    /**
     * Read in onBindViewHolder only, so a change shows only after a later bind or data change.
     */
    private boolean showFirstRow = true;

    public YearRegisterStateListAdapter(Context context) {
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
        // Reached only with a list, since getItemCount returns 0 while mInfoList is null. A null
        // element is skipped, leaving the recycled holder as it was.
        YearRegisterInfoModel item = mInfoList.get(position);
        if (item == null) {
            return;
        }

        holder.itemView.setPadding(10, 20, 0, 20);
        if (position == 0 && showFirstRow) {
            // Header styling; the data branch undoes the background with the cached default.
            holder.itemView.setBackground(new ColorDrawable(ColorUtils.getColor(R.color.gray10)));
            holder.tvContent1.setText("学生名称");
            holder.tvContent2.setText("学号");
            holder.tvContent3.setText("注册情况");

            holder.tvContent1.setTextColor(ColorUtils.getColor(R.color.gray2));
            holder.tvContent2.setTextColor(ColorUtils.getColor(R.color.gray2));
            holder.tvContent3.setTextColor(ColorUtils.getColor(R.color.gray2));

        }else{
            holder.itemView.setBackground(holder.defaultBackground);
            // The first two cells go back to their layout colour state lists. The third cell needs
            // no cached default because both paths below set its colour.
            holder.tvContent1.setTextColor(holder.defaultTextColors1);
            holder.tvContent2.setTextColor(holder.defaultTextColors2);
            holder.tvContent1.setText(item.getStudentName());
            holder.tvContent2.setText(item.getStudentNum());
            holder.tvContent3.setText(item.getRegisterState_dictText());
            // The value is compared as a string, so null or any value other than "1" (e.g. "0" or
            // "2") gives item_red.
            if ("1".equals(item.getRegisterState())) {
                holder.tvContent3.setTextColor(ColorUtils.getColor(R.color.item_green));
            } else {
                holder.tvContent3.setTextColor(ColorUtils.getColor(R.color.item_red));
            }
        }

        if (mOnItemClickListener != null) {
            // The item and position are those of this bind and are handed to the listener as they
            // were then.
            holder.itemView.setOnClickListener(v -> {
                mOnItemClickListener.onItemClick(v,item, position);
            });
        }
    }


    @Override
    public int getItemCount() {
        // The header slot counts as a list element, so the count is the list size.
        return mInfoList == null ? 0 : mInfoList.size();
    }

    /**
     * 监听器
     */
    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<YearRegisterInfoModel> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Holds the passed list itself, without copying it.
     */
    public void setInfoList(List<YearRegisterInfoModel> WorkbenchInfoModels) {
        this.mInfoList = WorkbenchInfoModels;
        notifyDataSetChanged();
    }

    /**
     * Extends the held list in place when one exists, otherwise adopts the argument. The held list
     * must support addAll.
     */
    public void addInfoList(List<YearRegisterInfoModel> WorkbenchInfoModels) {
        if (mInfoList != null) {
            mInfoList.addAll(WorkbenchInfoModels);
        } else {
            this.mInfoList = WorkbenchInfoModels;
        }
        this.notifyDataSetChanged();
    }

    // 返回是否为空
    public boolean isDataSourceEmpty() {
        // Looks at the held list, where a header placeholder still counts as an element.
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    public void setShowFirstRow(boolean showFirstRow) {
        this.showFirstRow = showFirstRow;
    }

    /**
     * Caches the three cells, the row background and the first two cells' colours at inflation
     * time, before any bind changes them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvContent1;
        TextView tvContent2;
        TextView tvContent3;
        Drawable defaultBackground;
        ColorStateList defaultTextColors1;
        ColorStateList defaultTextColors2;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvContent1 = itemView.findViewById(R.id.tvContent1);
            tvContent2 = itemView.findViewById(R.id.tvContent2);
            tvContent3 = itemView.findViewById(R.id.tvContent3);
            defaultBackground = itemView.getBackground();
            defaultTextColors1 = tvContent1.getTextColors();
            defaultTextColors2 = tvContent2.getTextColors();
        }
    }
}
