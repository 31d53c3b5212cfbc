/*
 * Shows students' assessment records as cards and lets the caller select some of them. mType
 * decides what each card says: "check" shows the test time and a colour-coded test result.
 * "checkAlready", "upload" and "uploadAlready" show the assessment time and a colour-coded risk
 * level, and may offer a report button. "list" keeps the default result line. mSelectType
 * separately decides whether a tick is shown and whether tapping a row flips the model's isSelect
 * flag. Selection lives on the models themselves: checkSelection recounts it into mSelectCount,
 * and getAllSelected, getAllSelectIds and isSelectAll read it back. Row taps go to one listener
 * and taps on the right-hand button to another.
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
import com.brivavia.wisdom.ui.activity.student.mental.model.ActionStudentModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ReadyCheckListAdapter extends RecyclerView.Adapter<ReadyCheckListAdapter.ViewHolder> {

    private Context mContext;
    private List<ActionStudentModel> mInfoList;
    private final LayoutInflater mInflater;
    /**
     * Receives taps on the whole card. It is checked while a row is bound, so a listener set later
     * applies only to rows bound after that.
     */
    private RecyclerViewHolder.OnItemClickListener<ActionStudentModel> mItemClickListener;
    /**
     * Receives taps on tvRight; it is looked up at tap time, so setting it after binding still
     * works.
     */
    private RecyclerViewHolder.OnItemClickListener<ActionStudentModel> mItemActionClickListener;

    private String mType = "list";//check 待摸排 checkAlready 已摸排 upload/uploadAlready 上报

    /**
     * Read by onBindViewHolder and by the row-tap handler; only "select" makes rows toggleable.
     */
    private String mSelectType = "list";//select 可选择  select_none/dolist/list 不可选择

    /**
     * Cached count, refreshed by checkSelection and reset by setInfoList. Toggling a model's flag
     * elsewhere leaves it stale until checkSelection runs.
     */
    private int mSelectCount = 0;

    public ReadyCheckListAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Caches the views of one recycler_item_student_form_list card; this adapter keeps ivDelete
     * hidden and never touches ivEnter after looking it up.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout clTopContent;
        TextView tvTitle;
        TextView tvSubtitle;
        ImageView ivDelete, ivEnter;
        TextView tvContent1;
        TextView tvContent2;
        TextView tvContent3;
        RelativeLayout rlBottomContent;
        View viewSplitLine;
        TextView tvLeft, tvRight;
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
            rlBottomContent = itemView.findViewById(R.id.rlBottomContent);
            viewSplitLine = itemView.findViewById(R.id.viewSplitLine);
            tvLeft = itemView.findViewById(R.id.tvLeft);
            tvRight = itemView.findViewById(R.id.tvRight);
            ivEnter = itemView.findViewById(R.id.ivEnter);
            llAction = itemView.findViewById(R.id.llAction);
            ivSelect = itemView.findViewById(R.id.ivSelect);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.recycler_item_student_form_list, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Binds in three stages. First the common fields and mType text, inside a try whose failures
     * are printed and skipped. Then the row-tap listener. Last, the tick image from isSelect. The
     * later stages sit outside the try, so they run even when an earlier step throws.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ActionStudentModel info = mInfoList.get(position);
        try {
            // Padding is reset on every bind: 10dp on the left, top and right, and none at the
            // bottom.
            holder.clTopContent.setPadding(ConvertUtils.dp2px(10), ConvertUtils.dp2px(10), ConvertUtils.dp2px(10), 0);

            //基本默认显示
            String realname = EmptyUtil.isNullOrEmpty(info.getRealname()) ? "-" : info.getRealname();
            // A missing name or number shows as "-", so a record with no student number renders as
            // its name followed by "(-)".
            String stuNO = EmptyUtil.isNullOrEmpty(info.getStudentNumber()) ? "-" : info.getStudentNumber();
            holder.tvTitle.setText(realname + "(" + stuNO + ")");
            holder.tvTitle.setTextColor(ColorUtils.getColor(R.color.black));
            holder.clTopContent.setBackgroundColor(ColorUtils.getColor(R.color.white));
            holder.tvSubtitle.setVisibility(View.VISIBLE);
            holder.ivDelete.setVisibility(View.GONE);
            holder.viewSplitLine.setVisibility(View.GONE);
            holder.tvContent1.setText(mContext.getString(R.string.major_edit_major_info, EmptyUtil.isNullOrEmpty(info.getFacultyName()) ? "" : info.getFacultyName()));
            holder.tvContent2.setText(mContext.getString(R.string.major_edit_class_info, EmptyUtil.isNullOrEmpty(info.getClassFullName()) ? "" : info.getClassFullName()));
            holder.tvContent2.setMaxLines(20);
            holder.rlBottomContent.setVisibility(View.VISIBLE);
            // This default result line is used by "list" and by any mType the switch does not
            // name: "暂无" when the dictionary text is empty, with no colour span.
            String result = EmptyUtil.isNullOrEmpty(info.getNormal_dictText()) ? "暂无" : info.getNormal_dictText();
            SpannableString spannableString = new SpannableString(mContext.getString(R.string.mental_health_test_result_item, result));
            // A null or empty mType skips the switch, leaving the default result line and whatever
            // subtitle and button state the recycled card already had.
            if (!EmptyUtil.isNullOrEmpty(mType)) {
                switch (mType) {
                    case "list":

                        break;
                    // The test-result view: the time shown is the evaluation time, and an empty
                    // result becomes "-" instead of "暂无".
                    case "check":
                        holder.tvRight.setVisibility(View.VISIBLE);
                        holder.tvSubtitle.setText("待摸排");
                        holder.tvRight.setText("添加摸排");
                        holder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.item_blue));
                        holder.tvLeft.setText(mContext.getString(R.string.mental_health_test_finish_time_item, EmptyUtil.isNullOrEmpty(info.getEvaluationTime()) ? "" : info.getEvaluationTime()));
                        result = EmptyUtil.isNullOrEmpty(info.getNormal_dictText()) ? "-" : info.getNormal_dictText();
                        spannableString = new SpannableString(mContext.getString(R.string.mental_health_test_result_item, result));
                        if ("正常".equals(result)) {
                            // Each span covers the last two characters of the formatted text; for
                            // a text of length 12 that is indices 10 to 12. "正常" is green, "异常"
                            // red and anything else blue.
                            spannableString.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.item_green)), spannableString.length() - 2, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else if ("异常".equals(result)) {
                            spannableString.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.item_red)), spannableString.length() - 2, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            spannableString.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.item_blue)), spannableString.length() - 2, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        break;
                    // The assessment view: the subtitle reads "已摸排" when the result text is "正常",
                    // and otherwise shows the process-status text, or "-" when that is empty.
                    case "checkAlready":
                        holder.tvRight.setVisibility(View.GONE);
                        holder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.item_green));
                        if ("正常".equals(info.getResult_dictText())) {
                            holder.tvSubtitle.setText("已摸排");
                        } else {
                            holder.tvSubtitle.setText(EmptyUtil.isNullOrEmpty(info.getBpmStatus_dictText()) ? "-" : info.getBpmStatus_dictText());
                        }
                        holder.tvLeft.setText(mContext.getString(R.string.mental_health_check_finish_time_item, EmptyUtil.isNullOrEmpty(info.getAssessmentTime()) ? "" : info.getAssessmentTime()));
                        result = EmptyUtil.isNullOrEmpty(info.getResult_dictText()) ? "-" : info.getResult_dictText();
                        spannableString = new SpannableString(mContext.getString(R.string.mental_health_check_result_item, result));
                        // Assessment levels are coloured over the last two characters: "一般"
                        // yellow, "较高" orange, "最高" red, and anything else blue.
                        if ("一般".equals(result)) {
                            spannableString.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.item_yellow)), spannableString.length() - 2, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else if ("较高".equals(result)) {
                            spannableString.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.item_orange)), spannableString.length() - 2, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else if ("最高".equals(result)) {
                            spannableString.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.item_red)), spannableString.length() - 2, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            spannableString.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.item_blue)), spannableString.length() - 2, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        // The report button appears only when result is not "1" and the status
                        // text is "待上报"; in every other case it is hidden.
                        if (!"1".equals(info.getResult()) && "待上报".equals(info.getBpmStatus_dictText())) {
                            holder.tvRight.setVisibility(View.VISIBLE);
                            holder.tvRight.setText("上报");
                        } else {
                            holder.tvRight.setVisibility(View.GONE);
                        }
                        break;
                    // Behaves like "checkAlready" except that the subtitle is blue; the VISIBLE
                    // set just below is then overridden by the report-button test at the end of
                    // the case.
                    case "uploadAlready":
                    case "upload":
                        holder.tvRight.setVisibility(View.VISIBLE);
                        holder.tvRight.setText("上报");
                        holder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.item_blue));
                        if ("正常".equals(info.getResult_dictText())) {
                            holder.tvSubtitle.setText("已摸排");
                        } else {
                            holder.tvSubtitle.setText(EmptyUtil.isNullOrEmpty(info.getBpmStatus_dictText()) ? "-" : info.getBpmStatus_dictText());
                        }
                        holder.tvLeft.setText(mContext.getString(R.string.mental_health_check_finish_time_item, EmptyUtil.isNullOrEmpty(info.getAssessmentTime()) ? "" : info.getAssessmentTime()));
                        result = EmptyUtil.isNullOrEmpty(info.getResult_dictText()) ? "-" : info.getResult_dictText();
                        spannableString = new SpannableString(mContext.getString(R.string.mental_health_check_result_item, result));
                        if ("一般".equals(result)) {
                            spannableString.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.item_yellow)), spannableString.length() - 2, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else if ("较高".equals(result)) {
                            spannableString.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.item_orange)), spannableString.length() - 2, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else if ("最高".equals(result)) {
                            spannableString.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.item_red)), spannableString.length() - 2, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            spannableString.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.item_blue)), spannableString.length() - 2, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        if (!"1".equals(info.getResult()) && "待上报".equals(info.getBpmStatus_dictText())) {
                            holder.tvRight.setVisibility(View.VISIBLE);
                            holder.tvRight.setText("上报");
                        } else {
                            holder.tvRight.setVisibility(View.GONE);
                        }
                        break;
                }
            }

            // tvRight gets the same colour, padding, background and click handler in every mode;
            // whether it shows was decided above, and "select" mode hides it below.
            holder.tvContent3.setText(spannableString);
            holder.tvRight.setTextColor(ColorUtils.getColor(R.color.white));
            holder.tvRight.setPadding(ConvertUtils.dp2px(8), ConvertUtils.dp2px(4), ConvertUtils.dp2px(8), ConvertUtils.dp2px(4));
            holder.tvRight.setBackgroundResource(R.drawable.selector_btn2);
            // The action listener receives the button view, this card's model and the bind-time
            // position.
            holder.tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mItemActionClickListener != null) {
                        mItemActionClickListener.onItemClick(view, info, position);
                    }
                }
            });

            // 流程状态为1或为空 且 结果不为1的数据才可选择
            switch (mSelectType) {
                case "list":
                    holder.ivSelect.setVisibility(View.GONE);
                    break;
                case "dolist":
                    holder.ivSelect.setVisibility(View.GONE);
                    break;
                case "select":
                    // The row-tap handler applies the same test before toggling, so rows shown
                    // without a tick cannot be selected by tapping; in this mode the report button
                    // is hidden.
                    if (("1".equals(info.getBpmStatus()) || EmptyUtil.isNullOrEmpty(info.getBpmStatus())) && !"1".equals(info.getResult())) {
                        holder.ivSelect.setVisibility(View.VISIBLE);
                    } else {
                        holder.ivSelect.setVisibility(View.GONE);
                    }
                    holder.tvRight.setVisibility(View.GONE);
                    break;
                case "select_none":
                    holder.ivSelect.setVisibility(View.GONE);
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // With no row listener no tap handler is attached at all, and selection cannot be toggled
        // by tapping either.
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                if ("select".equals(mSelectType)) {
                    if (("1".equals(info.getBpmStatus()) || EmptyUtil.isNullOrEmpty(info.getBpmStatus())) && !"1".equals(info.getResult())) {
                        // The order matters: flip the flag, recount into mSelectCount so the
                        // listener already sees the new count through getSelectCount, notify the
                        // listener, then redraw all rows so every tick is refreshed.
                        info.setSelect(!info.isSelect());
                        checkSelection();
                        mItemClickListener.onItemClick(v, info, position);
                        notifyDataSetChanged();
                    } else {
                        mItemClickListener.onItemClick(v, info, position);
                    }
                } else {
                    mItemClickListener.onItemClick(v, info, position);
                }
            });
        }

        // The tick image follows the model's flag in every mode, but the tick is only visible
        // where the select branch made it so.
        if (info.isSelect()) {
            holder.ivSelect.setImageResource(R.drawable.ic_option);
        } else {
            holder.ivSelect.setImageResource(R.drawable.ic_option_normal);
        }

    }

    /**
     * Appends a page: when the current list is null or empty the given list is adopted as is,
     * otherwise its items are added to the current list. The cached selection count is not
     * recounted here.
     */
    public void addInfoList(List<ActionStudentModel> info) {
        if (EmptyUtil.isNullOrEmpty(mInfoList)) {
            mInfoList = info;
        } else {
            mInfoList.addAll(info);
        }
        notifyDataSetChanged();
    }

    /**
     * Replacing the list zeroes the cached count, so models that arrive already flagged are not
     * counted until checkSelection runs.
     */
    public void setInfoList(List<ActionStudentModel> info) {
        mInfoList = info;
        mSelectCount = 0;
        notifyDataSetChanged();
    }

    /**
     * Redraws every row because all of a card's text depends on the type.
     */
    public void setType(String type) {
        mType = type;
        notifyDataSetChanged();
    }

    /**
     * Only swaps the list reference, without a redraw or a recount; the position argument is not
     * used.
     */
    public void updateSelect(List<ActionStudentModel> list, int position) {
        mInfoList = list;
    }

    /**
     * Walks the whole list and counts flagged models; three models with two flagged give 2.
     */
    public void checkSelection() {
        int count = 0;
        for (ActionStudentModel model : mInfoList) {
            if (model.isSelect()) {
                count++;
            }
        }

        mSelectCount = count;
    }

    public int getSelectCount() {
        return mSelectCount;
    }

    public String getType() {
        return mType;
    }

    /**
     * Compares the cached count with the list size, so the answer reflects the last
     * checkSelection; an empty list with a count of 0 returns true.
     */
    public boolean isSelectAll() {
        return mSelectCount == mInfoList.size();
    }

    public String getSelectType() {
        return mSelectType;
    }

    /**
     * @param mSelectType select 可选择  select_none 不可选择
     */
    public void setSelectType(String mSelectType) {
        this.mSelectType = mSelectType;
        notifyDataSetChanged();
    }

    /**
     * Joins the assessmentIds of flagged models with commas and then removes the trailing comma:
     * ids A and B flagged give "A,B", and no selection gives an empty string.
     */
    public String getAllSelectIds() {
        StringBuilder id = new StringBuilder();
        for (ActionStudentModel model : mInfoList) {
            if (model.isSelect()) {
                id.append(model.getAssessmentId()).append(",");
            }
        }

        if (!EmptyUtil.isNullOrEmpty(id.toString()) && id.length() > 0) {
            id.deleteCharAt(id.length() - 1);
        }

        return id.toString();
    }

    /**
     * Builds a new list of the flagged models in list order; the entries are the adapter's own
     * model objects.
     */
    public List<ActionStudentModel> getAllSelected() {
        List<ActionStudentModel> mSelectList = new ArrayList<>();
        for (ActionStudentModel model : mInfoList) {
            if (model.isSelect()) {
                mSelectList.add(model);
            }
        }

        return mSelectList;
    }

    /**
     * True when the list is null or has no items.
     */
    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    @Override
    public int getItemCount() {
        return mInfoList == null ? 0 : mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<ActionStudentModel> itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * Registers the handler for the right-hand button; passing null makes those taps do nothing.
     */
    public void setOnItemActionClickListener(RecyclerViewHolder.OnItemClickListener<ActionStudentModel> itemActionClickListener) {
        this.mItemActionClickListener = itemActionClickListener;
    }

}
