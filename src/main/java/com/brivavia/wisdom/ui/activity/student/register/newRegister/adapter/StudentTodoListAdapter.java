/*
 * Renders a list of RegisterStudentTodoModel items as cards in a RecyclerView and passes taps to
 * an optional listener. Each bind shows a status badge chosen from readFlag ("待处理" when it is "0",
 * otherwise "已完成"). It then indents the first title line by the badge's measured width so the
 * title flows beside the badge, and shows the send time at the bottom-left. The list is supplied
 * or extended through setInfoList and addInfoList, and each of these redraws every row.
 */
package com.brivavia.wisdom.ui.activity.student.register.newRegister.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.LeadingMarginSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.model.RegisterStudentTodoModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class StudentTodoListAdapter extends RecyclerView.Adapter<StudentTodoListAdapter.ViewHolder> {

    /**
     * Held by reference: setInfoList keeps the caller's list and addInfoList appends into it, so
     * changes made to that list elsewhere appear on the next redraw.
     */
    private List<RegisterStudentTodoModel> infoList;
    private LayoutInflater inflater;

    /**
     * Optional; while it is null, tapping a row does nothing.
     */
    private RecyclerViewHolder.OnItemClickListener<RegisterStudentTodoModel> mOnItemClickListener;
    private Context context;
    private String mType = "academic_id";

    public StudentTodoListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.recycler_item_student_form_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        try {
            // Visibility, text and badge style are set on every bind because holders are recycled
            // and would otherwise keep a previous item's state.
            final RegisterStudentTodoModel info = infoList.get(position);
            holder.tvMarkTop.setVisibility(View.VISIBLE);

            holder.clTopContent.setPadding(ConvertUtils.dp2px(10), ConvertUtils.dp2px(10), ConvertUtils.dp2px(10), 0);

            // A null readFlag fails this check, so it is shown with the completed badge.
            if ("0".equals(info.getReadFlag())) {
                holder.tvMarkTop.setText("待处理");
                holder.tvMarkTop.setTextColor(ColorUtils.getColor(R.color.dialog_color4));
                holder.tvMarkTop.setBackgroundResource(R.drawable.shape_card_mark_top_green);
            } else {
                holder.tvMarkTop.setTextColor(ColorUtils.getColor(R.color.dialog_main_color));
                holder.tvMarkTop.setText("已完成");
                holder.tvMarkTop.setBackgroundResource(R.drawable.shape_card_mark_top_blue);
            }

            // 计算MarkTop宽度
            holder.tvMarkTop.measure(0, 0);
            int markTopWidth = holder.tvMarkTop.getMeasuredWidth();
            // 计算MarkTop高度
            int spanSize = holder.tvMarkTop.getMeasuredHeight() + 5;
            SpannableString spannableString = new SpannableString(info.getTitle());
            // 设置文字左边距
            spannableString.setSpan(new LeadingMarginSpan.Standard(markTopWidth + 5, 0), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            holder.tvTitle.setText(spannableString);
            // 设置行间距
            holder.tvTitle.setLineSpacing(spanSize, 0);
            // The unit is sp, the TextView default.
            holder.tvTitle.setTextSize(16);

            // Only the badge, the title and the bottom row with the calendar icon and time stay
            // visible; the layout's other sections are hidden.
            holder.ivEnter.setVisibility(View.GONE);
            holder.tvContent1.setVisibility(View.GONE);
            holder.tvContent2.setVisibility(View.GONE);
            holder.tvContent3.setVisibility(View.GONE);
            holder.ivSelect.setVisibility(View.GONE);
            holder.viewSplitLine.setVisibility(View.GONE);
            holder.rlBottomContent.setVisibility(View.VISIBLE);
            holder.ivCalender.setVisibility(View.VISIBLE);


            // A send time that EmptyUtil reports as null or empty becomes "", so the TextView
            // never receives null.
            holder.tvLeft.setText(EmptyUtil.isNullOrEmpty(info.getSendTime()) ? "" : info.getSendTime());
            holder.tvRight.setVisibility(View.GONE);

            // A switch on a null String throws NullPointerException, so null is mapped to ""
            // first. Flags other than "0", "1" and "2" leave tvRight with whatever colour the
            // recycled view last had.
            switch (info.getReadFlag() == null ? "" : info.getReadFlag()) {
                case "0":
                    holder.tvRight.setTextColor(ColorUtils.getColor(R.color.item_blue));
                    break;
                case "1":
                    holder.tvRight.setTextColor(ColorUtils.getColor(R.color.item_green));
                    break;
                case "2":
                    holder.tvRight.setTextColor(ColorUtils.getColor(R.color.item_green));
                    break;
            }

            // The listener captures info and the position from this bind; the lint warning about
            // keeping that parameter is suppressed on the method.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, info, position);
                    }
                }
            });
        } catch (Exception e) {
            // Any exception while binding, such as a null title reaching the SpannableString
            // constructor, is printed, and the row stays as far as it was bound.
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return infoList == null ? 0 : infoList.size();
    }

    /**
     * Replaces the whole list and redraws every row.
     */
    public void setInfoList(List<RegisterStudentTodoModel> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * Appends the new items into the held list, which mutates the list given to setInfoList, or
     * adopts the argument when no list is held. When a list is already held, a null argument makes
     * addAll throw.
     */
    public void addInfoList(List<RegisterStudentTodoModel> infoList) {
        if (this.infoList != null) {
            this.infoList.addAll(infoList);
        } else {
            this.infoList = infoList;
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<RegisterStudentTodoModel> itemClickListener) {
        this.mOnItemClickListener = itemClickListener;
    }

    /**
     * Answers through EmptyUtil.isNullOrEmpty on the held list, which stays null until setInfoList
     * or addInfoList is called.
     */
    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(infoList);
    }

    public void setType(String mType) {
        this.mType = mType;
    }

    /**
     * Looks up each sub-view of recycler_item_student_form_list once per inflated row, so binding
     * does not search the view tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout clTopContent;
        TextView tvMarkTop;
        TextView tvTitle;
        TextView tvSubtitle;
        ImageView ivDelete;
        TextView tvContent1;
        TextView tvContent2;
        TextView tvContent3;

        RelativeLayout rlBottomContent;
        View viewSplitLine;
        ImageView ivCalender;
        ImageView ivSelect;
        TextView tvLeft;
        TextView tvRight;

        ImageView ivEnter;
        LinearLayout llAction;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            clTopContent = itemView.findViewById(R.id.clTopContent);
            tvMarkTop = itemView.findViewById(R.id.tvMarkTop);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvSubtitle = itemView.findViewById(R.id.tvSubtitle);
            ivDelete = itemView.findViewById(R.id.ivDelete);
            tvContent1 = itemView.findViewById(R.id.tvContent1);
            tvContent2 = itemView.findViewById(R.id.tvContent2);
            tvContent3 = itemView.findViewById(R.id.tvContent3);

            rlBottomContent = itemView.findViewById(R.id.rlBottomContent);
            viewSplitLine = itemView.findViewById(R.id.viewSplitLine);
            ivCalender = itemView.findViewById(R.id.ivCalender);
            ivSelect = itemView.findViewById(R.id.ivSelect);
            tvLeft = itemView.findViewById(R.id.tvLeft);
            tvRight = itemView.findViewById(R.id.tvRight);

            ivEnter = itemView.findViewById(R.id.ivEnter);
            llAction = itemView.findViewById(R.id.llAction);
        }
    }
}
