/*
 * Binds SemesterAbnormalStudentListModel items into recycler_item_student_form_list rows, with a
 * masked name and student number as the title, faculty and class lines below, and most other parts
 * of the shared layout hidden. The list comes in through setInfoList or addInfoList and is held by
 * reference, so the select flags set on row clicks are written onto the caller's models. When
 * mSelectType is "select", a row click flips that model's flag, recounts the selection into
 * mSelectCount, calls the item listener and redraws every row. getSelectCount, isSelectAll,
 * getAllSelectIds and getAllSelected read those flags back.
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
import com.brivavia.wisdom.ui.activity.student.mental.model.SemesterAbnormalStudentListModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SemesterAbnormalStudentListAdapter extends RecyclerView.Adapter<SemesterAbnormalStudentListAdapter.ViewHolder> {
    /**
     * Called when tvRight is clicked, with the row's model and its position at bind time. The null
     * check runs at click time, so this listener may be set after rows are bound.
     */
    private RecyclerViewHolder.OnItemClickListener<SemesterAbnormalStudentListModel> mItemActionClickListener;
    /**
     * Rows get a click handler only if this is non-null when they bind, so set it before the data
     * arrives.
     */
    private RecyclerViewHolder.OnItemClickListener<SemesterAbnormalStudentListModel> mItemClickListener;
    private Context mContext;
    /**
     * Held by reference and never copied. Null until first set, and getItemCount reports that as
     * zero rows.
     */
    private List<SemesterAbnormalStudentListModel> mInfoList;
    private final LayoutInflater mInflater;
    private String mType = "list";
    /**
     * "select" shows ivSelect and makes row clicks toggle selection. "dolist", "list" and
     * "select_none" hide ivSelect, and any other value leaves it as it was.
     */
    private String mSelectType = "list";
    /**
     * Written only by checkSelection. setInfoList and addInfoList leave it unchanged, so it can
     * lag behind the list until the next select-mode click.
     */
    private int mSelectCount = 0;

    public SemesterAbnormalStudentListAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(this.mInflater.inflate(R.layout.recycler_item_student_form_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int i) {
        // i is the position at bind time. Both click listeners report this value, not a live
        // position.
        final SemesterAbnormalStudentListModel semesterAbnormalStudentListModel = this.mInfoList.get(i);
        try {
            // 10dp of padding on the left, top and right and none at the bottom, converted to
            // pixels for the screen density.
            viewHolder.clTopContent.setPadding(ConvertUtils.dp2px(10.0f), ConvertUtils.dp2px(10.0f), ConvertUtils.dp2px(10.0f), 0);
            // A missing name or number becomes "-" before masking, so the masking calls get "-"
            // instead of a null or empty value.
            String name = EmptyUtil.isNullOrEmpty(semesterAbnormalStudentListModel.getName()) ? "-" : semesterAbnormalStudentListModel.getName();
            String studentNum = EmptyUtil.isNullOrEmpty(semesterAbnormalStudentListModel.getStudentNum()) ? "-" : semesterAbnormalStudentListModel.getStudentNum();
            String hiddenName = JUtils.hideStudentName(name);
            String hiddenStudentNum = JUtils.hideStudentNo(studentNum);
            // Only the masked values reach the title, in the form name(number).
            viewHolder.tvTitle.setText(hiddenName + "(" + hiddenStudentNum + ")");
            viewHolder.tvTitle.setTextColor(ColorUtils.getColor(R.color.black));
            viewHolder.clTopContent.setBackgroundColor(ColorUtils.getColor(R.color.white));
            viewHolder.tvSubtitle.setVisibility(View.VISIBLE);
            viewHolder.ivDelete.setVisibility(View.GONE);
            viewHolder.viewSplitLine.setVisibility(View.GONE);
            // Faculty and class fall back to an empty string rather than "-", so the format
            // argument is simply empty.
            String facultyName = EmptyUtil.isNullOrEmpty(semesterAbnormalStudentListModel.getFacultyName()) ? "" : semesterAbnormalStudentListModel.getFacultyName();
            String className = EmptyUtil.isNullOrEmpty(semesterAbnormalStudentListModel.getClassName()) ? "" : semesterAbnormalStudentListModel.getClassName();
            viewHolder.tvContent1.setText(this.mContext.getString(R.string.major_edit_major_info, facultyName));
            viewHolder.tvContent2.setText(this.mContext.getString(R.string.major_edit_class_info, className));
            // Lets a long class name wrap over up to 20 lines.
            viewHolder.tvContent2.setMaxLines(20);
            viewHolder.tvContent3.setVisibility(View.GONE);
            viewHolder.rlBottomContent.setVisibility(View.GONE);
            viewHolder.tvLeft.setText(this.mContext.getString(R.string.mental_health_upload_time_item, ""));
            viewHolder.tvRight.setVisibility(View.GONE);
            viewHolder.tvSubtitle.setVisibility(View.GONE);
            // Styles tvRight as a button: white text, 8dp by 4dp padding and the selector_btn2
            // background.
            viewHolder.tvRight.setTextColor(ColorUtils.getColor(R.color.white));
            viewHolder.tvRight.setPadding(ConvertUtils.dp2px(8.0f), ConvertUtils.dp2px(4.0f), ConvertUtils.dp2px(8.0f), ConvertUtils.dp2px(4.0f));
            viewHolder.tvRight.setBackgroundResource(R.drawable.selector_btn2);
            // Captures this row's model and the bind-time i, so a tap reports the item as it was
            // when bound.
            viewHolder.tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (SemesterAbnormalStudentListAdapter.this.mItemActionClickListener != null) {
                        SemesterAbnormalStudentListAdapter.this.mItemActionClickListener.onItemClick(view, semesterAbnormalStudentListModel, i);
                    }
                }
            });
            // Runs after the shared setup so the per-mode visibility wins. A null mSelectType
            // makes this String switch throw NullPointerException, which the catch below absorbs.
            switch (this.mSelectType) {
                case "dolist":
                    viewHolder.ivSelect.setVisibility(View.GONE);
                    break;
                case "select":
                    viewHolder.tvRight.setVisibility(View.GONE);
                    viewHolder.ivSelect.setVisibility(View.VISIBLE);
                    break;
                case "list":
                    viewHolder.ivSelect.setVisibility(View.GONE);
                    break;
                case "select_none":
                    viewHolder.ivSelect.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // A failure anywhere in the try skips the rest of it, but the click handler and select
            // icon below are still set.
            e.printStackTrace();
        }
        if (this.mItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(view -> {
                // In select mode a click toggles the item's selection first
                if ("select".equals(this.mSelectType)) {
                    // The flag is flipped and mSelectCount recounted before the callback, so the
                    // listener sees the new state through getSelectCount or isSelectAll.
                    // notifyDataSetChanged then redraws the icon on every row.
                    semesterAbnormalStudentListModel.setSelect(!semesterAbnormalStudentListModel.isSelect());
                    checkSelection();
                    this.mItemClickListener.onItemClick(view, semesterAbnormalStudentListModel, i);
                    notifyDataSetChanged();
                    return;
                }
                // Outside select mode the click is forwarded without changing the model.
                this.mItemClickListener.onItemClick(view, semesterAbnormalStudentListModel, i);
            });
        }
        // Set on every bind in both branches, so a recycled holder never keeps the icon of a
        // previous item.
        if (semesterAbnormalStudentListModel.isSelect()) {
            viewHolder.ivSelect.setImageResource(R.drawable.ic_option);
        } else {
            viewHolder.ivSelect.setImageResource(R.drawable.ic_option_normal);
        }
    }

    /**
     * Adopts the given list itself when the current one is null or empty; otherwise appends in
     * place to the list held earlier. When appending, list must be non-null, because addAll(null)
     * throws NullPointerException.
     */
    public void addInfoList(List<SemesterAbnormalStudentListModel> list) {
        if (EmptyUtil.isNullOrEmpty(this.mInfoList)) {
            this.mInfoList = list;
        } else {
            this.mInfoList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setInfoList(List<SemesterAbnormalStudentListModel> list) {
        this.mInfoList = list;
        notifyDataSetChanged();
    }

    public void setType(String type) {
        this.mType = type;
        notifyDataSetChanged();
    }

    /**
     * Swaps the reference without notifying the RecyclerView or recounting mSelectCount, so rows
     * keep their old content until a later redraw.
     */
    public void updateSelect(List<SemesterAbnormalStudentListModel> list, int i) {
        this.mInfoList = list;
    }

    /**
     * Counts the flags across the whole list; for example, four models with two selected give 2.
     * mInfoList must be non-null, because iterating over null throws.
     */
    public void checkSelection() {
        int count = 0;
        for (SemesterAbnormalStudentListModel semesterAbnormalStudentListModel : this.mInfoList) {
            if (semesterAbnormalStudentListModel.isSelect()) {
                count++;
            }
        }
        this.mSelectCount = count;
    }

    public int getSelectCount() {
        return this.mSelectCount;
    }

    public String getType() {
        return this.mType;
    }

    /**
     * Compares the cached count with the current size, so the answer is only accurate after
     * checkSelection. An empty list with a count of 0 counts as all selected.
     */
    public boolean isSelectAll() {
        return this.mSelectCount == this.mInfoList.size();
    }

    public void setSelectType(String selectType) {
        this.mSelectType = selectType;
        notifyDataSetChanged();
    }

    /**
     * Joins the ids of the selected models in list order, then drops the trailing comma: ids 7 and
     * 9 build "7,9," and the method returns "7,9". With nothing selected it returns an empty
     * string.
     */
    public String getAllSelectIds() {
        StringBuilder sb = new StringBuilder();
        for (SemesterAbnormalStudentListModel semesterAbnormalStudentListModel : this.mInfoList) {
            if (semesterAbnormalStudentListModel.isSelect()) {
                sb.append(semesterAbnormalStudentListModel.getId());
                sb.append(",");
            }
        }
        if (!EmptyUtil.isNullOrEmpty(sb.toString()) && sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * A new list that holds the same model objects, in list order.
     */
    public List<SemesterAbnormalStudentListModel> getAllSelected() {
        List<SemesterAbnormalStudentListModel> selectedList = new ArrayList<>();
        for (SemesterAbnormalStudentListModel semesterAbnormalStudentListModel : this.mInfoList) {
            if (semesterAbnormalStudentListModel.isSelect()) {
                selectedList.add(semesterAbnormalStudentListModel);
            }
        }
        return selectedList;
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

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<SemesterAbnormalStudentListModel> onItemClickListener) {
        this.mItemClickListener = onItemClickListener;
    }

    public void setOnItemActionClickListener(RecyclerViewHolder.OnItemClickListener<SemesterAbnormalStudentListModel> onItemClickListener) {
        this.mItemActionClickListener = onItemClickListener;
    }

    /**
     * Looks up each child view once when the holder is created, so each bind reuses the
     * references.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout clTopContent;
        ImageView ivDelete;
        ImageView ivEnter;
        ImageView ivSelect;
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
            this.ivSelect = (ImageView) view.findViewById(R.id.ivSelect);
        }
    }
}
