/*
 * Shows students whose grade level is changing as rows in a RecyclerView, each with its old and
 * new level, and tracks which rows are ticked. onBindViewHolder fills a shared student-form row
 * layout from mInfoList, and mSelectType decides whether the tick icon shows. In "select" mode a
 * click flips the model's select flag, recounts into mSelectCount, calls the listener, then
 * redraws all rows. Selection is stored on the model objects, so getAllSelectIds, getAllSelected
 * and getSelectCount read it back from the same list. The query methods loop over mInfoList
 * without a null check, so setInfoList or addInfoList must run first.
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
import com.brivavia.wisdom.ui.activity.student.mental.model.ChangeStudentGradeLevelListModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ChangeStudentGradeLevelListAdapter extends RecyclerView.Adapter<ChangeStudentGradeLevelListAdapter.ViewHolder> {


    /**
     * The stored list is the one the caller passed in. Selection flags are written directly onto
     * its elements.
     */
    private List<ChangeStudentGradeLevelListModel> mInfoList;
    private final LayoutInflater mInflater;
    private Context mContext;
    private RecyclerViewHolder.OnItemClickListener<ChangeStudentGradeLevelListModel> mItemClickListener;
    private RecyclerViewHolder.OnItemClickListener<ChangeStudentGradeLevelListModel> mItemActionClickListener;
    private String mType = "list";
    /**
     * "select" shows the tick icon and makes a click toggle the row. "dolist", "list" and
     * "select_none" hide the icon. Unknown values leave it as it was.
     */
    private String mSelectType = "list";
    /**
     * Updated only by checkSelection, so it can lag behind the list after setInfoList or
     * updateSelect.
     */
    private int mSelectCount = 0;

    public ChangeStudentGradeLevelListAdapter(Context context) {
        mContext = context;
        // One inflater, made from the given context, serves every row.
        mInflater = LayoutInflater.from(mContext);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Not attached to the parent here, because RecyclerView attaches rows itself.
        final View view = mInflater.inflate(R.layout.recycler_item_student_form_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // No null check is needed, since getItemCount reports 0 rows while the list is null.
        final ChangeStudentGradeLevelListModel studentListModel = mInfoList.get(position);

        // Any exception while filling the views is printed and skipped, so the click handler and
        // icon are still set below.
        try {
            // Bottom padding is 0 because rlBottomContent is hidden later in this method.
            holder.clTopContent.setPadding(ConvertUtils.dp2px(10), ConvertUtils.dp2px(10), ConvertUtils.dp2px(10), 0);

            //姓名
            String realName = "";
            if (EmptyUtil.isNullOrEmpty(studentListModel.getRealname())) {
                realName = "-";
            } else {
                realName = studentListModel.getRealname();
            }
            //学号
            String userNum = "";
            if (EmptyUtil.isNullOrEmpty(studentListModel.getStuNumber())) {
                userNum = "-";
            } else {
                userNum = studentListModel.getStuNumber();
            }

            // An absent name or number becomes "-". For example, number "2021" with no name shows
            // "-(2021)".
            holder.tvTitle.setText(realName + "(" + userNum + ")");
            holder.tvTitle.setTextColor(ColorUtils.getColor(R.color.black));

            //top content
            holder.clTopContent.setBackgroundColor(ColorUtils.getColor(R.color.white));
            // The visible status comes from its text form, and the colour is picked below from the
            // status code.
            holder.tvSubtitle.setText(ToolUtils.getEmptyCheck(studentListModel.getBpmStatus_dictText()));
            holder.tvSubtitle.setVisibility(View.VISIBLE);
            holder.ivDelete.setVisibility(View.GONE);
            holder.viewSplitLine.setVisibility(View.GONE);

            //content
            //学院
            String majorName = "";
            // An absent faculty or class is passed to the format string as empty text, not "-".
            if (EmptyUtil.isNullOrEmpty(studentListModel.getFacultyId_dictText())) {
                majorName = "";
            } else {
                majorName = studentListModel.getFacultyId_dictText();
            }

            holder.tvContent1.setText(mContext.getString(R.string.major_edit_major_info, majorName));

            //班级
            String className = "";
            if (EmptyUtil.isNullOrEmpty(studentListModel.getClassId_dictText())) {
                className = "";
            } else {
                className = studentListModel.getClassId_dictText();
            }

            holder.tvContent2.setText(mContext.getString(R.string.major_edit_class_info, className));
            // Up to 20 lines, so a long class text wraps instead of being cut.
            holder.tvContent2.setMaxLines(20);

            // The old and new grade levels fill the third and fourth content lines, with missing
            // text passed through getEmptyCheck.
            holder.tvContent3.setText(mContext.getString(R.string.mental_health_old_grade_level_item, ToolUtils.getEmptyCheck(studentListModel.getOldGradeLevel_dictText())));

            holder.tvContent4.setVisibility(View.VISIBLE);
            holder.tvContent4.setText(mContext.getString(R.string.mental_health_new_grade_level_item, ToolUtils.getEmptyCheck(studentListModel.getNewGradeLevel_dictText())));

            // Status "1", "2", "3" and "6" colour the subtitle orange, blue, green and red. Other
            // codes and an empty status use text_color1.
            if (!EmptyUtil.isNullOrEmpty(studentListModel.getBpmStatus())) {
                switch (studentListModel.getBpmStatus()) {
                    case "1":
                        holder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.item_orange));
                        break;
                    case "2":
                        holder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.item_blue));
                        break;
                    case "3":
                        holder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.item_green));
                        break;
                    case "6":
                        holder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.item_red));
                        break;
                    default:
                        holder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.text_color1));
                        break;
                }
            } else {
                holder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.text_color1));
            }

            // The bottom action bar is never shown in this list.
            holder.rlBottomContent.setVisibility(View.GONE);

            // tvRight is hidden only in "select" mode.
            switch (mSelectType) {
                case "dolist":
                    holder.ivSelect.setVisibility(View.GONE);
                    break;
                case "select":
                    holder.tvRight.setVisibility(View.GONE);
                    holder.ivSelect.setVisibility(View.VISIBLE);
                    break;
                case "list":
                    holder.ivSelect.setVisibility(View.GONE);
                    break;
                case "select_none":
                    holder.ivSelect.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // A click handler is installed only when a listener was registered before binding. The
        // position in the lambda is the one from the last bind of this row.
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener((view) -> {
                if ("select".equals(mSelectType)) {
                    // Flips the flag before recounting, so the listener already sees the new
                    // count. notifyDataSetChanged afterwards rebinds every row so the tick icons
                    // follow the models.
                    studentListModel.setSelect(!studentListModel.isSelect());
                    //总计
                    checkSelection();

                    mItemClickListener.onItemClick(view, studentListModel, position);
                    notifyDataSetChanged();
                } else {
                    mItemClickListener.onItemClick(view, studentListModel, position);
                }

            });
        }

        // Runs outside the try block and on every bind, so a recycled view always shows this
        // model's state even when ivSelect is hidden.
        if (studentListModel.isSelect()) {
            holder.ivSelect.setImageResource(R.drawable.ic_option);
        } else {
            holder.ivSelect.setImageResource(R.drawable.ic_option_normal);
        }

    }

    /**
     * If the stored list is null or empty, the given list is adopted as is. Otherwise its items
     * are appended to the stored list in place.
     */
    public void addInfoList(List<ChangeStudentGradeLevelListModel> studentList) {
        if (EmptyUtil.isNullOrEmpty(mInfoList)) {
            mInfoList = studentList;
        } else {
            mInfoList.addAll(studentList);
        }

        notifyDataSetChanged();
    }

    /**
     * Does not touch mSelectCount. isSelectAll recounts, but getSelectCount still returns the old
     * value until checkSelection runs.
     */
    public void setInfoList(List<ChangeStudentGradeLevelListModel> studentList) {
        mInfoList = studentList;
        notifyDataSetChanged();
    }

    public void setType(String type) {
        mType = type;
        notifyDataSetChanged();
    }

    /**
     * Replaces the list without requesting a redraw.
     */
    public void updateSelect(List<ChangeStudentGradeLevelListModel> studentList, int position) {
        mInfoList = studentList;
    }

    /**
     * 统计所有选中的人数
     */
    public void checkSelection() {
        // Counts every flagged model. For example, four rows with two flagged give 2.
        int count = 0;
        for (ChangeStudentGradeLevelListModel datum : mInfoList) {
            if (datum.isSelect()) {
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

    public boolean isSelectAll() {
        // Recounts through checkSelection() before comparing. An empty
        // list with nothing counted reports true.
        checkSelection();
        return mSelectCount == mInfoList.size();
    }

    public void setSelectType(String selectType) {
        this.mSelectType = selectType;
        notifyDataSetChanged();
    }

    /**
     * 获取所有选中项的id，用逗号隔开
     */
    public String getAllSelectIds() {
        // Joins the selected ids in list order with commas and drops the final comma. For example,
        // ids 3, 7 and 8 give "3,7,8,", which is trimmed to "3,7,8". An empty selection gives an
        // empty string.
        StringBuilder stringBuilder = new StringBuilder();

        for (ChangeStudentGradeLevelListModel datum : mInfoList) {
            if (datum.isSelect()) {
                stringBuilder.append(datum.getId());
                stringBuilder.append(",");
            }
        }

        if (!EmptyUtil.isNullOrEmpty(stringBuilder.toString())) {
            if (stringBuilder.length() > 0) {
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }
        }

        return stringBuilder.toString();
    }

    /**
     * Returns a new list, but it holds the same model objects, so changing them changes the
     * adapter's rows.
     */
    public List<ChangeStudentGradeLevelListModel> getAllSelected() {
        List<ChangeStudentGradeLevelListModel> data = new ArrayList<>();
        for (ChangeStudentGradeLevelListModel datum : mInfoList) {
            if (datum.isSelect()) {
                data.add(datum);
            }
        }

        return data;
    }

    /**
     * True for both a null list and an empty one.
     */
    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }


    @Override
    public int getItemCount() {
        // Zero rows while no list is set.
        return mInfoList == null ? 0 : mInfoList.size();
    }

    /**
     * 单击事件监听
     */
    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<ChangeStudentGradeLevelListModel> itemClickListener) {
        // Called for every row click. In "select" mode it runs after the toggle and the recount.
        this.mItemClickListener = itemClickListener;
    }

    public void setOnItemActionClickListener(RecyclerViewHolder.OnItemClickListener<ChangeStudentGradeLevelListModel> itemClickListener) {
        this.mItemActionClickListener = itemClickListener;
    }


    /**
     * Caches the row's child views, found by id once when the row is inflated, for reuse on every
     * bind.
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
            this.clTopContent = (ConstraintLayout) itemView.findViewById(R.id.clTopContent);
            this.tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            this.tvSubtitle = (TextView) itemView.findViewById(R.id.tvSubtitle);
            this.ivDelete = (ImageView) itemView.findViewById(R.id.ivDelete);
            this.tvContent1 = (TextView) itemView.findViewById(R.id.tvContent1);
            this.tvContent2 = (TextView) itemView.findViewById(R.id.tvContent2);
            this.tvContent3 = (TextView) itemView.findViewById(R.id.tvContent3);
            this.tvContent4 = (TextView) itemView.findViewById(R.id.tvContent4);
            this.rlBottomContent = (RelativeLayout) itemView.findViewById(R.id.rlBottomContent);
            this.viewSplitLine = itemView.findViewById(R.id.viewSplitLine);
            this.tvLeft = (TextView) itemView.findViewById(R.id.tvLeft);
            this.tvRight = (TextView) itemView.findViewById(R.id.tvRight);
            this.ivEnter = (ImageView) itemView.findViewById(R.id.ivEnter);
            this.llAction = (LinearLayout) itemView.findViewById(R.id.llAction);
            this.ivSelect = (ImageView) itemView.findViewById(R.id.ivSelect);
        }
    }


}
