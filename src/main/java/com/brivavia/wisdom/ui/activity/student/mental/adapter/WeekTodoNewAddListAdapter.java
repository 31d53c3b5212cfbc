/*
 * Shows one row per WeekApprovedModel in a RecyclerView. The title joins a student name and number
 * after each passes through a JUtils helper, three lines give week, faculty and class, and a
 * fourth shows a level whose tail is coloured by value. A bottom row holds an upload time and an
 * action button. Selection lives in each model's select flag: taps in "select" mode flip it,
 * checkSelection caches the count in mSelectCount, and isSelectAll and getSelectCount read that
 * cache. setInfoList also zeroes the cache when a new list arrives, and each mutator redraws all
 * rows with notifyDataSetChanged.
 */
package com.brivavia.wisdom.ui.activity.student.mental.adapter;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.mental.model.WeekApprovedModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class WeekTodoNewAddListAdapter extends RecyclerView.Adapter<WeekTodoNewAddListAdapter.ViewHolder> {
    private final LayoutInflater mInflater;
    /**
     * This is the caller's list object itself, so appends and flag changes made here are visible
     * to the caller.
     */
    private List<WeekApprovedModel> mInfoList;
    private RecyclerViewHolder.OnItemClickListener<WeekApprovedModel> mItemClickListener;
    private RecyclerViewHolder.OnItemClickListener<WeekApprovedModel> mItemActionClickListener;
    private String mType = "list";
    /**
     * onBindViewHolder also handles "select_none" and "dolist". An unknown value leaves ivSelect
     * as the recycled view had it.
     */
    private String mSelectType = "list";//显示类型 list(列表) select(选择)
    /**
     * This caches the count from the last checkSelection. setInfoList sets it back to 0.
     */
    private int mSelectCount = 0;

    private Context mContext;

    public WeekTodoNewAddListAdapter(Context mContext) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public WeekTodoNewAddListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row gets the parent's layout params but is not attached here, because RecyclerView
        // attaches it.
        @SuppressLint("InflateParams")
        View itemView = mInflater.inflate(R.layout.recycler_item_student_form_list, parent, false);
        return new WeekTodoNewAddListAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull WeekTodoNewAddListAdapter.ViewHolder holder, int position) {
        // The click handlers capture this model and the bind-time position, and every mutator
        // rebinds all rows.
        final WeekApprovedModel info = mInfoList.get(position);
        // Every view property is reset on each bind because holders are recycled. An exception
        // here is only logged, and the click wiring and icon below still run.
        try {
            holder.clTopContent.setPadding(ConvertUtils.dp2px(10), ConvertUtils.dp2px(10), ConvertUtils.dp2px(10), 0);
            // Missing values become "-" before the JUtils helpers, so the helpers always receive a
            // non-empty string.
            String studentName = EmptyUtil.isNullOrEmpty(info.getRealname()) ? "-" : info.getRealname();
            String studentNo = EmptyUtil.isNullOrEmpty(info.getStudentNumber()) ? "-" : info.getStudentNumber();
            studentName = JUtils.hideStudentName(studentName);
            studentNo = JUtils.hideStudentNo(studentNo);
            String studentInfo = studentName + "(" + studentNo + ")";
            holder.tvTitle.setText(studentInfo);
            holder.tvTitle.setTextColor(ColorUtils.getColor(R.color.black));
            holder.clTopContent.setBackgroundColor(ColorUtils.getColor(R.color.white));
            holder.tvSubtitle.setVisibility(View.VISIBLE);
            holder.ivDelete.setVisibility(View.GONE);

            holder.viewSplitLine.setVisibility(View.GONE);

            holder.tvContent1.setText(mContext.getString(R.string.mental_health_week_item, EmptyUtil.isNullOrEmpty(info.getWeekId_dictText()) ? "" : info.getWeekId_dictText()));
            holder.tvContent2.setText(mContext.getString(R.string.major_edit_major_info, EmptyUtil.isNullOrEmpty(info.getFacultyId_dictText()) ? "" : info.getFacultyId_dictText()));
            holder.tvContent3.setText(mContext.getString(R.string.major_edit_class_info, EmptyUtil.isNullOrEmpty(info.getClassesId_dictText()) ? "" : info.getClassesId_dictText()));
            holder.tvContent3.setMaxLines(20);

            // A missing level becomes "-" and falls through to the blue branch below.
            String status = EmptyUtil.isNullOrEmpty(info.getGradeLevel_dictText()) ? "-" : info.getGradeLevel_dictText();
            // Only the last two characters of the formatted line are coloured, which relies on the
            // format string ending with a two-character level. The three named values pick yellow,
            // orange or red, and any other value picks blue.
            SpannableString spannableString = new SpannableString(mContext.getString(R.string.mental_health_focus_level_item, status));
            if ("一般".equals(status)) {
                spannableString.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.item_yellow)), spannableString.length() - 2, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if ("较高".equals(status)) {
                spannableString.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.item_orange)), spannableString.length() - 2, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if ("最高".equals(status)) {
                spannableString.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.item_red)), spannableString.length() - 2, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannableString.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.item_blue)), spannableString.length() - 2, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            holder.tvContent4.setText(spannableString);
            holder.tvContent4.setVisibility(View.VISIBLE);
            holder.rlBottomContent.setVisibility(View.VISIBLE);
            // The time is passed with input and output patterns that differ only by the seconds
            // field. A missing value gives an empty time.
            holder.tvLeft.setText(mContext.getString(R.string.mental_health_upload_time_item,
                    EmptyUtil.isNullOrEmpty(info.getCreateTime()) ? "" : TimeUtils.getTime2String(info.getCreateTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm")));

            holder.tvRight.setVisibility(View.VISIBLE);
            // status is reused for the getBpmStatus_dictText value, which defaults to an empty
            // string rather than "-".
            status = EmptyUtil.isNullOrEmpty(info.getBpmStatus_dictText()) ? "" : info.getBpmStatus_dictText();
            holder.tvSubtitle.setText(status);

            holder.tvRight.setText("审核");
            holder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.item_blue));
            holder.tvRight.setTextColor(ColorUtils.getColor(R.color.white));
            holder.tvRight.setPadding(ConvertUtils.dp2px(8), ConvertUtils.dp2px(4), ConvertUtils.dp2px(8), ConvertUtils.dp2px(4));

            holder.tvRight.setBackgroundResource(R.drawable.selector_btn2);
            // The button sends the same model and position to the action listener if one is set.
            // It does not touch the select flag.
            holder.tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mItemActionClickListener != null) {
                        mItemActionClickListener.onItemClick(view, info, position);
                    }
                }
            });

            // This runs after the defaults, so "select" hides the button made visible above and
            // shows the check icon. "list", "select_none" and "dolist" hide the icon and keep the
            // button.
            switch (mSelectType) {
                case "list":
                    holder.ivSelect.setVisibility(View.GONE);
                    break;
                case "select":
                    holder.tvRight.setVisibility(View.GONE);
                    holder.ivSelect.setVisibility(View.VISIBLE);
                    break;
                case "select_none":
                    holder.ivSelect.setVisibility(View.GONE);
                    break;
                case "dolist":
                    holder.ivSelect.setVisibility(View.GONE);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Rows get a tap handler only when an item listener is set, so toggling in "select" mode
        // needs one too.
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(view -> {
                // The flag is toggled and recounted first so the listener sees the new count. The
                // full redraw then updates every check icon from its flag.
                if ("select".equals(mSelectType)) {
                    info.setSelect(!info.isSelect());
                    checkSelection();
                    mItemClickListener.onItemClick(view, info, position);
                    notifyDataSetChanged();
                } else {
                    mItemClickListener.onItemClick(view, info, position);
                }
            });
        }

        // The icon follows the model flag on every bind, in any mode.
        if (info.isSelect()) {
            holder.ivSelect.setImageResource(R.drawable.ic_option);
        } else {
            holder.ivSelect.setImageResource(R.drawable.ic_option_normal);
        }
    }

    /**
     * If EmptyUtil reports the current list empty, it is replaced by the given reference.
     * Otherwise the items are appended into the existing list, which must accept addAll.
     * mSelectCount is not changed here.
     */
    public void addInfoList(List<WeekApprovedModel> list) {
        if (EmptyUtil.isNullOrEmpty(mInfoList)) {
            mInfoList = list;
        } else {
            mInfoList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * The count is zeroed so that isSelectAll and getSelectCount do not report the previous list.
     * Flags already set on the new models are not counted until checkSelection runs.
     */
    public void setInfoList(List<WeekApprovedModel> list) {
        mInfoList = list;
        mSelectCount = 0;
        notifyDataSetChanged();
    }

    public void setType(String type) {
        mType = type;
        notifyDataSetChanged();
    }

    public void updateSelect(List<WeekApprovedModel> list, int selectCount) {
        mInfoList = list;
    }

    /**
     * Recounts mSelectCount, which otherwise only setInfoList resets; run it after selection
     * changes not made by a row tap.
     */
    public void checkSelection() {
        // Counting walks the whole list, so flags true, true and false give 2.
        int selectCount = 0;
        for (WeekApprovedModel info : mInfoList) {
            if (info.isSelect()) {
                selectCount += 1;
            }
        }
        mSelectCount = selectCount;
    }

    public boolean isSelectAll() {
        // The cached count is compared with the size, so an empty list with a count of 0 reports
        // true.
        if (mSelectCount == mInfoList.size()) {
            return true;
        }
        return false;
    }

    public int getSelectCount() {
        return mSelectCount;
    }

    public String getType() {
        return mType;
    }

    public String getSelectType() {
        return mSelectType;
    }

    public void setSelectType(String selectType) {
        mSelectType = selectType;
        notifyDataSetChanged();
    }

    public String getAllSelectIds() {
        // For flagged ids 5 and 9 the builder holds "5,9," and the trailing comma is removed,
        // giving "5,9". With nothing flagged the result is an empty string.
        StringBuilder builder = new StringBuilder();
        for (WeekApprovedModel info : mInfoList) {
            if (info.isSelect()) {
                builder.append(info.getId());
                builder.append(",");
            }
        }
        if (!EmptyUtil.isNullOrEmpty(builder.toString()) && builder.length() > 0)//删除最后一个多余的逗号
            builder.deleteCharAt(builder.length() - 1);

        return builder.toString();
    }

    public String getAllSelectTaskIds() {
        // This uses the same joining as getAllSelectIds, but over each flagged model's task id.
        StringBuilder builder = new StringBuilder();
        for (WeekApprovedModel info : mInfoList) {
            if (info.isSelect()) {
                builder.append(info.getTaskId());
                builder.append(",");
            }
        }
        if (!EmptyUtil.isNullOrEmpty(builder.toString()) && builder.length() > 0)//删除最后一个多余的逗号
            builder.deleteCharAt(builder.length() - 1);

        return builder.toString();
    }

    public List<WeekApprovedModel> getAllSelected() {
        // This is a new list of flagged models in list order, and the models themselves are the
        // shared ones.
        List<WeekApprovedModel> list = new ArrayList<>();
        for (WeekApprovedModel info : mInfoList) {
            if (info.isSelect()) {
                list.add(info);
            }
        }
        return list;
    }


    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    @Override
    public int getItemCount() {
        // Before any list is set the adapter shows zero rows instead of failing.
        if (mInfoList == null) return 0;
        return mInfoList.size();
    }

    /**
     * Finds each child view once when the row is inflated so that each bind can reuse them. This
     * holder also looks up tvContent4, the level line.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout clTopContent;
        TextView tvTitle, tvSubtitle;
        ImageView ivDelete;

        TextView tvContent1, tvContent2, tvContent3, tvContent4;
        RelativeLayout rlBottomContent;
        View viewSplitLine;
        TextView tvLeft, tvRight;
        ImageView ivEnter;
        LinearLayout llAction;

        ImageView ivSelect;

        public ViewHolder(View view) {
            super(view);
            clTopContent = (ConstraintLayout) view.findViewById(R.id.clTopContent);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            tvSubtitle = (TextView) view.findViewById(R.id.tvSubtitle);
            ivDelete = (ImageView) view.findViewById(R.id.ivDelete);

            tvContent1 = (TextView) view.findViewById(R.id.tvContent1);
            tvContent2 = (TextView) view.findViewById(R.id.tvContent2);
            tvContent3 = (TextView) view.findViewById(R.id.tvContent3);
            tvContent4 = (TextView) view.findViewById(R.id.tvContent4);

            rlBottomContent = (RelativeLayout) view.findViewById(R.id.rlBottomContent);
            viewSplitLine = (View) view.findViewById(R.id.viewSplitLine);
            tvLeft = (TextView) view.findViewById(R.id.tvLeft);
            tvRight = (TextView) view.findViewById(R.id.tvRight);
            ivEnter = (ImageView) view.findViewById(R.id.ivEnter);
            llAction = (LinearLayout) view.findViewById(R.id.llAction);

            ivSelect = (ImageView) view.findViewById(R.id.ivSelect);
        }
    }

    /**
     * 设置item点击监听
     *
     * @param listener 监听
     */
    public void setOnItemClickListener(@Nullable RecyclerViewHolder.OnItemClickListener<WeekApprovedModel> listener) {
        mItemClickListener = listener;
    }

    public void setOnItemActionClickListener(@Nullable RecyclerViewHolder.OnItemClickListener<WeekApprovedModel> listener) {
        mItemActionClickListener = listener;
    }
}
