/*
 * Shows warning records as read-only cards. Each card has the student's name and number as its
 * title, then lines for who created the record, the faculty, the class and the warning time. The
 * layout it inflates also serves other list modes, so binding hides the subtitle, delete icon,
 * split line, bottom action bar and select icon on every row. Data is loaded with setInfoList or
 * addInfoList, and taps go to an optional item listener. The type, select type and select count
 * have accessors here but do not change how a row is bound.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.adapter;

import android.content.Context;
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
import com.brivavia.wisdom.ui.activity.student.punishment.model.ForeWarningListModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class ForewarningListAdapter extends RecyclerView.Adapter<ForewarningListAdapter.ViewHolder> {
    private List<ForeWarningListModel> mInfoList;
    private Context mContext;
    private final LayoutInflater mInflater;
    /**
     * Defaults to list. setType stores a new value and forces a full rebind, and getType reads it
     * back.
     */
    private String mType = "list";
    private String mSelectType = "list";
    /**
     * Starts at 0. isSelectAll compares it with the current row count.
     */
    private int mSelectCount = 0;

    private RecyclerViewHolder.OnItemClickListener<ForeWarningListModel> mItemClickListener;


    public ForewarningListAdapter(@NonNull Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.recycler_item_student_form_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // getItemCount returns 0 while mInfoList is null, so binding only happens once a list is
        // set.
        final ForeWarningListModel info = mInfoList.get(position);

        try {
            // Padding is set to 10dp on the left, top and right and 0 at the bottom, converted to
            // pixels, so the card's top block sits flush against the content below it.
            holder.clTopContent.setPadding(ConvertUtils.dp2px(10),ConvertUtils.dp2px(10),ConvertUtils.dp2px(10),0);

            // Empty or null values fall back to -, so a student with no number shows as the name
            // followed by (-).
            String studentName = EmptyUtil.isNullOrEmpty(info.getStudentName()) ? "-" : info.getStudentName();
            String studentNumber = EmptyUtil.isNullOrEmpty(info.getStudentNumber()) ? "-" : info.getStudentNumber();
            holder.tvTitle.setText(studentName + "(" + studentNumber + ")");

            // Colors and visibilities are reset on every bind, because recycled holders would
            // otherwise keep whatever another row or mode set on them.
            holder.tvTitle.setTextColor(ColorUtils.getColor(R.color.black));
            holder.clTopContent.setBackgroundColor(ColorUtils.getColor(R.color.white));
            holder.tvSubtitle.setVisibility(View.GONE);
            holder.ivDelete.setVisibility(View.GONE);

            holder.viewSplitLine.setVisibility(View.GONE);

            {
                // Each line is a string resource with one format argument, filled with the
                // dictionary text after ToolUtils.getEmptyCheck.
                holder.tvContent1.setText(mContext.getString(R.string.punishment_warning_crate_by_item, ToolUtils.getEmptyCheck(info.getCreateBy_dictText())));
                holder.tvContent2.setText(mContext.getString(R.string.major_edit_major_info, ToolUtils.getEmptyCheck(info.getFacultyId_dictText())));
                holder.tvContent3.setText(mContext.getString(R.string.major_edit_class_info, ToolUtils.getEmptyCheck(info.getClassId_dictText())));

                // Lets a long faculty name wrap over up to 20 lines instead of being cut short by
                // the layout's default.
                holder.tvContent2.setMaxLines(20);

                holder.tvContent4.setVisibility(View.VISIBLE);
                // The warning time is first formatted with the yyyy-MM-dd HH:mm pattern through
                // TimeUtils, then passed through getEmptyCheck. tvContent4 is made visible
                // explicitly because the shared layout can hide it.
                holder.tvContent4.setText(mContext.getString(R.string.punishment_warning_time_item, ToolUtils.getEmptyCheck(TimeUtils.getTime2StringMultiType(info.getWarningTime(), "yyyy-MM-dd HH:mm"))));

                holder.rlBottomContent.setVisibility(View.GONE);
                holder.ivSelect.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The listener is read at bind time, so a listener set after rows are bound needs a rebind
        // to reach them.
        if (this.mItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> mItemClickListener.onItemClick(v, info, position));
        }
    }

    // 添加新的数据集合
    public void addInfoList(List<ForeWarningListModel> infoList) {
        // An empty or null list is replaced by the caller's list object itself. Once rows exist,
        // infoList must be non-null for addAll.
        if (EmptyUtil.isNullOrEmpty(this.mInfoList)) {
            this.mInfoList = infoList;
        } else {
            this.mInfoList.addAll(infoList);
        }
        notifyDataSetChanged();
    }

    // 重置数据
    public void setInfoList(List<ForeWarningListModel> infoList) {
        // Stores the caller's list reference; null shows no rows because getItemCount treats it as
        // zero.
        this.mInfoList = infoList;
        notifyDataSetChanged();
    }

    public void setType(String type) {
        this.mType = type;
        notifyDataSetChanged();
    }

    public String getSelectType() {
        return mSelectType;
    }

    /**
     * Swaps the list without calling notifyDataSetChanged, so the screen updates only on a later
     * rebind.
     */
    public void updateSelect(List<ForeWarningListModel> entityList, int position) {
        this.mInfoList = entityList;
    }

    public int getSelectCount(){
        return this.mSelectCount;
    }

    public String getType() {
        return mType;
    }

    // 是否已经全部选择了
    public boolean isSelectAll(){
        // Requires mInfoList to be set, since it reads the list size directly. With 3 rows it is
        // true only when mSelectCount is 3.
        return mSelectCount == mInfoList.size();
    }

    /**
     * Stores the selection mode and rebinds all rows. getSelectType returns it, starting from
     * list.
     */
    public void setSelectType(String type) {
        this.mSelectType = type;
        notifyDataSetChanged();
    }

    /**
     * 列表是否为空
     */
    public boolean isDataSourceEmpty() {
        // True for both a null list and an empty one, which lets callers tell when nothing has
        // loaded yet.
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    @Override
    public int getItemCount() {
        return mInfoList == null ? 0 : mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<ForeWarningListModel> itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }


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

        /**
         * Looks up every view of the shared card layout once per inflated row, including the
         * action views that this adapter only hides.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            clTopContent = (ConstraintLayout) itemView.findViewById(R.id.clTopContent);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvSubtitle = (TextView) itemView.findViewById(R.id.tvSubtitle);
            ivDelete = (ImageView) itemView.findViewById(R.id.ivDelete);
            tvContent1 = (TextView) itemView.findViewById(R.id.tvContent1);
            tvContent2 = (TextView) itemView.findViewById(R.id.tvContent2);
            tvContent3 = (TextView) itemView.findViewById(R.id.tvContent3);
            tvContent4 = (TextView) itemView.findViewById(R.id.tvContent4);
            rlBottomContent = (RelativeLayout) itemView.findViewById(R.id.rlBottomContent);
            viewSplitLine = (View) itemView.findViewById(R.id.viewSplitLine);
            tvLeft = (TextView) itemView.findViewById(R.id.tvLeft);
            tvRight = (TextView) itemView.findViewById(R.id.tvRight);
            ivEnter = (ImageView) itemView.findViewById(R.id.ivEnter);
            llAction = (LinearLayout) itemView.findViewById(R.id.llAction);
            ivSelect = (ImageView) itemView.findViewById(R.id.ivSelect);
        }
    }

}
