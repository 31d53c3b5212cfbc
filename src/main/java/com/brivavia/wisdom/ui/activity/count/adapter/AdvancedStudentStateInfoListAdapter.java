/*
 * Renders a three-column student table showing name, birthplace and dormitory. While showFirstRow
 * is true, position 0 is drawn as a header with fixed column labels, gray text and a gray
 * background. The model at index 0 is not displayed in that case, but it must be non-null for the
 * header to be drawn. Every other row shows its model's fields, and the holder's original
 * background is restored so that header styling never leaks into a reused row. An item click
 * passes the model and position to the listener.
 */
package com.brivavia.wisdom.ui.activity.count.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.count.model.StudentInfoModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

/**
 * 高级统计-查看学生RecyclerView的Adapter
 *
 */
public class AdvancedStudentStateInfoListAdapter extends RecyclerView.Adapter<AdvancedStudentStateInfoListAdapter.ViewHolder> {
    protected RecyclerViewHolder.OnItemClickListener<StudentInfoModel> mOnItemClickListener;

    private final Context mContext;
    private final LayoutInflater mInflater;
    private List<StudentInfoModel> mInfoList;
    /**
     * Defaults to true, so the first entry becomes the header unless a caller turns it off.
     */
    private boolean showFirstRow = true;

    public AdvancedStudentStateInfoListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.recycler_item_student_status, parent, false);
        return new AdvancedStudentStateInfoListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final StudentInfoModel info = mInfoList.get(position);
        // A null entry skips binding entirely, so its holder keeps whatever the previous binding
        // drew.
        if (info != null) {
            // Padding is in raw pixels, not dp.
            holder.itemView.setPadding(10, 20, 0, 20);

            // The cast requires tvContent2's parent to be a LinearLayout. The weight of 0.3 is
            // written into its existing params object on every bind.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.tvContent2.getLayoutParams();
            params.weight = 0.3f;

            // setShowFirstRow does not refresh the list, so the flag only affects rows bound after
            // it changes.
            if (position == 0 && showFirstRow) {
                holder.itemView.setBackground(new ColorDrawable(ColorUtils.getColor(R.color.gray10)));
                holder.tvContent1.setText("学生名称");
                holder.tvContent2.setText("生源地");
                holder.tvContent3.setText("宿舍");
                holder.tvContent1.setTextColor(ColorUtils.getColor(R.color.gray2));
                holder.tvContent2.setTextColor(ColorUtils.getColor(R.color.gray2));
                holder.tvContent3.setTextColor(ColorUtils.getColor(R.color.gray2));
            } else {
                // This restores the background captured when the holder was created, undoing the
                // header's gray if this holder last showed row 0.
                holder.itemView.setBackground(holder.defaultBackground);
                holder.tvContent1.setText(ToolUtils.getEmptyCheck(info.getName()));
                holder.tvContent2.setText(ToolUtils.getEmptyCheck(info.getBirthPlace()));
                holder.tvContent3.setText(ToolUtils.getEmptyCheck(info.getDormitoryName()));
                // The column texts are capped at two lines with a trailing ellipsis, so long
                // values do not grow the row.
                holder.tvContent2.setMaxLines(2);
                holder.tvContent2.setEllipsize(TextUtils.TruncateAt.END);
                holder.tvContent3.setMaxLines(2);
                holder.tvContent3.setEllipsize(TextUtils.TruncateAt.END);
                holder.tvContent1.setTextColor(ColorUtils.getColor(R.color.text_color1));
                holder.tvContent2.setTextColor(ColorUtils.getColor(R.color.text_color1));
                holder.tvContent3.setTextColor(ColorUtils.getColor(R.color.text_color1));
            }

            // The listener is attached only if it is non-null at bind time, so set it before rows
            // are bound. The header row is clickable too and passes the model at index 0.
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(view -> {
                    mOnItemClickListener.onItemClick(view, info, position);
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // A list that was never set yields zero rows.
        return mInfoList == null ? 0 : mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<StudentInfoModel> listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Holds the caller's list object itself and redraws every row.
     */
    public void setInfoList(List<StudentInfoModel> infoList) {
        this.mInfoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * Appends into the held list, which mutates the caller's earlier list, or adopts the given
     * list when none is held. The argument must be non-null while a list is held.
     */
    public void addInfoList(List<StudentInfoModel> infoList) {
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

    public void setShowFirstRow(boolean showFirstRow) {
        this.showFirstRow = showFirstRow;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvContent1;
        TextView tvContent2;
        TextView tvContent3;
        /**
         * Captured from the inflated layout before any bind changes it, so it is the background
         * the layout itself defines.
         */
        final Drawable defaultBackground;

        public ViewHolder(View itemView) {
            super(itemView);
            defaultBackground = itemView.getBackground();
            tvContent1 = itemView.findViewById(R.id.tvContent1);
            tvContent2 = itemView.findViewById(R.id.tvContent2);
            tvContent3 = itemView.findViewById(R.id.tvContent3);
        }
    }
}
