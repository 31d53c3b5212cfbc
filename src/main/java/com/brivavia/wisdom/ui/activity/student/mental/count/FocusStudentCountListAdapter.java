/*
 * Lists students as rows of up to four text columns, and can turn the first row into a
 * column-header row. Each ViewHolder records its views' background and text colors when it is
 * created. Binding restores those for data rows, so a holder reused from the header row loses the
 * gray header styling. Student names pass through JUtils.hideStudentName before display, and empty
 * fields show a dash. Rows come from setInfoList or addInfoList, and a row tap reports its model
 * and position to the listener, if one was set when the row was bound.
 */
package com.brivavia.wisdom.ui.activity.student.mental.count;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.mental.model.FocusStudentInfoModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class FocusStudentCountListAdapter extends RecyclerView.Adapter<FocusStudentCountListAdapter.ViewHolder> {

    private final Context mContext;
    private List<FocusStudentInfoModel> mInfoList;
    private final LayoutInflater mInflater;
    /**
     * Tap callback, attached to rows only at bind time. Setting it after rows are bound has no
     * effect on them until they are bound again.
     */
    protected RecyclerViewHolder.OnItemClickListener<FocusStudentInfoModel> mOnItemClickListener;
    /**
     * When true, position 0 is drawn as the header, so the model at index 0 is never displayed.
     * The setter does not notify, so a change shows only on the next bind.
     */
    private boolean showFirstRow = true;

    public FocusStudentCountListAdapter(Context context) {

        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.recycler_item_student_status3, parent, false);
        return new ViewHolder(v);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // getItemCount returns zero while the list is null, so a bind happens only with a list. A
        // null element skips all binding, leaving the holder showing the row it last displayed.
        final FocusStudentInfoModel info = mInfoList.get(position);

        if (info != null) {
            // Padding values are pixels: 10 left, 20 top and bottom, none on the right.
            holder.itemView.setPadding(10, 20, 0, 20);

            if (position == 0 && showFirstRow) {
                holder.itemView.setBackground(new ColorDrawable(ColorUtils.getColor(R.color.gray10)));
                holder.tvContent1.setText("学生名称");
                holder.tvContent2.setText("学号");
                holder.tvContent3.setText("状态说明");
                // The fourth header cell is blank, and its color is never changed, so the
                // ViewHolder keeps no default for it.
                holder.tvContent4.setText("");
                holder.tvContent1.setTextColor(ColorUtils.getColor(R.color.gray2));
                holder.tvContent2.setTextColor(ColorUtils.getColor(R.color.gray2));
                holder.tvContent3.setTextColor(ColorUtils.getColor(R.color.gray2));
            } else {
                // Putting back the colors captured at creation undoes header styling on a holder
                // that last showed position 0.
                holder.itemView.setBackground(holder.defaultBackground);
                holder.tvContent1.setTextColor(holder.defaultTextColors1);
                holder.tvContent2.setTextColor(holder.defaultTextColors2);
                holder.tvContent3.setTextColor(holder.defaultTextColors3);
                // A null or empty name becomes an empty string before masking, so hideStudentName
                // never receives null.
                String realName = EmptyUtil.isNullOrEmpty(info.getRealname()) ? "" : info.getRealname();
                String studentName = JUtils.hideStudentName(realName);
                holder.tvContent1.setText(studentName);
                // Columns two to four fall back to a dash when their value is null or empty.
                holder.tvContent2.setText(EmptyUtil.isNullOrEmpty(info.getResult_dictText()) ? "-" : info.getResult_dictText());

                holder.tvContent3.setText(EmptyUtil.isNullOrEmpty(info.getToHelpTaskTotal()) ? "-" : info.getToHelpTaskTotal());
                holder.tvContent4.setText(EmptyUtil.isNullOrEmpty(info.getDoneHelpTaskTotal()) ? "-" : info.getDoneHelpTaskTotal());
            }

            if (mOnItemClickListener != null) {
                // The header row is clickable too. A tap on it reports the index-0 model with
                // position 0.
                holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(v, info, position));
            }
        }
    }

    @Override
    public int getItemCount() {

        return mInfoList == null ? 0 : mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<FocusStudentInfoModel> itemClickListener) {

        mOnItemClickListener = itemClickListener;
    }

    public void setInfoList(List<FocusStudentInfoModel> list) {

        mInfoList = list;

        notifyDataSetChanged();
    }

    /**
     * Appends into the list already held, which is the caller's own object from an earlier call,
     * so that list grows as well. With nothing held, the given list is adopted directly. Passing
     * null while rows exist makes addAll throw.
     */
    public void addInfoList(List<FocusStudentInfoModel> list) {

        if (mInfoList != null) {

            mInfoList.addAll(list);
        } else {

            mInfoList = list;
        }
        notifyDataSetChanged();
    }

    /**
     * True when no list is set or it has no elements. The count includes the index-0 model even
     * when it is shown as the header.
     */
    public boolean isDataSourceEmpty() {

        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    public void setShowFirstRow(boolean showFirstRow) {
        this.showFirstRow = showFirstRow;
    }

    /**
     * Caches the row views and takes a snapshot of their look as inflated, before any bind changes
     * it.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout llListBackground;

        TextView tvContent1, tvContent2, tvContent3, tvContent4;

        final Drawable defaultBackground;

        final ColorStateList defaultTextColors1, defaultTextColors2, defaultTextColors3;

        public ViewHolder(View itemView) {

            super(itemView);

            llListBackground = itemView.findViewById(R.id.llListBackground);
            tvContent1 = itemView.findViewById(R.id.tvContent1);
            tvContent2 = itemView.findViewById(R.id.tvContent2);
            tvContent3 = itemView.findViewById(R.id.tvContent3);
            tvContent4 = itemView.findViewById(R.id.tvContent4);

            // These values are captured here, before any bind, so they reflect the layout's own
            // styling. Captured later, they could record the header styling instead.
            defaultBackground = itemView.getBackground();
            defaultTextColors1 = tvContent1.getTextColors();
            defaultTextColors2 = tvContent2.getTextColors();
            defaultTextColors3 = tvContent3.getTextColors();
        }
    }
}
