/*
 * Lists leave records in four columns: student, leave type, a duration formatted from minutes by
 * TimeUtils.getGraduateTime, and reason. As in the handover list, position 0 becomes a grey header
 * with fixed labels when showFirstRow is true, which hides item 0's own data. The ViewHolder saves
 * the view's background and all four text colours when it is created, and data rows put them back,
 * so a holder recycled from the header loses the grey styling. Only the list setters trigger a
 * rebind; the listener and flag take effect on later binds.
 */
package com.brivavia.wisdom.ui.activity.count.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.count.model.LeaveInfoModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.TimeUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class LeaveOtherStateListAdapter extends RecyclerView.Adapter<LeaveOtherStateListAdapter.ViewHolder> {
    private final LayoutInflater mInflater;
    private final Context mContext;
    protected RecyclerViewHolder.OnItemClickListener<LeaveInfoModel> mOnItemClickListener;
    private List<LeaveInfoModel> mInfoList;
    /**
     * Defaults to true; setShowFirstRow changes it without notifying, so rows already on screen
     * keep their old form until they are rebound.
     */
    private boolean showFirstRow = true;

    public LeaveOtherStateListAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.recycler_item_student_status4, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final LeaveInfoModel model = mInfoList.get(position);
        if (model != null) {
            // With the flag off, item 0 is bound as a normal record.
            if (position == 0 && showFirstRow) {
                // Both branches apply the same pixel padding, so a recycled holder has the same
                // spacing either way.
                holder.itemView.setPadding(10, 20, 0, 20);
                holder.itemView.setBackground(new ColorDrawable(ColorUtils.getColor(R.color.gray10)));
                holder.tvContent1.setText("学生名称");
                holder.tvContent2.setText("请假类型");
                holder.tvContent3.setText("请假时长");
                holder.tvContent4.setText("请假理由");
                holder.tvContent1.setTextColor(ColorUtils.getColor(R.color.gray2));
                holder.tvContent2.setTextColor(ColorUtils.getColor(R.color.gray2));
                holder.tvContent3.setTextColor(ColorUtils.getColor(R.color.gray2));
                holder.tvContent4.setTextColor(ColorUtils.getColor(R.color.gray2));
            } else {
                holder.itemView.setPadding(10, 20, 0, 20);
                holder.itemView.setBackground(holder.defaultBackground);
                // All four colours are restored because the header branch greys all four columns.
                holder.tvContent1.setTextColor(holder.defaultColor1);
                holder.tvContent2.setTextColor(holder.defaultColor2);
                holder.tvContent3.setTextColor(holder.defaultColor3);
                holder.tvContent4.setTextColor(holder.defaultColor4);
                holder.tvContent1.setText(model.getStudentId_dictText());
                holder.tvContent2.setText(model.getType_dictText());
                // The duration comes from the model's minute value; its wording is left entirely
                // to TimeUtils.
                holder.tvContent3.setText(TimeUtils.getGraduateTime(model.getMinute()));
                holder.tvContent4.setText(model.getReason());
                // These two settings remain on the view after this bind, so a holder later reused
                // for the header also limits that label to one line.
                holder.tvContent4.setMaxLines(1); // 设置最多显示一行
                holder.tvContent4.setEllipsize(TextUtils.TruncateAt.END); // 设置省略号位置
            }
            // The header row receives the listener as well, reporting item 0's model.
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(view -> mOnItemClickListener.onItemClick(view, model, position));
            }
        }
    }

    @Override
    public int getItemCount() {
        if (mInfoList == null)
            return 0;
        else
            return mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<LeaveInfoModel> listener) {
        this.mOnItemClickListener = listener;
    }

    public void setInfoList(List<LeaveInfoModel> infoList) {
        this.mInfoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * Appends into the list object given earlier, which changes the caller's list; if no list is
     * held yet, the given list is adopted as it is.
     */
    public void addInfoList(List<LeaveInfoModel> infoList) {
        if (this.mInfoList != null) {
            this.mInfoList.addAll(infoList);
        } else {
            this.mInfoList = infoList;
        }
        notifyDataSetChanged();
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    public void setShowFirstRow(boolean showFirstRow) {
        this.showFirstRow = showFirstRow;
    }

    /**
     * Captures the inflated layout's default appearance before any bind, since the header branch
     * overwrites the background and every column colour.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvContent1;
        TextView tvContent2;
        TextView tvContent3;
        TextView tvContent4;
        final Drawable defaultBackground;
        final ColorStateList defaultColor1;
        final ColorStateList defaultColor2;
        final ColorStateList defaultColor3;
        final ColorStateList defaultColor4;

        public ViewHolder(View itemView) {
            super(itemView);
            tvContent1 = itemView.findViewById(R.id.tvContent1);
            tvContent2 = itemView.findViewById(R.id.tvContent2);
            tvContent3 = itemView.findViewById(R.id.tvContent3);
            tvContent4 = itemView.findViewById(R.id.tvContent4);
            defaultBackground = itemView.getBackground();
            defaultColor1 = tvContent1.getTextColors();
            defaultColor2 = tvContent2.getTextColors();
            defaultColor3 = tvContent3.getTextColors();
            defaultColor4 = tvContent4.getTextColors();
        }
    }
}
