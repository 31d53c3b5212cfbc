/*
 * Binds TestResultListModel items into recycler_item_student_form_list rows that show one
 * student's results: the evaluation time as the title, a colored result label as the subtitle,
 * then score and explanation lines. Data is set by reference through setInfoList or addInfoList.
 * Item clicks go to mItemClickListener with the model and its position at bind time.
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
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.mental.model.TestResultListModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class StudentTestResultListAdapter extends RecyclerView.Adapter<StudentTestResultListAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Held by reference. Null until set, which getItemCount reports as zero rows.
     */
    private List<TestResultListModel> mInfoList;
    private final LayoutInflater mInflater;
    /**
     * Read when a row is clicked. Rows get a click handler only if this is non-null at bind time.
     */
    protected RecyclerViewHolder.OnItemClickListener<TestResultListModel> mItemClickListener;
    private String mType;

    public StudentTestResultListAdapter(Context context) {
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
            // str starts as the "-" fallback and is later overwritten with the result text.
            // scoreRaw must therefore be derived before that reassignment; otherwise a missing
            // score would show the result label.
            String str = "-";
            String evaluationTime = EmptyUtil.isNullOrEmpty(testResultListModel.getEvaluationTime()) ? str : testResultListModel.getEvaluationTime();
            viewHolder.tvTitle.setText(evaluationTime);
            viewHolder.tvTitle.setTextColor(ColorUtils.getColor(R.color.black));
            viewHolder.clTopContent.setBackgroundColor(ColorUtils.getColor(R.color.white));
            viewHolder.tvSubtitle.setVisibility(View.VISIBLE);
            String scoreRaw = EmptyUtil.isNullOrEmpty(testResultListModel.getScoreRaw()) ? str : testResultListModel.getScoreRaw();
            if (!EmptyUtil.isNullOrEmpty(testResultListModel.getNormalDictText())) {
                str = testResultListModel.getNormalDictText();
            }
            viewHolder.tvSubtitle.setText(str);
            // The subtitle color follows the label: "正常" is green, "异常" is red, and anything else,
            // including the "-" fallback, is blue.
            if ("正常".equals(str)) {
                viewHolder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.item_green));
            } else if ("异常".equals(str)) {
                viewHolder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.item_red));
            } else {
                viewHolder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.item_blue));
            }
            // The delete icon and split line are hidden. This bind never changes tvRight, tvLeft
            // or rlBottomContent, so they keep the state they were inflated with.
            viewHolder.ivDelete.setVisibility(View.GONE);
            viewHolder.viewSplitLine.setVisibility(View.GONE);
            // The score line uses "-" when the score is missing, while the explanation line below
            // falls back to an empty string. Both lines may wrap to 20 lines.
            String scoreText = this.mContext.getString(R.string.mental_health_test_score_item, scoreRaw);
            viewHolder.tvContent1.setText(scoreText);
            viewHolder.tvContent1.setMaxLines(20);
            String explainText = this.mContext.getString(R.string.mental_health_test_result_item, EmptyUtil.isNullOrEmpty(testResultListModel.getEvaluationExplain()) ? "" : testResultListModel.getEvaluationExplain());
            viewHolder.tvContent2.setText(explainText);
            viewHolder.tvContent2.setMaxLines(20);
            viewHolder.tvContent3.setVisibility(View.GONE);
        } catch (Exception e) {
            // Any failure skips the rest of the setup, but the click handler below is still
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
     * Adopts the given list when the current one is null or empty; otherwise appends to the held
     * list in place. Appending needs a non-null argument, because addAll(null) throws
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
     * Replaces the reference without calling notifyDataSetChanged, so rows stay as drawn until
     * something else triggers a redraw.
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
