/*
 * Binds TestResultListModel items into recycler_item_student_form_list rows that list many
 * students' results. Each row shows a masked name and number as the title, a colored result label,
 * faculty, class and test-name lines, and a bottom row with the finish time. A red focus-level
 * badge appears in tvRight only for results labelled "异常" that carry a focus level. Lists are set
 * by reference through setInfoList or addInfoList, and item clicks go to mItemClickListener with
 * the model and its position at bind time.
 */
package com.brivavia.wisdom.ui.activity.student.mental.adapter;

import android.content.Context;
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
import com.brivavia.wisdom.ui.activity.student.mental.model.TestResultListModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class TestResultListAdapter extends RecyclerView.Adapter<TestResultListAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Held by reference. Null until set, which getItemCount reports as zero rows.
     */
    private List<TestResultListModel> mInfoList;
    private final LayoutInflater mInflater;
    /**
     * Read at click time. Rows get a handler only if this is non-null when they bind.
     */
    protected RecyclerViewHolder.OnItemClickListener<TestResultListModel> mItemClickListener;
    private String mType;

    public TestResultListAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(this.mInflater.inflate(R.layout.recycler_item_student_form_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        final TestResultListModel testResultListModel = this.mInfoList.get(i);
        try {
            // 10dp of padding on the left, top and right and none at the bottom.
            viewHolder.clTopContent.setPadding(ConvertUtils.dp2px(10.0f), ConvertUtils.dp2px(10.0f), ConvertUtils.dp2px(10.0f), 0);
            // str is the "-" fallback for name and number and is reused at the end for the finish
            // time, so nothing in between may reassign it.
            String str = "-";
            String realname = EmptyUtil.isNullOrEmpty(testResultListModel.getRealname()) ? str : testResultListModel.getRealname();
            String stuNumber = EmptyUtil.isNullOrEmpty(testResultListModel.getStuNumber()) ? str : testResultListModel.getStuNumber();
            // Masking also runs on the fallback, so a missing name passes "-" to
            // JUtils.hideStudentName.
            String hiddenName = JUtils.hideStudentName(realname);
            String hiddenStuNumber = JUtils.hideStudentNo(stuNumber);
            viewHolder.tvTitle.setText(hiddenName + "(" + hiddenStuNumber + ")");
            viewHolder.tvTitle.setTextColor(ColorUtils.getColor(R.color.black));
            viewHolder.clTopContent.setBackgroundColor(ColorUtils.getColor(R.color.white));
            viewHolder.tvSubtitle.setVisibility(View.VISIBLE);
            String resultText = EmptyUtil.isNullOrEmpty(testResultListModel.getNormalDictText()) ? str : testResultListModel.getNormalDictText();
            // tvRight is hidden before the branch so a recycled holder cannot keep a badge from an
            // earlier "异常" row.
            viewHolder.tvRight.setVisibility(View.GONE);
            // The label sets the color: "正常" is green; "异常" is red and also shows the focus-level
            // badge when that text is non-empty; anything else, including "-", is blue.
            if ("正常".equals(resultText)) {
                viewHolder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.item_green));
            } else if ("异常".equals(resultText)) {
                if (!EmptyUtil.isNullOrEmpty(testResultListModel.getFocusLevel_dictText())) {
                    viewHolder.tvRight.setText(testResultListModel.getFocusLevel_dictText());
                    viewHolder.tvRight.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tvRight.setVisibility(View.GONE);
                }
                viewHolder.tvRight.setTextColor(ColorUtils.getColor(R.color.item_red));
                viewHolder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.item_red));
            } else {
                viewHolder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.item_blue));
            }
            viewHolder.tvSubtitle.setText(resultText);
            viewHolder.ivDelete.setVisibility(View.GONE);
            viewHolder.viewSplitLine.setVisibility(View.GONE);
            // Faculty and class use "-" when missing and are capped at two lines each.
            viewHolder.tvContent1.setText(this.mContext.getString(R.string.major_edit_major_info, EmptyUtil.isNullOrEmpty(testResultListModel.getFacultyIDDictText()) ? "-" : testResultListModel.getFacultyIDDictText()));
            viewHolder.tvContent1.setMaxLines(2);
            viewHolder.tvContent2.setText(this.mContext.getString(R.string.major_edit_class_info, EmptyUtil.isNullOrEmpty(testResultListModel.getClassesIDDictText()) ? "-" : testResultListModel.getClassesIDDictText()));
            viewHolder.tvContent2.setMaxLines(2);
            // The test name goes in tvContent3, which this bind leaves visible.
            viewHolder.tvContent3.setText(this.mContext.getString(R.string.mental_health_test_name_item, EmptyUtil.isNullOrEmpty(testResultListModel.getLbname()) ? "-" : testResultListModel.getLbname()));
            viewHolder.rlBottomContent.setVisibility(View.VISIBLE);
            // The finish time falls back to the "-" still held in str, so a null evaluation time
            // formats the line with "-".
            if (!EmptyUtil.isNullOrEmpty(testResultListModel.getEvaluationTime())) {
                str = testResultListModel.getEvaluationTime();
            }
            viewHolder.tvLeft.setText(this.mContext.getString(R.string.mental_health_test_finish_time_item, str));
        } catch (Exception e) {
            // Any failure skips the remaining setup, but the click handler below is still
            // attached.
            e.printStackTrace();
        }
        if (this.mItemClickListener != null) {
            // Captures the model and the bind-time i, so the callback reports the position as it
            // was when bound.
            viewHolder.itemView.setOnClickListener(view -> this.mItemClickListener.onItemClick(view, testResultListModel, i));
        }
    }

    /**
     * Adopts the given list when the current one is null or empty; otherwise appends in place to
     * the held list. Appending needs a non-null argument, because addAll(null) throws
     * NullPointerException.
     */
    public void addInfoList(List<TestResultListModel> list) {
        if (EmptyUtil.isNullOrEmpty(this.mInfoList)) {
            this.mInfoList = list;
        } else {
            this.mInfoList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setInfoList(List<TestResultListModel> list) {
        this.mInfoList = list;
        notifyDataSetChanged();
    }

    /**
     * Replaces the reference without calling notifyDataSetChanged, so rows stay as drawn until a
     * later redraw.
     */
    public void updateSelect(List<TestResultListModel> list, int i) {
        this.mInfoList = list;
    }

    /**
     * Stores mType and redraws every row.
     */
    public void setType(String type) {
        this.mType = type;
        notifyDataSetChanged();
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(this.mInfoList);
    }

    @Override
    public int getItemCount() {
        if (this.mInfoList == null) {
            return 0;
        }
        return this.mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<TestResultListModel> onItemClickListener) {
        this.mItemClickListener = onItemClickListener;
    }

    /**
     * Caches the child views once per holder so each bind reuses them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout clTopContent;
        ImageView ivDelete;
        ImageView ivEnter;
        LinearLayout llAction;
        RelativeLayout rlBottomContent;
        TextView tvContent1;
        TextView tvContent2;
        TextView tvContent3;
        TextView tvLeft;
        TextView tvRight;
        TextView tvSubtitle;
        TextView tvTitle;
        View viewSplitLine;

        public ViewHolder(View view) {
            super(view);
            this.clTopContent = (ConstraintLayout) view.findViewById(R.id.clTopContent);
            this.tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            this.tvSubtitle = (TextView) view.findViewById(R.id.tvSubtitle);
            this.ivDelete = (ImageView) view.findViewById(R.id.ivDelete);
            this.tvContent1 = (TextView) view.findViewById(R.id.tvContent1);
            this.tvContent2 = (TextView) view.findViewById(R.id.tvContent2);
            this.tvContent3 = (TextView) view.findViewById(R.id.tvContent3);
            this.rlBottomContent = (RelativeLayout) view.findViewById(R.id.rlBottomContent);
            this.viewSplitLine = view.findViewById(R.id.viewSplitLine);
            this.tvLeft = (TextView) view.findViewById(R.id.tvLeft);
            this.tvRight = (TextView) view.findViewById(R.id.tvRight);
            this.ivEnter = (ImageView) view.findViewById(R.id.ivEnter);
            this.llAction = (LinearLayout) view.findViewById(R.id.llAction);
        }
    }
}
