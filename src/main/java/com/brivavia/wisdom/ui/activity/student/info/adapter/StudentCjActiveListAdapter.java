/*
 * Lists StudentBaseInfo.ZhcjypjsjList entries using the shared
 * recycler_item_student_action_form_list row layout. Each row shows getZymc as its title and two
 * labelled lines for getXn and getXqm, with the value part tinted by a foreground color span. The
 * remaining content lines and the bottom bar are hidden. A tap forwards the entry and its position
 * to the listener set through setOnItemClickListener, if any. Data arrives through setInfoList or
 * addInfoList, each of which rebinds all rows.
 */
package com.brivavia.wisdom.ui.activity.student.info.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.info.model.StudentBaseInfo;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class StudentCjActiveListAdapter extends RecyclerView.Adapter<StudentCjActiveListAdapter.ViewHolder> {
    private List<StudentBaseInfo.ZhcjypjsjList> mInfoList;

    protected RecyclerViewHolder.OnItemClickListener<StudentBaseInfo.ZhcjypjsjList> mOnItemClickListener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View holder = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_student_action_form_list, parent, false);
        return new ViewHolder(holder);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Positions come from RecyclerView and stay below getItemCount, so the list is non-null
        // here.
        StudentBaseInfo.ZhcjypjsjList info = mInfoList.get(position);
        Context context = holder.itemView.getContext();
        try {
            holder.tvTitle.setText(ToolUtils.getEmptyCheck(info.getZymc()));

            SpannableStringBuilder builder = null;
            int color = ColorUtils.getColor(R.color.dialog_default_content_color);
            // One span object is created per bind and applied to both labelled lines.
            ForegroundColorSpan mSpan = new ForegroundColorSpan(color);

            builder = new SpannableStringBuilder();
            builder.append("所属学年: " + ToolUtils.getEmptyCheck(info.getXn()));
            // The label plus ": " takes six characters, so index 5 is the trailing space. The span
            // therefore tints the space and the value. For a value "abc", the text has length 9
            // and the span covers indices 5 to 9.
            builder.setSpan(mSpan, 5, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvContent1.setText(builder);

            builder = new SpannableStringBuilder();
            builder.append("所属学期: " + ToolUtils.getEmptyCheck(info.getXqm()));
            builder.setSpan(mSpan, 5, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvContent2.setText(builder);

            // These are set inside the try block, so an exception in the text steps above leaves
            // them at whatever visibility the recycled holder last had.
            holder.tvContent3.setVisibility(View.GONE);
            holder.tvContent4.setVisibility(View.GONE);
            holder.rlBottomContent.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Set outside the try block, so taps still work when filling the text failed. The info and
        // position captured here stay current because every list change in this adapter goes
        // through notifyDataSetChanged, which rebinds the row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, info, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (mInfoList == null) {
            return 0;
        }
        return this.mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<StudentBaseInfo.ZhcjypjsjList> listener) {
        this.mOnItemClickListener = listener;
    }

    public void setInfoList(List<StudentBaseInfo.ZhcjypjsjList> infoList) {
        this.mInfoList = infoList;
        this.notifyDataSetChanged();
    }

    /**
     * Appends into the held list, or adopts the given list when none is held. Passing null while a
     * list is held makes addAll throw NullPointerException.
     */
    public void addInfoList(List<StudentBaseInfo.ZhcjypjsjList> infoList) {
        if (this.mInfoList != null) {
            this.mInfoList.addAll(infoList);
        } else {
            this.mInfoList = infoList;
        }
        this.notifyDataSetChanged();
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    /**
     * Holds every view of the shared row layout. This adapter writes only to tvTitle, tvContent1
     * to tvContent4 and rlBottomContent.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout clTopContent;
        TextView tvTitle, tvSubtitle;
        ImageView ivDelete;

        TextView tvContent1, tvContent2, tvContent3, tvContent4, tvContent5, tvContent6;

        RelativeLayout rlBottomContent;
        TextView tvLeft;
        ImageView ivSelect;

        LinearLayout llActionContent;
        TextView tvAction1, tvAction2;

        public ViewHolder(View holder) {
            super(holder);
            clTopContent = holder.findViewById(R.id.clTopContent);
            tvTitle = holder.findViewById(R.id.tvTitle);
            tvSubtitle = holder.findViewById(R.id.tvSubtitle);
            ivDelete = holder.findViewById(R.id.ivDelete);

            tvContent1 = holder.findViewById(R.id.tvContent1);
            tvContent2 = holder.findViewById(R.id.tvContent2);
            tvContent3 = holder.findViewById(R.id.tvContent3);
            tvContent4 = holder.findViewById(R.id.tvContent4);
            tvContent5 = holder.findViewById(R.id.tvContent5);
            tvContent6 = holder.findViewById(R.id.tvContent6);

            rlBottomContent = holder.findViewById(R.id.rlBottomContent);
            tvLeft = holder.findViewById(R.id.tvLeft);
            ivSelect = holder.findViewById(R.id.ivSelect);

            llActionContent = holder.findViewById(R.id.llActionContent);
            tvAction1 = holder.findViewById(R.id.tvAction1);
            tvAction2 = holder.findViewById(R.id.tvAction2);
        }
    }
}
