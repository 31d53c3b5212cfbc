/*
 * Turns a list of StudentCountInfoModel into rows of three text columns. Position 0 can be shown
 * as a gray header row with fixed column titles. setInfoList replaces the data and addInfoList
 * appends to it, and both refresh the whole list. Each data row masks the student's name and
 * number through JUtils and sends clicks to the listener with its model and position. Every holder
 * saves the layout's first background and text colors, so a recycled row can be put back after it
 * has served as the header.
 */
package com.brivavia.wisdom.ui.activity.student.mental.count;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.mental.model.StudentCountInfoModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class StudentCountListAdapter extends RecyclerView.Adapter<StudentCountListAdapter.ViewHolder> {

    protected RecyclerViewHolder.OnItemClickListener<StudentCountInfoModel> mOnItemClickListener;
    private final LayoutInflater mInflater;
    private final Context mContext;
    private List<StudentCountInfoModel> mInfoList;
    /**
     * When true, the model at index 0 is not shown, because its row displays the header text. A
     * click on that row still passes that model to the listener.
     */
    private boolean showFirstRow = true;

    public StudentCountListAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.recycler_item_student_status2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // A non-null list is needed here. With no list, getItemCount returns 0 and no binding
        // happens.
        final StudentCountInfoModel model = mInfoList.get(position);
        // A null entry returns early, so a recycled holder keeps whatever it showed last.
        if (model == null) {
            return;
        }
        // Background and padding are reset first because a recycled holder may have been the
        // header row. The padding is in pixels: 10 left, 0 right, 20 top and bottom.
        holder.itemView.setBackground(holder.defaultBackground);
        holder.itemView.setPadding(10, 20, 0, 20);
        if (position == 0 && showFirstRow) {
            holder.itemView.setBackground(new ColorDrawable(ColorUtils.getColor(R.color.gray10)));
            holder.tvContent1.setText("学生名称");
            holder.tvContent2.setText("学号");
            holder.tvContent3.setText("状态说明");
            holder.tvContent1.setTextColor(ColorUtils.getColor(R.color.gray2));
            holder.tvContent2.setTextColor(ColorUtils.getColor(R.color.gray2));
            holder.tvContent3.setTextColor(ColorUtils.getColor(R.color.gray2));
        } else {
            // A null or empty name or number becomes "" before it is masked.
            String show_name = EmptyUtil.isNullOrEmpty(model.getRealname()) ? "" : model.getRealname();
            String show_no = EmptyUtil.isNullOrEmpty(model.getStuNumber()) ? "" : model.getStuNumber();
            holder.tvContent1.setText(JUtils.hideStudentName(show_name));
            holder.tvContent2.setText(JUtils.hideStudentNo(show_no));
            holder.tvContent1.setTextColor(holder.defaultTextColors1);
            holder.tvContent2.setTextColor(holder.defaultTextColors2);
            holder.tvContent3.setText("详情");
            holder.tvContent3.setTextColor(ColorUtils.getColor(R.color.item_blue));
        }

        // Rows bound while no listener is set get no click handler until they are bound again. The
        // lambda keeps the position from bind time.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(v, model, position));
        }
    }

    @Override
    public int getItemCount() {
        return mInfoList == null ? 0 : mInfoList.size();
    }


    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<StudentCountInfoModel> clickListener) {
        this.mOnItemClickListener = clickListener;
    }

    public void setInfoList(List<StudentCountInfoModel> infoList) {
        this.mInfoList = infoList;
        notifyDataSetChanged();
    }


    /**
     * When a list is already held, the new items are appended to it in place, which changes the
     * list first given to setInfoList. When no list is held, the given list itself is used.
     */
    public void addInfoList(List<StudentCountInfoModel> infoList) {
        if (mInfoList != null) {
            mInfoList.addAll(infoList);
        } else {
            mInfoList = infoList;
        }
        notifyDataSetChanged();
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    /**
     * No refresh is triggered here, so the change shows only when rows are bound again.
     */
    public void setShowFirstRow(boolean showFirstRow) {
        this.showFirstRow = showFirstRow;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvContent1;
        TextView tvContent2;
        TextView tvContent3;
        Drawable defaultBackground;
        ColorStateList defaultTextColors1;
        ColorStateList defaultTextColors2;

        public ViewHolder(View itemView) {
            super(itemView);
            tvContent1 = itemView.findViewById(R.id.tvContent1);
            tvContent2 = itemView.findViewById(R.id.tvContent2);
            tvContent3 = itemView.findViewById(R.id.tvContent3);
            // These are read once, before any binding changes them, so onBindViewHolder can
            // restore them. tvContent3 needs no saved color because every bind sets its color
            // directly.
            defaultBackground = itemView.getBackground();
            defaultTextColors1 = tvContent1.getTextColors();
            defaultTextColors2 = tvContent2.getTextColors();
        }
    }
}
