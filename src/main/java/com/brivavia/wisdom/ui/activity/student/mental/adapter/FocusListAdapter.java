/*
 * Shows students under mental-health focus as RecyclerView rows. Each row holds a masked name and
 * student number, faculty, class, a colour-coded focus level, and times chosen by the list type
 * set through setType. A separate mode string, set by setSelectType, turns on multi-select: in
 * "select" mode a tap flips the row's isSelect flag, recounts with checkSelection, calls the item
 * listener and redraws the list. Selection state lives on the CheckDetailModel objects themselves,
 * and getAllSelected, getAllSelectIds and getSelectCount read it back. A second listener receives
 * taps on each row's right-hand button.
 */
package com.brivavia.wisdom.ui.activity.student.mental.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.blankj.utilcode.util.ConvertUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.mental.model.CheckDetailModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 心理健康专注人员列表
 */
public class FocusListAdapter extends RecyclerView.Adapter<FocusListAdapter.ViewHolder> {

    /**
     * Row data, null until setInfoList or addInfoList supplies a list. Per-row selection is stored
     * in the isSelect flag of these entries, not in the adapter.
     */
    private List<CheckDetailModel> mInfoList;
    // list dolist select select_none
    private String mSelectType = "list";
    // 选中数量
    private int mSelectCount = 0;
    /**
     * Receives taps on the row's right-hand button (tvRight), separately from taps on the whole
     * row.
     */
    private RecyclerViewHolder.OnItemClickListener<CheckDetailModel> mItemActionClickListener;
    private Context mContext;
    private final LayoutInflater mInflater;
    private RecyclerViewHolder.OnItemClickListener<CheckDetailModel> mItemClickListener;
    /**
     * Picks which time fields a row shows: "ReadyHelp", one of the three focus-list values, or
     * anything else, including the default "list".
     */
    private String mType = "list";

    public FocusListAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.recycler_item_student_form_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final CheckDetailModel info = mInfoList.get(position);
        // Holders are recycled, so each bind resets every view property. If anything in this block
        // throws, the exception is printed and the rest of the block is skipped, but the row click
        // listener and the select icon below are still set.
        try {
            holder.clTopContent.setPadding(ConvertUtils.dp2px(10),
                    ConvertUtils.dp2px(10),
                    ConvertUtils.dp2px(10),
                    0);

            // A missing name or student number falls back to "-" before JUtils masks it, and the
            // two are joined as name(number).
            String realName = EmptyUtil.isNullOrEmpty(info.getRealname()) ? "-" : info.getRealname();
            String stuNumber = EmptyUtil.isNullOrEmpty(info.getStuNumber()) ? "-" : info.getStuNumber();

            holder.tvTitle.setText(JUtils.hideStudentName(realName) + "(" + JUtils.hideStudentNo(stuNumber) + ")");

            holder.tvTitle.setTextColor(ColorUtils.getColor(R.color.black));
            holder.clTopContent.setBackgroundColor(ColorUtils.getColor(R.color.white));
            holder.tvSubtitle.setVisibility(View.VISIBLE);
            holder.ivDelete.setVisibility(View.GONE);

            holder.viewSplitLine.setVisibility(View.GONE);
            // A missing faculty or class shows as empty text rather than "-", and the class line
            // may wrap to as many as 20 lines.
            holder.tvContent1.setText(mContext.getString(R.string.major_edit_major_info,
                    EmptyUtil.isNullOrEmpty(info.getFacultyId_dictText()) ? "" : info.getFacultyId_dictText()));
            holder.tvContent2.setText(mContext.getString(R.string.major_edit_class_info,
                    EmptyUtil.isNullOrEmpty(info.getClassesId_dictText()) ? "" : info.getClassesId_dictText()));
            holder.tvContent2.setMaxLines(20);
            String focusLevel;
            // A missing level is shown as "-" and falls into the blue branch below.
            if (EmptyUtil.isNullOrEmpty(info.getGradeLevel_dictText())) {
                focusLevel = "-";
            } else {
                focusLevel = info.getGradeLevel_dictText();
            }
            SpannableString mSpan = new SpannableString(mContext.getString(R.string.mental_health_focus_level_item, focusLevel));
            // Each branch colours only the last two characters of the formatted line: "一般" is
            // yellow, "较高" orange, "最高" red, and any other value, including "-", blue.
            if ("一般".equals(focusLevel)) {
                mSpan.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.item_yellow)), mSpan.length() - 2, mSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if ("较高".equals(focusLevel)) {
                mSpan.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.item_orange)), mSpan.length() - 2, mSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if ("最高".equals(focusLevel)) {
                mSpan.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.item_red)), mSpan.length() - 2, mSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                mSpan.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.item_blue)), mSpan.length() - 2, mSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
            holder.tvContent3.setText(mSpan);

            // ReadyHelp rows put the upload time in tvContent4 and the task deadline in tvLeft.
            // Both times are reformatted from "yyyy-MM-dd HH:mm:ss" to "yyyy-MM-dd HH:mm", which
            // drops the seconds.
            if ("ReadyHelp".equals(mType)) {
                // 预备帮扶
                String createTime = "";
                if (!EmptyUtil.isNullOrEmpty(info.getCreateTime())) {
                    createTime = TimeUtils.getTime2String(info.getCreateTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");
                }
                holder.tvContent4.setText(mContext.getString(R.string.mental_health_upload_time_item,
                        createTime));
                holder.tvContent4.setVisibility(View.VISIBLE);
                // 任务截止时间
                String endTaskTime = "-";
                // With no deadline the text keeps "-", while a missing creation time above leaves
                // its text empty.
                if (!EmptyUtil.isNullOrEmpty(info.getTaskEndTime())) {
                    endTaskTime = TimeUtils.getTime2String(info.getTaskEndTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");
                }
                SpannableString mSpan2 = new SpannableString(mContext.getString(R.string.mental_health_task_end_time_item,
                        endTaskTime));
                // The red span starts at index 7, so the first seven characters of the formatted
                // deadline line keep the default colour and everything from the eighth character
                // on is red.
                mSpan2.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.item_red)), 7, mSpan2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tvLeft.setText(mSpan2);
            } else if ("focusList".equals(mType) || "countFocusList".equals(mType)
                    || "classDoneFocusList".equals(mType)) {
                // Focus-list variants put the time the student entered focus in tvContent4 and
                // move the upload time to tvLeft. The focus time is parsed by
                // getTime2StringMultiType, not with a fixed input pattern.
                holder.tvContent4.setText(mContext.getString(R.string.mental_health_move_focus_time_item,
                        EmptyUtil.isNullOrEmpty(info.getFocusTime()) ? "" :
                                TimeUtils.getTime2StringMultiType(info.getFocusTime(), "yyyy-MM-dd HH:mm")));
                holder.tvContent4.setVisibility(View.VISIBLE);

                String createTime = "";
                if (!EmptyUtil.isNullOrEmpty(info.getCreateTime())) {
                    createTime = TimeUtils.getTime2String(info.getCreateTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");
                }
                holder.tvLeft.setText(mContext.getString(R.string.mental_health_upload_time_item,
                        createTime));
            } else {
                // All other types show only the upload time, in tvLeft, and hide tvContent4.
                String createTime = "";
                if (!EmptyUtil.isNullOrEmpty(info.getCreateTime())) {
                    createTime = TimeUtils.getTime2String(info.getCreateTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");
                }
                holder.tvLeft.setText(mContext.getString(R.string.mental_health_upload_time_item,
                        createTime));
                holder.tvContent4.setVisibility(View.GONE);
            }

            // Every row shows the bottom bar with its right-hand button hidden, and the button's
            // colour, padding and background are set the same way in every mode.
            holder.rlBottomContent.setVisibility(View.VISIBLE);
            holder.tvRight.setVisibility(View.GONE);
            holder.tvSubtitle.setVisibility(View.GONE);
            holder.tvRight.setTextColor(ColorUtils.getColor(R.color.white));
            holder.tvRight.setPadding(ConvertUtils.dp2px(8),
                    ConvertUtils.dp2px(4),
                    ConvertUtils.dp2px(8),
                    ConvertUtils.dp2px(4));
            holder.tvRight.setBackgroundResource(R.drawable.selector_btn2);

            // The action listener field is read when the button is tapped, not at bind time, so a
            // listener registered later still receives taps.
            holder.tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemActionClickListener != null) {
                        mItemActionClickListener.onItemClick(v, info, position);
                    }
                }
            });

            // Only "select" shows the check icon. "list", "dolist", "select_none" and unknown
            // values leave it hidden.
            switch (mSelectType) {
                case "list":
                    holder.ivSelect.setVisibility(View.GONE);
                    break;
                case "dolist":
                    holder.ivSelect.setVisibility(View.GONE);
                    break;
                case "select":
                    holder.tvRight.setVisibility(View.GONE);
                    holder.ivSelect.setVisibility(View.VISIBLE);
                    break;
                case "select_none":
                    holder.ivSelect.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // The row listener is attached only if one is registered when the row binds.
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                // In select mode the flag is toggled and the count redone before the listener
                // runs, so the listener already sees the new getSelectCount and isSelectAll. The
                // full redraw afterwards updates the check icons. Example: with three rows and one
                // selected, tapping an unselected row makes the count 2.
                if ("select".equals(mSelectType)) {
                    info.setSelect(!info.isSelect());
                    // 计算选中
                    checkSelection();
                    mItemClickListener.onItemClick(v, info, position);
                    notifyDataSetChanged();
                } else {
                    mItemClickListener.onItemClick(v, info, position);
                }
            });
        }

        // The icon follows the stored flag on every bind, so the redraw after a toggle is what
        // swaps ic_option_normal for ic_option.
        if (info.isSelect()) {
            holder.ivSelect.setImageResource(R.drawable.ic_option);
        } else {
            holder.ivSelect.setImageResource(R.drawable.ic_option_normal);
        }
    }

    /**
     * 刷新
     */
    public void addInfoList(List<CheckDetailModel> infos) {
        // A null or empty current list is replaced by the caller's list object, so later changes
        // to that list also show here. Otherwise the items are appended.
        if (EmptyUtil.isNullOrEmpty(mInfoList)) {
            mInfoList = infos;
        } else {
            mInfoList.addAll(infos);
        }
        notifyDataSetChanged();

    }

    /**
     * 刷新
     */
    public void setInfoList(List<CheckDetailModel> infoList) {
        mInfoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * 设置列表类型
     */
    public void setType(String type) {
        // A new type rebinds every row, so the time fields follow the matching branch in
        // onBindViewHolder.
        mType = type;
        notifyDataSetChanged();
    }

    /**
     * 是否全选
     */
    public boolean isSelectAll() {
        // mSelectCount changes only in checkSelection, so this answer is current only after
        // checkSelection has run on the present list, and mInfoList must be non-null.
        return mSelectCount == mInfoList.size();
    }

    /**
     * 设置是否可多选
     */
    public void setSelectType(String selectType) {
        // Changing the mode redraws all rows so the check icon matches it. Existing isSelect flags
        // are kept.
        mSelectType = selectType;
        notifyDataSetChanged();

    }

    /**
     * 更新某项
     */
    public void updateSelect(List<CheckDetailModel> infoList, int position) {
        // Swaps the list reference without a redraw and without recounting selections.
        mInfoList = infoList;
    }

    /**
     * 计算选中数量
     */
    public void checkSelection() {
        // Counts from scratch rather than adding or subtracting one, so the total stays right even
        // when flags were changed outside the adapter.
        int count = 0;
        for (CheckDetailModel info : mInfoList) {
            if (info.isSelect()) {
                count = count + 1;
            }
        }
        mSelectCount = count;
    }

    /**
     * 获取所有选中项的id
     */
    public String getAllSelectIds() {
        // Joins the ids of selected entries in list order, each followed by a comma. For example,
        // selected ids a and c give "a,c,", which is trimmed below to "a,c". With nothing selected
        // the result is an empty string.
        StringBuilder ids = new StringBuilder();
        for (CheckDetailModel info : mInfoList) {
            if (info.isSelect()) {
                ids.append(info.getId())
                        .append(",");
            }
        }
        if (!EmptyUtil.isNullOrEmpty(ids.toString()) &&
                ids.length() > 0) {
            // 去最后个重复的","
            ids.deleteCharAt(ids.length() - 1);
        }
        return ids.toString();
    }

    /**
     * 获取所有选中项
     */
    public List<CheckDetailModel> getAllSelected() {
        // Returns a new list that holds the selected entries themselves, so changing one of them
        // also changes the adapter's row.
        List<CheckDetailModel> result = new ArrayList<>();
        for (CheckDetailModel info : mInfoList) {
            if (info.isSelect()) {
                result.add(info);
            }
        }

        return result;
    }

    /**
     * 数据源是否为空
     */
    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    public String getType() {
        return mType;
    }

    /**
     * 获取选中数量
     */
    public int getSelectCount() {
        // Returns the total from the last checkSelection call, not a fresh count.
        return mSelectCount;
    }

    @Override
    public int getItemCount() {
        if (mInfoList == null) {
            return 0;
        } else {
            return mInfoList.size();
        }
    }

    /**
     * 给RecyclerView的Item Menu 设置触发事件
     *
     * @param itemClickListener 触发事件
     */
    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<CheckDetailModel> itemClickListener) {
        // In select mode this listener runs after the toggle and the recount.
        this.mItemClickListener = itemClickListener;
    }

    /**
     * 给RecyclerView的Item Menu 设置触发事件
     *
     * @param itemClickListener 触发事件
     */
    public void setOnItemActionClickListener(RecyclerViewHolder.OnItemClickListener<CheckDetailModel> itemClickListener) {
        // Stored for the right-hand button, whose click handler checks it on each tap.
        this.mItemActionClickListener = itemClickListener;
    }

    /**
     * 创建ViewHolder
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout clTopContent;
        TextView tvTitle;
        TextView tvSubtitle;
        ImageView ivDelete;
        TextView tvContent1;
        TextView tvContent2;
        TextView tvContent3;
        TextView tvContent4;
        RelativeLayout rlBottomContent;
        View viewSplitLine;
        TextView tvLeft;
        TextView tvRight;
        ImageView ivEnter;
        LinearLayout llAction;
        ImageView ivSelect;

        public ViewHolder(View itemView) {
            super(itemView);
            clTopContent = itemView.findViewById(R.id.clTopContent);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvSubtitle = itemView.findViewById(R.id.tvSubtitle);
            ivDelete = itemView.findViewById(R.id.ivDelete);
            tvContent1 = itemView.findViewById(R.id.tvContent1);
            tvContent2 = itemView.findViewById(R.id.tvContent2);
            tvContent3 = itemView.findViewById(R.id.tvContent3);
            tvContent4 = itemView.findViewById(R.id.tvContent4);
            rlBottomContent = itemView.findViewById(R.id.rlBottomContent);
            viewSplitLine = itemView.findViewById(R.id.viewSplitLine);
            tvLeft = itemView.findViewById(R.id.tvLeft);
            tvRight = itemView.findViewById(R.id.tvRight);
            ivEnter = itemView.findViewById(R.id.ivEnter);
            llAction = itemView.findViewById(R.id.llAction);
            ivSelect = itemView.findViewById(R.id.ivSelect);

        }

    }
}
