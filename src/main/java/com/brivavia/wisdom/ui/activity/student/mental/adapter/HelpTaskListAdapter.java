/*
 * Shows help task rows with a student name, a done status and teacher details, and supports a
 * multi-select mode. mSelectType decides each row's look: "select" shows a checkbox icon and hides
 * the right-hand text. In that mode a row click flips the model's select flag, recounts selections
 * through checkSelection, notifies the listener and rebinds every row. Selection lives on the
 * model objects. Callers read it back through getSelectCount, isSelectAll, getAllSelectIds and
 * getAllSelected, which work from the current list.
 */
package com.brivavia.wisdom.ui.activity.student.mental.adapter;

import android.annotation.SuppressLint;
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
import com.brivavia.wisdom.ui.activity.student.mental.model.HelpTaskListModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HelpTaskListAdapter extends RecyclerView.Adapter<HelpTaskListAdapter.ViewHolder> {

    private List<HelpTaskListModel> mInfoList;
    private Context mContext;
    private final LayoutInflater mInflater;
    private RecyclerViewHolder.OnItemClickListener<HelpTaskListModel> mItemClickListener;
    private RecyclerViewHolder.OnItemClickListener<HelpTaskListModel> mItemActionClickListener;
    private String mType = "list";
    /**
     * Selects the row mode: "select", "list", "dolist" or "select_none". Only "select" shows the
     * checkbox and makes clicks toggle selection.
     */
    private String mSelectType = "list";
    /**
     * Cached count of selected rows, refreshed only by checkSelection. After setInfoList or
     * addInfoList it reflects the old data until checkSelection runs again.
     */
    private int mSelectCount = 0;

    public HelpTaskListAdapter(Context mContext) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(this.mContext);
    }

    /**
     * Rebinds all rows so each one picks up the new checkbox visibility and click behaviour.
     */
    public void setSelectType(String selectType) {
        mSelectType = selectType;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HelpTaskListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        @SuppressLint("InflateParams")
        View itemView = this.mInflater.inflate(R.layout.recycler_item_student_form_list, viewGroup, false);
        return new HelpTaskListAdapter.ViewHolder(itemView);
    }

    @SuppressLint({"SetTextI18n", "NonConstantResourceId"})
    @Override
    public void onBindViewHolder(@NonNull HelpTaskListAdapter.ViewHolder holder, int i) {
        final HelpTaskListModel model = mInfoList.get(i);
        try {
            // Padding, colours and visibility are set on every bind so that a recycled row never
            // carries state over from the item it showed before.
            holder.clTopContent.setPadding(ConvertUtils.dp2px(10), ConvertUtils.dp2px(10), ConvertUtils.dp2px(10), 0);

            String realName = "-";
            if (!EmptyUtil.isNullOrEmpty(model.getRealname())) {
                realName = model.getRealname();
            }
            holder.tvTitle.setText(realName);
            holder.tvTitle.setTextColor(ColorUtils.getColor(R.color.black));
            holder.clTopContent.setBackgroundColor(ColorUtils.getColor(R.color.white));
            holder.tvSubtitle.setVisibility(View.VISIBLE);
            holder.ivDelete.setVisibility(View.GONE);
            holder.viewSplitLine.setVisibility(View.GONE);
            // Each value passes through ToolUtils.getEmptyCheck before it is formatted into its
            // string resource, so the label text comes from the resource and only the values vary.
            holder.tvContent1.setText(mContext.getString(R.string.major_edit_major_info, ToolUtils.getEmptyCheck(model.getFacultyId_dictText())));
            holder.tvContent2.setText(mContext.getString(R.string.major_edit_class_info, ToolUtils.getEmptyCheck(model.getClassId_dictText())));
            // Lets a long class list wrap to as many as 20 lines.
            holder.tvContent2.setMaxLines(20);
            holder.tvContent3.setVisibility(View.VISIBLE);
            holder.tvContent3.setText(mContext.getString(R.string.major_edit_class_manager, ToolUtils.getEmptyCheck(model.getTeacherName())));
            holder.tvContent4.setVisibility(View.VISIBLE);
            holder.tvContent4.setText(mContext.getString(R.string.major_edit_class_manager_phone, ToolUtils.getEmptyCheck(model.getTeacherPhone())));

            // Only doneStatus "1" counts as helped and is shown in green; any other value, null
            // included, shows the not-helped label in red.
            if ("1".equals(model.getDoneStatus())) {
                holder.tvSubtitle.setText("已帮扶");
                holder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.item_green));
            } else {
                holder.tvSubtitle.setText("未帮扶");
                holder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.item_red));
            }

            holder.rlBottomContent.setVisibility(View.VISIBLE);
            holder.tvLeft.setVisibility(View.VISIBLE);
            holder.tvLeft.setText(mContext.getString(R.string.meeting_detail_time_hint, ToolUtils.getEmptyCheck(model.getBeginTime()), ToolUtils.getEmptyCheck(model.getEndTime())));
            // The right-hand text is made visible before the mode switch so that select mode can
            // hide it again; reordering these steps would leave it hidden on rows reused from
            // select mode.
            holder.tvRight.setVisibility(View.VISIBLE);

            // 模式不同显示不同的
            switch (mSelectType) {
                case "select":
                    holder.tvRight.setVisibility(View.GONE);
                    holder.ivSelect.setVisibility(View.VISIBLE);
                    break;
                case "list":
                    holder.ivSelect.setVisibility(View.GONE);
                    break;
                case "dolist":
                    holder.ivSelect.setVisibility(View.GONE);
                    break;
                case "select_none":
                    holder.ivSelect.setVisibility(View.GONE);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // In select mode the flag is flipped and counted before the listener runs, so the listener
        // already sees the new state and count. With one of three rows selected, for instance,
        // tapping an unselected row makes getSelectCount return 2. The full rebind then redraws
        // the checkbox icons. Other modes only forward the click.
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                if ("select".equals(mSelectType)) {
                    model.setSelect(!model.isSelect());
                    checkSelection();
                    mItemClickListener.onItemClick(v, model, i);
                    notifyDataSetChanged();
                } else {
                    mItemClickListener.onItemClick(v, model, i);
                }
            });
        }

        // 选中
        if (model.isSelect()) {
            // Set outside the try so the icon matches the flag even when earlier binding failed;
            // both branches set an image, so recycled rows are always updated.
            holder.ivSelect.setImageResource(R.drawable.ic_option);
        } else {
            holder.ivSelect.setImageResource(R.drawable.ic_option_normal);
        }
    }

    /**
     * Adopts the given list when the current one is null or empty, and otherwise appends to it in
     * place; the selection count is not recomputed here.
     */
    public void addInfoList(List<HelpTaskListModel> infoList) {
        if (EmptyUtil.isNullOrEmpty(mInfoList)) {
            mInfoList = infoList;
        } else {
            mInfoList.addAll(infoList);
        }
        notifyDataSetChanged();
    }

    public void setInfoList(List<HelpTaskListModel> infoList) {
        mInfoList = infoList;
        notifyDataSetChanged();
    }

    public void setType(String type) {
        mType = type;
        notifyDataSetChanged();
    }

    /**
     * Replaces the list reference without notifying and without recounting selections.
     */
    public void updateSelect(List<HelpTaskListModel> infoList, int position) {
        mInfoList = infoList;
    }

    /**
     * Counts the flagged models in the current list and stores the result for getSelectCount and
     * isSelectAll; the list must already be set.
     */
    public void checkSelection() {
        int selectCount = 0;
        for (HelpTaskListModel model : mInfoList) {
            if (model.isSelect()) {
                selectCount++;
            }
        }
        mSelectCount = selectCount;
    }

    public int getSelectCount() {
        return mSelectCount;
    }

    public String getType() {
        return mType;
    }

    /**
     * Compares the cached count with the list size, so the result is accurate only after
     * checkSelection; an empty list with a count of 0 reports true.
     */
    public boolean isSelectAll() {
        return mSelectCount == mInfoList.size();
    }

    /**
     * Joins the ids of the selected models in list order, each followed by a comma, then drops the
     * final comma. Ids 7 and 9 give "7,9", and no selection gives an empty string.
     */
    public String getAllSelectIds() {
        StringBuilder ids = new StringBuilder();
        for (HelpTaskListModel model : mInfoList) {
            if (model.isSelect()) {
                ids.append(model.getId()).append(",");
            }
        }
        if (!EmptyUtil.isNullOrEmpty(ids.toString())) {
            if (ids.length() > 0) ids.deleteCharAt(ids.length() - 1);
        }
        return ids.toString();
    }

    /**
     * 获取所有选中的
     */
    public List<HelpTaskListModel> getAllSelected() {
        // Returns a new list that holds the same model objects, so changing an element's flag also
        // changes the adapter's data.
        List<HelpTaskListModel> infoList = new ArrayList<>();
        for (HelpTaskListModel model : mInfoList) {
            if (model.isSelect()) {
                infoList.add(model);
            }
        }
        return infoList;
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    @Override
    public int getItemCount() {
        return mInfoList == null ? 0 : mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<HelpTaskListModel> itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public void setOnItemActionClickListener(RecyclerViewHolder.OnItemClickListener<HelpTaskListModel> itemActionClickListener) {
        mItemActionClickListener = itemActionClickListener;
    }

    /**
     * Caches the row's views once per inflation; binding sets visibility on several of them every
     * time because rows are reused.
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

        public ViewHolder(View view) {
            super(view);
            clTopContent = view.findViewById(R.id.clTopContent);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvSubtitle = view.findViewById(R.id.tvSubtitle);
            ivDelete = view.findViewById(R.id.ivDelete);
            tvContent1 = view.findViewById(R.id.tvContent1);
            tvContent2 = view.findViewById(R.id.tvContent2);
            tvContent3 = view.findViewById(R.id.tvContent3);
            tvContent4 = view.findViewById(R.id.tvContent4);
            rlBottomContent = view.findViewById(R.id.rlBottomContent);
            viewSplitLine = view.findViewById(R.id.viewSplitLine);

            tvLeft = view.findViewById(R.id.tvLeft);
            tvRight = view.findViewById(R.id.tvRight);
            ivEnter = view.findViewById(R.id.ivEnter);
            llAction = view.findViewById(R.id.llAction);
            ivSelect = view.findViewById(R.id.ivSelect);
        }
    }

}
