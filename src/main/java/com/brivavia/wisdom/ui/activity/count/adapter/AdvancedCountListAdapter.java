/*
 * Shows StudentInfoListModel rows as a two-column list: a name and a count. The first row is
 * styled as a header: its top line is visible, its text is gray and its background is light gray.
 * The last row uses the main color on white, and every other row uses the normal text color on
 * white. A tap on a row passes its model and position to the listener. Data is replaced or
 * appended through setInfoList and addInfoList, and each call refreshes all rows.
 */
package com.brivavia.wisdom.ui.activity.count.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.graduate.model.StudentInfoListModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

/**
 * 普通类统计RecyclerView的Adapter
 *
 */
public class AdvancedCountListAdapter extends RecyclerView.Adapter<AdvancedCountListAdapter.ViewHolder> {
    private RecyclerViewHolder.OnItemClickListener<StudentInfoListModel> mOnItemClickListener;

    private LayoutInflater inflater;
    private Context context;
    private List<StudentInfoListModel> infoList;
    private String mType = "academic_id";

    public AdvancedCountListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public AdvancedCountListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.recycler_item_advanced_academic_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AdvancedCountListAdapter.ViewHolder holder, final int position) {
        final StudentInfoListModel info = infoList.get(position);
        try {
            // The faculty name is preferred and the class name is the fallback. For example,
            // faculty "" and class "A1" shows "A1".
            holder.tvTitle.setText(EmptyUtil.isNullOrEmpty(info.getFacultyName()) ? info.getClassName() : info.getFacultyName());
            holder.tvSubtitle.setText(info.getCount());
            // The top line is hidden first so that a recycled holder that last showed row 0 does
            // not keep it. Only the position-0 branch turns it back on.
            holder.viewTopLine.setVisibility(View.GONE);
            // Position 0 is checked before the last position. A one-row list, where 0 == size - 1,
            // therefore gets the header style and not the last-row style.
            if (position == 0) {
                holder.viewTopLine.setVisibility(View.VISIBLE);
                holder.tvTitle.setTextColor(ColorUtils.getColor(R.color.dialog_item_right_gray));
                holder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.dialog_item_right_gray));
                holder.clContent.setBackgroundColor(ColorUtils.getColor(R.color.dialog_default_light_gray1));
            } else if (position == infoList.size() - 1) {
                holder.tvTitle.setTextColor(ColorUtils.getColor(R.color.dialog_main_color));
                holder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.dialog_main_color));
                holder.clContent.setBackgroundColor(ColorUtils.getColor(R.color.white));
            } else {
                // Every branch sets both text colors and the background, which is required because
                // holders are reused across positions.
                holder.tvTitle.setTextColor(ColorUtils.getColor(R.color.text_color1));
                holder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.text_color1));
                holder.clContent.setBackgroundColor(ColorUtils.getColor(R.color.white));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The click listener is attached outside the try, so a row stays clickable even if styling
        // threw. The position is captured at bind time, and each setInfoList or addInfoList call
        // rebinds everything, which keeps it current. The listener field is read at click time, so
        // a listener set after binding still receives taps.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, info, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A list that was never set yields zero rows.
        return infoList == null ? 0 : infoList.size();
    }

    /**
     * Holds the caller's list object itself rather than a copy.
     */
    public void setInfoList(List<StudentInfoListModel> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * Appends into the currently held list, which mutates the caller's earlier list, or adopts the
     * new list when none is held. The argument must be non-null if a list is already held.
     */
    public void addInfoList(List<StudentInfoListModel> infoList) {
        if (this.infoList != null) {
            this.infoList.addAll(infoList);
        } else {
            this.infoList = infoList;
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<StudentInfoListModel> listener) {
        mOnItemClickListener = listener;
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(infoList);
    }

    public void setType(String mType) {
        this.mType = mType;
    }

    /**
     * Looks up the views of recycler_item_advanced_academic_list once per inflation.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout clContent;
        TextView tvTitle;
        TextView tvSubtitle;
        View viewTopLine;

        public ViewHolder(View itemView) {
            super(itemView);
            clContent = itemView.findViewById(R.id.clContent);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvSubtitle = itemView.findViewById(R.id.tvSubtitle);
            viewTopLine = itemView.findViewById(R.id.viewTopLine);
        }
    }
}
