/*
 * Binds WeekApprovedModel records to RecyclerView rows that show the student name and number, the
 * week, faculty and class, a colour-coded focus level, a status label and a time, plus an action
 * button whose label and visibility depend on bpmStatus. mSelectType switches rows between plain
 * listing and a select mode. In select mode, tapping a row flips the model's select flag, recounts
 * into mSelectCount, notifies the row listener and redraws every row. Callers supply data through
 * setInfoList, addInfoList or updateSelect. They read the selection back through getAllSelectIds
 * and getAllSelected, which scan the list, or through getSelectCount and isSelectAll, which use
 * the cached count. Taps on the action button go to a separate listener.
 */
package com.brivavia.wisdom.ui.activity.student.mental.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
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
import com.brivavia.wisdom.ui.activity.student.mental.model.WeekApprovedModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.TimeUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 最新添加 心理健康 周表审核列表
 * </pre>
 */
public class WeekApprovedNewAddListAdapter extends RecyclerView.Adapter<WeekApprovedNewAddListAdapter.ViewHolder> {
    private final LayoutInflater mInflater;
    /**
     * Backing list, held by reference and null until data is supplied; getItemCount treats null as
     * zero rows, and addInfoList may append into it in place.
     */
    private List<WeekApprovedModel> mInfoList;
    private RecyclerViewHolder.OnItemClickListener<WeekApprovedModel> mItemClickListener;
    private RecyclerViewHolder.OnItemClickListener<WeekApprovedModel> mItemActionClickListener;
    private Context mContext;
    /**
     * Tag stored by setType and returned by getType; setting it refreshes all rows.
     */
    private String mType = "list";
    /**
     * list               不是编辑模式，显示item
     * select             是编辑模式
     * select_none        是编辑模式，且隐藏复选框
     * dolist             待办
     */
    private String mSelectType = "list";
    /**
     * Cached count of selected models. checkSelection, setInfoList and updateSelect update it, so
     * after addInfoList it holds the old value until checkSelection runs again.
     */
    private int mSelectCount = 0;

    /**
     * The context is kept for formatting string resources in each bind, and the inflater is
     * created once from it.
     */
    public WeekApprovedNewAddListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mView = mInflater.inflate(R.layout.recycler_item_student_form_list, parent, false);
        return new ViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Needs mInfoList to be non-null; RecyclerView only asks for positions below getItemCount.
        WeekApprovedModel info = mInfoList.get(position);
        // Row setup runs inside a try, so an exception from any field is printed and the rest of
        // the setup is skipped rather than thrown; the click wiring and the selection icon below
        // still run.
        try {
            // Every view property is set on each bind because a recycled holder still carries
            // whatever another row left on it.
            holder.clTopContent.setPadding(ConvertUtils.dp2px(10f), ConvertUtils.dp2px(10f), ConvertUtils.dp2px(10f), 0);
            // A missing name or number becomes "-", so a student with a name but no number shows
            // as "Name(-)".
            String studentName = EmptyUtil.isNullOrEmpty(info.getRealname()) ? "-" : info.getRealname();
            String studentNumber = EmptyUtil.isNullOrEmpty(info.getStudentNumber()) ? "-" : info.getStudentNumber();
            holder.tvTitle.setText(studentName + "(" + studentNumber + ")");
            holder.tvTitle.setTextColor(ColorUtils.getColor(R.color.black));
            holder.clTopContent.setBackgroundColor(ColorUtils.getColor(R.color.white));
            holder.tvSubtitle.setVisibility(View.VISIBLE);
            holder.ivDelete.setVisibility(View.GONE);
            holder.viewSplitLine.setVisibility(View.GONE);
            // Week, faculty and class go into format strings, and a missing value becomes an empty
            // string rather than "-".
            holder.tvContent1.setText(mContext.getString(R.string.mental_health_week_item, EmptyUtil.isNullOrEmpty(info.getWeekId_dictText()) ? "" : info.getWeekId_dictText()));
            holder.tvContent2.setText(mContext.getString(R.string.major_edit_major_info, EmptyUtil.isNullOrEmpty(info.getFacultyId_dictText()) ? "" : info.getFacultyId_dictText()));
            holder.tvContent3.setText(mContext.getString(R.string.major_edit_class_info, EmptyUtil.isNullOrEmpty(info.getClassesId_dictText()) ? "" : info.getClassesId_dictText()));
            // Allows the class text to wrap up to 20 lines.
            holder.tvContent3.setMaxLines(20);
            String gradeLevel = EmptyUtil.isNullOrEmpty(info.getGradeLevel_dictText()) ? "-" : info.getGradeLevel_dictText();
            SpannableString sp = new SpannableString(mContext.getString(R.string.mental_health_focus_level_item, gradeLevel));
            // 一般 is yellow, 较高 orange, 最高 red, and anything else, including the "-" placeholder,
            // is blue. The span always covers the last two characters of the formatted text, so
            // that text needs at least two characters.
            if ("一般".equals(gradeLevel)) {
                sp.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.item_yellow)), sp.length() - 2, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if ("较高".equals(gradeLevel)) {
                sp.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.item_orange)), sp.length() - 2, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if ("最高".equals(gradeLevel)) {
                sp.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.item_red)), sp.length() - 2, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                sp.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.item_blue)), sp.length() - 2, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.tvContent4.setText(sp);
            holder.tvContent4.setVisibility(View.VISIBLE);
            holder.rlBottomContent.setVisibility(View.VISIBLE);
            // Status "1" or "6" shows a 上报 button with the add-time label. Status "2" hides the
            // button and labels it 撤回上报. Any other status hides it. The time is parsed as
            // yyyy-MM-dd HH:mm:ss and shown as yyyy-MM-dd HH:mm, dropping the seconds; an empty
            // createTime gives an empty time.
            if ("1".equals(info.getBpmStatus()) || "6".equals(info.getBpmStatus())) {
                holder.tvRight.setVisibility(View.VISIBLE);
                holder.tvRight.setText("上报");
                holder.tvLeft.setText(mContext.getString(R.string.base_add_time, EmptyUtil.isNullOrEmpty(info.getCreateTime()) ? "" : TimeUtils.getTime2String(info.getCreateTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm")));
            } else if ("2".equals(info.getBpmStatus())) {
                holder.tvRight.setVisibility(View.GONE);
                holder.tvRight.setText("撤回上报");
                holder.tvLeft.setText(mContext.getString(R.string.mental_health_upload_time_item, EmptyUtil.isNullOrEmpty(info.getCreateTime()) ? "" : TimeUtils.getTime2String(info.getCreateTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm")));
            } else {
                holder.tvRight.setVisibility(View.GONE);
                holder.tvRight.setText("上报");
                holder.tvLeft.setText(mContext.getString(R.string.mental_health_upload_time_item, EmptyUtil.isNullOrEmpty(info.getCreateTime()) ? "" : TimeUtils.getTime2String(info.getCreateTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm")));
            }
            holder.tvSubtitle.setText(EmptyUtil.isNullOrEmpty(info.getBpmStatus_dictText()) ? "" : info.getBpmStatus_dictText());
            // An exact text match on 待上报 selects blue; any other status text, including an empty
            // one, is green.
            if ("待上报".equals(info.getBpmStatus_dictText())) {
                holder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.item_blue));
            } else {
                holder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.item_green));
            }
            holder.tvRight.setTextColor(ColorUtils.getColor(R.color.white));
            holder.tvRight.setPadding(ConvertUtils.dp2px(8f), ConvertUtils.dp2px(4f), ConvertUtils.dp2px(8f), ConvertUtils.dp2px(4f));
            holder.tvRight.setBackgroundResource(R.drawable.selector_btn2);
            // The listener captures info and position at bind time and passes both to the action
            // listener; a tap does nothing if no action listener is set.
            holder.tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mItemActionClickListener != null) {
                        mItemActionClickListener.onItemClick(view, info, position);
                    }
                }
            });
            // Applied after the status branch, so "select" hides the action button even for status
            // 1 or 6. "select_none" and "dolist" treat the checkbox the same way as "list".
            switch (mSelectType) {
                case "list":
                    holder.ivSelect.setVisibility(View.GONE);
                    break;
                case "select":
                    holder.tvRight.setVisibility(View.GONE);
                    holder.ivSelect.setVisibility(View.VISIBLE);
                    break;
                case "select_none":
                    //编辑模式时，隐藏复选框
                    holder.ivSelect.setVisibility(View.GONE);
                    break;
                case "dolist":
                    //待办
                    holder.ivSelect.setVisibility(View.GONE);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The row click is wired only if a listener exists at bind time. In select mode the flag
        // is recounted before the listener runs, so getSelectCount already holds the new value
        // there. For example, with 3 rows of which 1 is selected, tapping an unselected row gives
        // 2. The full refresh then redraws every checkbox icon.
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener((view) -> {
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

        // Chosen outside the try, so the icon follows the select flag even when the row setup
        // above threw.
        if (info.isSelect()) {
            holder.ivSelect.setImageResource(R.drawable.ic_option);
        } else {
            holder.ivSelect.setImageResource(R.drawable.ic_option_normal);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void addInfoList(List<WeekApprovedModel> infoList) {
        // A null or empty current list is replaced by the passed reference. Otherwise the new
        // items are appended into the existing list, which may be the very list a caller passed to
        // setInfoList.
        if (EmptyUtil.isNullOrEmpty(mInfoList)) {
            mInfoList = infoList;
        } else {
            mInfoList.addAll(infoList);
        }
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setInfoList(List<WeekApprovedModel> mAllowance) {
        // Keeps the given reference without copying it. The selection count is recomputed.
        mInfoList = mAllowance;
        if (mInfoList != null) {
            checkSelection();
        } else {
            mSelectCount = 0;
        }
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setType(String type){
        mType=type;
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelectType(String selectType) {
        mSelectType = selectType;
        notifyDataSetChanged();
    }

    /**
     * Replaces the list, stores the selectCount argument and refreshes every row.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void updateSelect(List<WeekApprovedModel> list, int selectCount) {
        mInfoList = list;
        mSelectCount = selectCount;
        notifyDataSetChanged();
    }

    /**
     * Scans every model and stores the number with the select flag on; four models with two
     * flagged give 2. Needs a non-null list.
     */
    public void checkSelection() {
        int selectCount = 0;
        for (WeekApprovedModel model : mInfoList) {
            if (model.isSelect()) {
                selectCount++;
            }
        }
        mSelectCount = selectCount;
    }

    /**
     * Returns the cached count without scanning the list.
     */
    public int getSelectCount() {
        return mSelectCount;
    }

    public String getType() {
        return mType;
    }

    public String getSelectType() {
        return mSelectType;
    }

    /**
     * Compares the cached count with the list size, so an empty list with a count of 0 reports
     * true. Needs a non-null list.
     */
    public boolean isSelectAll() {
        return mSelectCount == mInfoList.size();
    }

    /**
     * Joins the ids of selected models with commas in list order and removes the trailing comma,
     * so ids 12 and 15 give "12,15". With nothing selected the result is "", and the length check
     * keeps deleteCharAt from running on an empty builder.
     */
    public String getAllSelectIds() {
        StringBuilder sb = new StringBuilder();
        for (WeekApprovedModel model : mInfoList) {
            if (model.isSelect()) {
                sb.append(model.getId()).append(",");
            }
        }
        if (!EmptyUtil.isNullOrEmpty(sb.toString()) && sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * Builds a new list on every call, but it holds the same model objects, so changing their
     * select flag changes the adapter's rows.
     */
    public List<WeekApprovedModel> getAllSelected() {
        List<WeekApprovedModel> selected = new ArrayList<>();
        for (WeekApprovedModel model : mInfoList) {
            if (model.isSelect()) {
                selected.add(model);
            }
        }
        return selected;
    }

    /**
     * True when the list is null or empty.
     */
    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before any data arrives.
        return mInfoList == null ? 0 : mInfoList.size();
    }

    /**
     * Read during binding, so rows bound before this call get no row click until they are bound
     * again.
     */
    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<WeekApprovedModel> itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * Read at click time, so this can be set before or after rows are bound.
     */
    public void setOnItemActionClickListener(RecyclerViewHolder.OnItemClickListener<WeekApprovedModel> itemClickListener) {
        mItemActionClickListener = itemClickListener;
    }

    /**
     * Looks up every child view once when a row is inflated; binding then reuses these fields.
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
