/*
 * Shows one row per WeekApprovedModel in a RecyclerView, with the week text as title, faculty and
 * class lines, an upload time, a status subtitle and an action button. The caller hands in the
 * list reference and the two listeners. Selection is not stored here but in each model's select
 * flag, which row taps in "select" mode, setSelectAll and the getters all read or write.
 * mSelectCount caches how many models are flagged and is refreshed only by checkSelection, which
 * isSelectAll and getSelectCount depend on. Each mutator ends with notifyDataSetChanged, so every
 * row is rebound from the current models.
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
import androidx.annotation.Nullable;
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

public class WeekTodoListAdapter extends RecyclerView.Adapter<WeekTodoListAdapter.ViewHolder> {
    private final LayoutInflater mInflater;
    /**
     * Holds the caller's list object itself, so addInfoList appends into it and flags set here are
     * seen by the caller.
     */
    private List<WeekApprovedModel> mInfoList;
    private RecyclerViewHolder.OnItemClickListener<WeekApprovedModel> mItemClickListener;
    private RecyclerViewHolder.OnItemClickListener<WeekApprovedModel> mItemActionClickListener;
    private String mType = "list";
    /**
     * onBindViewHolder also handles "select_none" and "dolist". Any other value leaves ivSelect as
     * the recycled view had it.
     */
    private String mSelectType = "list";//显示类型 list(列表) select(选择)
    /**
     * Number of flagged models as of the last checkSelection call. It starts at 0.
     */
    private int mSelectCount = 0;

    private Context mContext;

    public WeekTodoListAdapter(Context mContext) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public WeekTodoListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent without attaching gives the row the parent's layout params, and
        // RecyclerView attaches it itself.
        @SuppressLint("InflateParams")
        View itemView = mInflater.inflate(R.layout.recycler_item_student_form_list, parent, false);
        return new WeekTodoListAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull WeekTodoListAdapter.ViewHolder holder, int position) {
        // The click handlers below capture this model and the bind-time position. Every mutator
        // here rebinds all rows, so they are refreshed together.
        final WeekApprovedModel info = mInfoList.get(position);
        // Every property is set on every bind because holders are recycled, and anything left
        // unset would keep the previous row's value. An exception in this block is only logged,
        // and the click wiring and select icon below still run.
        try {
            holder.clTopContent.setPadding(ConvertUtils.dp2px(10), ConvertUtils.dp2px(10), ConvertUtils.dp2px(10), 0);
            holder.tvTitle.setText(EmptyUtil.isNullOrEmpty(info.getWeekId_dictText()) ? "" : info.getWeekId_dictText());
            holder.tvTitle.setTextColor(ColorUtils.getColor(R.color.black));
            holder.clTopContent.setBackgroundColor(ColorUtils.getColor(R.color.white));
            holder.tvSubtitle.setVisibility(View.VISIBLE);
            holder.ivDelete.setVisibility(View.GONE);

            holder.viewSplitLine.setVisibility(View.GONE);
            holder.tvContent1.setText(mContext.getString(R.string.major_edit_major_info, EmptyUtil.isNullOrEmpty(info.getFacultyId_dictText()) ? "" : info.getFacultyId_dictText()));
            holder.tvContent2.setText(mContext.getString(R.string.major_edit_class_info, EmptyUtil.isNullOrEmpty(info.getClassesId_dictText()) ? "" : info.getClassesId_dictText()));
            holder.tvContent2.setMaxLines(20);
            holder.tvContent3.setVisibility(View.GONE);
            holder.rlBottomContent.setVisibility(View.VISIBLE);
            // The time is passed with input and output patterns that differ only by the seconds
            // field. A missing value gives an empty time.
            holder.tvLeft.setText(mContext.getString(R.string.mental_health_upload_time_item,
                    EmptyUtil.isNullOrEmpty(info.getCreateTime()) ? "" : TimeUtils.getTime2String(info.getCreateTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm")));

            String status = EmptyUtil.isNullOrEmpty(info.getBpmStatus_dictText()) ? "" : info.getBpmStatus_dictText();
            holder.tvSubtitle.setText(status);
            holder.tvRight.setVisibility(View.VISIBLE);
            holder.tvRight.setText("审核");
            holder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.item_blue));
            holder.tvRight.setTextColor(ColorUtils.getColor(R.color.white));
            holder.tvRight.setPadding(ConvertUtils.dp2px(8),ConvertUtils.dp2px(4),ConvertUtils.dp2px(8),ConvertUtils.dp2px(4));
            holder.tvRight.setBackgroundResource(R.drawable.selector_btn2);
            // The button reports the same model and position to the action listener, if one is
            // set, and leaves selection alone.
            holder.tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mItemActionClickListener != null) {
                        mItemActionClickListener.onItemClick(view, info, position);
                    }
                }
            });

            // This runs after the defaults above, so "select" can hide the button just made
            // visible. In "select" the row shows the check icon and no button. In "list",
            // "select_none" and "dolist" the icon is hidden and the button stays.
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

        // The row tap is wired only when an item listener exists, so toggling in "select" mode
        // needs one too.
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(view -> {
                // The flag is flipped and recounted before the listener runs, so the listener can
                // read getSelectCount or isSelectAll. Then every row is redrawn so the icon below
                // shows the new flag.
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

        // The icon follows the model flag on every bind, whatever the mode.
        if (info.isSelect()) {
            holder.ivSelect.setImageResource(R.drawable.ic_option);
        } else {
            holder.ivSelect.setImageResource(R.drawable.ic_option_normal);
        }
    }


    /**
     * If EmptyUtil reports the current list empty, the given reference replaces it. Otherwise the
     * items are appended into the existing list object, which must therefore accept addAll.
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
     * Only the reference is swapped, and mSelectCount keeps the old count until checkSelection
     * runs.
     */
    public void setInfoList(List<WeekApprovedModel> list) {
        mInfoList = list;
        notifyDataSetChanged();
    }

    public void setType(String type) {
        mType = type;
        notifyDataSetChanged();
    }

    public void updateSelect(List<WeekApprovedModel> list, int selectCount) {
        mInfoList = list;
    }

    public void checkSelection() {
        // Flags are counted over the whole list, so flags true, false and true give 2.
        int selectCount = 0;
        for (WeekApprovedModel info : mInfoList) {
            if (info.isSelect()) {
                selectCount += 1;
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

    public String getSelectType() {
        return mSelectType;
    }

    public boolean isSelectAll() {
        // This compares the cached count, not the flags, so an empty list with a count of 0
        // reports true.
        if (mSelectCount == mInfoList.size()) {
            return true;
        }
        return false;
    }

    public void setSelectType(String selectType) {
        mSelectType = selectType;
        notifyDataSetChanged();
    }

    public String getAllSelectIds() {
        // For flagged ids 5 and 9 the builder holds "5,9," and the trailing comma is dropped,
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

    public List<WeekApprovedModel> getAllSelected() {
        // This is a new list of the flagged models in list order, and the models themselves are
        // shared.
        List<WeekApprovedModel> list = new ArrayList<>();
        for (WeekApprovedModel info : mInfoList) {
            if (info.isSelect()) {
                list.add(info);
            }
        }
        return list;
    }

    /**
     * Every flag is set and all rows are redrawn, but mSelectCount is unchanged until
     * checkSelection is called.
     */
    public void setSelectAll() {
        for (WeekApprovedModel info : mInfoList) {
            info.setSelect(true);
        }
        notifyDataSetChanged();
    }

    /**
     * This joins the ids the same way as getAllSelectIds, but uses each flagged model's task id.
     */
    public String getAllSelectTaskIds() {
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


    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    @Override
    public int getItemCount() {
        // A list that was never set gives zero rows, so the adapter can be attached before data
        // arrives.
        if (mInfoList == null) return 0;
        return mInfoList.size();
    }

    /**
     * Looks up the row's child views once per inflated row so that each bind reuses them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout clTopContent;
        TextView tvTitle, tvSubtitle;
        ImageView ivDelete;

        TextView tvContent1, tvContent2, tvContent3;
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
