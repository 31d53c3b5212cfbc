/*
 * Binds leave-request records from StudentTodoListModel into the shared form-list card layout,
 * with a colored status badge, a title built from the applicant name, the place and type of leave,
 * the duration and a date range. Data arrives through setInfoList or addInfoList; each resets
 * noMoreFlag and redraws the whole list, and getItemCount reports zero until a list is set.
 * onBindViewHolder first turns each optional field into display text with "-" for a missing value,
 * then picks the badge from the status code, and finally overrides type, duration and dates for
 * vacation records. Taps go to the listener set with setOnItemClickListener.
 */
package com.brivavia.wisdom.ui.activity.student.leave.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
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
import com.blankj.utilcode.util.ConvertUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.leave.model.StudentTodoListModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class StudentTodoLeaveListAdapter
        extends RecyclerView.Adapter<StudentTodoLeaveListAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    private List<StudentTodoListModel> infoList;
    private RecyclerViewHolder.OnItemClickListener<StudentTodoListModel> mOnItemClickListener;
    private String mType = "academic_id";
    /**
     * Held for the caller through isNoMoreFlag and setNoMoreFlag; it is cleared whenever data is
     * set or appended.
     */
    private boolean noMoreFlag = false;

    public StudentTodoLeaveListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(
                R.layout.recycler_item_student_form_list, parent, false);
        return new ViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        try {
            final StudentTodoListModel info = infoList.get(position);
            // Each missing field becomes "-" so the strings composed below never show null; dates
            // go to the formatter only when present.
            String _type = EmptyUtil.isNullOrEmpty(info.getType()) ? "-" : info.getType();
            String _schoolType;
            // Only the exact string "0" counts as on campus; null, empty or any other value shows
            // the leaving-school label.
            if ("0".equals(info.getLeaveSchool())) {
                _schoolType = "校内";
            } else {
                _schoolType = "离校";
            }
            String _hour = EmptyUtil.isNullOrEmpty(info.getHour()) ? "-" : info.getHour();
            String _day = EmptyUtil.isNullOrEmpty(info.getDay()) ? "-" : info.getDay();
            // Timed fields are formatted to minutes, while day, leave-school and back-school
            // fields are formatted to the date only.
            String _startTime = EmptyUtil.isNullOrEmpty(info.getStartTime()) ? "-" :
                    TimeUtils.getTime2StringMultiType(info.getStartTime(), "yyyy-MM-dd HH:mm");
            String _endTime = EmptyUtil.isNullOrEmpty(info.getEndTime()) ? "-" :
                    TimeUtils.getTime2StringMultiType(info.getEndTime(), "yyyy-MM-dd HH:mm");
            String _startDay = EmptyUtil.isNullOrEmpty(info.getStartDay()) ? "-" :
                    TimeUtils.getTime2StringMultiType(info.getStartDay(), "yyyy-MM-dd");
            String _endDay = EmptyUtil.isNullOrEmpty(info.getEndDay()) ? "-" :
                    TimeUtils.getTime2StringMultiType(info.getEndDay(), "yyyy-MM-dd");
            String _regularName = EmptyUtil.isNullOrEmpty(info.getLeaveName()) ? "-" : info.getLeaveName();
            String _leaveSchoolDate = EmptyUtil.isNullOrEmpty(info.getLeaveSchoolDate()) ? "-" :
                    TimeUtils.getTime2StringMultiType(info.getLeaveSchoolDate(), "yyyy-MM-dd");
            String _backSchoolDate = EmptyUtil.isNullOrEmpty(info.getBackSchoolDate()) ? "-" :
                    TimeUtils.getTime2StringMultiType(info.getBackSchoolDate(), "yyyy-MM-dd");
            holder.tvMarkTop.setVisibility(View.VISIBLE);
            holder.clTopContent.setPadding(ConvertUtils.dp2px(10), ConvertUtils.dp2px(10), ConvertUtils.dp2px(10), 0);
            // Each branch sets text, color and background together, because a recycled holder
            // would otherwise keep the previous row's badge; a null or unknown status gets the
            // same badge as "2".
            if ("5".equals(info.getStatus())) {
                holder.tvMarkTop.setTextColor(ColorUtils.getColor(R.color.dialog_color4));
                holder.tvMarkTop.setText("审批通过");
                holder.tvMarkTop.setBackgroundResource(R.drawable.shape_card_mark_top_green);
            } else if ("4".equals(info.getStatus())) {
                holder.tvMarkTop.setTextColor(ColorUtils.getColor(R.color.dialog_color2));
                holder.tvMarkTop.setText("待销假");
                holder.tvMarkTop.setBackgroundResource(R.drawable.shape_card_mark_top_orange);
            } else if ("3".equals(info.getStatus())) {
                holder.tvMarkTop.setText("审批拒绝");
                holder.tvMarkTop.setTextColor(ColorUtils.getColor(R.color.dialog_color3));
                holder.tvMarkTop.setBackgroundResource(R.drawable.shape_card_mark_top_red);
            } else if ("2".equals(info.getStatus())) {
                holder.tvMarkTop.setText("待审批");
                holder.tvMarkTop.setTextColor(ColorUtils.getColor(R.color.dialog_main_color));
                holder.tvMarkTop.setBackgroundResource(R.drawable.shape_card_mark_top_blue);
            } else if ("1".equals(info.getStatus())) {
                holder.tvMarkTop.setText("待提交");
                holder.tvMarkTop.setTextColor(ColorUtils.getColor(R.color.dialog_color6));
                holder.tvMarkTop.setBackgroundResource(R.drawable.shape_card_mark_top_cyan);
            } else {
                holder.tvMarkTop.setText("待审批");
                holder.tvMarkTop.setTextColor(ColorUtils.getColor(R.color.dialog_main_color));
                holder.tvMarkTop.setBackgroundResource(R.drawable.shape_card_mark_top_blue);
            }
            // Measured only after this row's label is chosen, so the width matches this label;
            // UNSPECIFIED specs give the natural size of its text.
            holder.tvMarkTop.measure(0, 0);
            int markTopWidth = holder.tvMarkTop.getMeasuredWidth(); //系统重新测量宽度
            int markTopHeight = holder.tvMarkTop.getMeasuredHeight();
            String strTitle = context.getString(R.string.leave_item_title_server, info.getName());
            final SpannableString ss = new SpannableString(strTitle);
            // The first title line is indented by the badge width plus 5px and later lines not at
            // all, so the text starts past the badge.
            LeadingMarginSpan what = new LeadingMarginSpan.Standard(markTopWidth + 5, 0);
            ss.setSpan(what, 0, ss.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            holder.tvTitle.setText(ss);
            // With a multiplier of 0, each line's height becomes the extra alone: badge height
            // plus 5px, e.g. a 60px badge gives 65px lines, whatever the text size.
            holder.tvTitle.setLineSpacing(markTopHeight + 5, 0);
            holder.tvTitle.setTextSize(16);
            holder.ivEnter.setVisibility(View.GONE);
            holder.tvContent1.setVisibility(View.VISIBLE);
            // Shows place and type joined by " - ", e.g. the off-campus label followed by " - -"
            // when the type is missing.
            holder.tvContent1.setText(context.getString(R.string.leave_item_type, _schoolType + " - " + _type));
            holder.tvContent2.setVisibility(View.VISIBLE);
            // 时长
            if (!EmptyUtil.isNullOrEmpty(info.getHour())) {
                holder.tvContent2.setText(context.getString(R.string.leave_item_duration,
                        TimeUtils.getDayHourFormatByHour(ToolUtils.getIntParse(_hour))));
            } else {
                holder.tvContent2.setText(context.getString(R.string.leave_item_duration, _day + "天"));
            }
            holder.tvContent3.setVisibility(View.GONE);
            holder.ivSelect.setVisibility(View.GONE);
            holder.viewSplitLine.setVisibility(View.GONE);
            holder.rlBottomContent.setVisibility(View.VISIBLE);
            holder.ivCalender.setVisibility(View.VISIBLE);
            // A start time selects the timed range; otherwise the start and end days are shown,
            // e.g. "- 至 -" when both day fields are missing.
            if (!EmptyUtil.isNullOrEmpty(info.getStartTime())) {
                holder.tvLeft.setText(_startTime + " 至 " + _endTime);
            } else {
                holder.tvLeft.setText(_startDay + " 至 " + _endDay);
            }

            // Vacation records replace the earlier texts: the type without the place prefix, the
            // vacation name in place of the duration, and the leave and return school dates when
            // the start time is missing ("-").
            if ("假期".equals(info.getType())) {
                holder.tvContent1.setText(context.getString(R.string.leave_item_type, _type));
                holder.tvContent2.setText(context.getString(R.string.leave_school_item_vacation_name, _regularName));
                if ("-".equals(_startTime)) {
                    holder.tvLeft.setText(_leaveSchoolDate + " 至 " + _backSchoolDate);
                } else {
                    holder.tvLeft.setText(_startTime + " 至 " + _endTime);
                }
            }
            //整条item的点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(view, info, position);
                    }
                }
            });

        } catch (Exception e) {
            // Any exception during binding is printed and swallowed, and the row keeps whatever
            // was set before the failure.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return null == infoList ? 0 : infoList.size();
    }

    public void setInfoList(List<StudentTodoListModel> InfoList) {
        // Keeps the caller's list object itself, so later appends go into that same list.
        this.infoList = InfoList;
        noMoreFlag = false;
        notifyDataSetChanged();
    }

    public void addInfoList(List<StudentTodoListModel> InfoList) {
        if (this.infoList != null) {
            // Appends into the held list, or adopts the given one when none is held; passing null
            // while a list is held throws from addAll.
            this.infoList.addAll(InfoList);
        } else {
            this.infoList = InfoList;
        }
        noMoreFlag = false;
        // Redraws every row, not just the appended range.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<StudentTodoListModel> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(infoList);
    }

    public void setType(String type) {
        mType = type;
    }


    /**
     * 列表项布局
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

        public ViewHolder(View view) {
            super(view);
            clTopContent = (ConstraintLayout) view.findViewById(R.id.clTopContent);
            tvMarkTop = (TextView) view.findViewById(R.id.tvMarkTop);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            tvSubtitle = (TextView) view.findViewById(R.id.tvSubtitle);
            ivDelete = (ImageView) view.findViewById(R.id.ivDelete);
            tvContent1 = (TextView) view.findViewById(R.id.tvContent1);
            tvContent2 = (TextView) view.findViewById(R.id.tvContent2);
            tvContent3 = (TextView) view.findViewById(R.id.tvContent3);
            rlBottomContent = (RelativeLayout) view.findViewById(R.id.rlBottomContent);
            viewSplitLine = (View) view.findViewById(R.id.viewSplitLine);
            ivCalender = (ImageView) view.findViewById(R.id.ivCalender);
            ivSelect = (ImageView) view.findViewById(R.id.ivSelect);
            tvLeft = (TextView) view.findViewById(R.id.tvLeft);
            tvRight = (TextView) view.findViewById(R.id.tvRight);
            ivEnter = (ImageView) view.findViewById(R.id.ivEnter);
            llAction = (LinearLayout) view.findViewById(R.id.llAction);
        }
    }

    /**
     * Returns the value last set by setNoMoreFlag; it reads false again after any setInfoList or
     * addInfoList.
     */
    public boolean isNoMoreFlag() {
        return noMoreFlag;
    }

    public void setNoMoreFlag(boolean noMoreFlag) {
        this.noMoreFlag = noMoreFlag;
    }
}
