/*
 * Binds leave records into rows. Each row's status text, colors and optional pair of action
 * buttons depend on the record and on the adapter's type. The list and the type are set from
 * outside, and each setter calls notifyDataSetChanged so every row rebinds. Row and button taps go
 * to listeners that are read when the tap happens, so they may be set at any time.
 */
package com.brivavia.wisdom.ui.activity.qingjia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

/**
 * 请假列表。type 为 "dolist" 时每行带拒绝/同意按钮，为 "back_list_type" 且记录可撤回（candel 为 "1"）时带
 * 撤回/编辑按钮，其余只显示记录。
 */
public class LeaveOuterListAdapter extends RecyclerView.Adapter<LeaveOuterListAdapter.ViewHolder> {

    /**
     * The default "list" shows no buttons, since only "dolist" and "back_list_type" can enable the
     * action row.
     */
    private String mType;
    /**
     * Held by reference: setInfoList stores the caller's list, and addInfoList may append into it.
     */
    private List<LeaveOuterListModel> mInfoList;
    private RecyclerViewHolder.OnItemClickListener<LeaveOuterListModel> mItemClickListener;
    private RecyclerViewHolder.OnItemClickListener<LeaveOuterListModel> mFirstActionListener, mSecondActionListener;

    public LeaveOuterListAdapter() {
        this("list");
    }

    public LeaveOuterListAdapter(String type) {
        this.mType = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_student_action_form_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LeaveOuterListModel info = mInfoList.get(position);
        Context context = holder.itemView.getContext();
        // An is_out of "1" picks the outer title resource, and any other value, including null,
        // picks the inner one.
        holder.tvTitle.setText(context.getString("1".equals(info.getIs_out()) ? R.string.leave_item_title_outer : R.string.leave_item_title_inner,
                ToolUtils.getEmptyCheck(info.getApplicant())));
        // 与详情页相同的状态：已办结、未通过、办理中
        if ("1".equals(info.getPstate()) && "1".equals(info.getIs_ret())) {
            // Reached only when pstate and is_ret are both "1". For example, pstate "1" with
            // is_ret "0" instead reaches the green processing case.
            holder.tvSubtitle.setText(R.string.base_item_conclude);
            holder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.item_gray));
        } else if ("-1".equals(info.getPstate())) {
            holder.tvSubtitle.setText(R.string.base_item_no_pass);
            holder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.item_black));
        } else {
            // Every other state, including a null pstate, shows as processing. Each branch sets
            // its own color because a recycled row keeps the previous one.
            holder.tvSubtitle.setText(R.string.base_item_process);
            holder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.item_green));
        }
        holder.tvContent1.setText(context.getString(R.string.base_start_time_item_hint, ToolUtils.getEmptyCheck(info.getStarttime())));
        holder.tvContent2.setText(context.getString(R.string.base_end_time_item_hint, ToolUtils.getEmptyCheck(info.getEndtime())));
        holder.tvContent3.setText(context.getString(R.string.student_leave_reason_item, ToolUtils.getEmptyCheck(info.getReason())));
        holder.tvLeft.setText(ToolUtils.getEmptyCheck(info.getTypename()));

        boolean isTodo = "dolist".equals(mType);
        // A back-list row shows buttons only when candel is "1". For example, type
        // "back_list_type" with candel "0" hides the action row.
        boolean isBack = "back_list_type".equals(mType) && "1".equals(info.getCandel());
        holder.llActionContent.setVisibility(isTodo || isBack ? View.VISIBLE : View.GONE);
        // Labels are set on every bind, whether the row is shown or hidden. To-do rows get refuse
        // and agree, and all other rows get recall and edit.
        holder.tvAction1.setText(isTodo ? R.string.base_refuse : R.string.base_recall);
        holder.tvAction2.setText(isTodo ? R.string.base_agree : R.string.base_edit);

        // The lambdas capture the record and position from this bind. The listener fields are read
        // only on tap, so a listener set after binding still fires.
        holder.itemView.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, info, position);
            }
        });
        holder.tvAction1.setOnClickListener(v -> {
            if (mFirstActionListener != null) {
                mFirstActionListener.onItemClick(v, info, position);
            }
        });
        holder.tvAction2.setOnClickListener(v -> {
            if (mSecondActionListener != null) {
                mSecondActionListener.onItemClick(v, info, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the adapter can be attached before any data arrives.
        return mInfoList == null ? 0 : mInfoList.size();
    }

    /**
     * Replaces the list by reference and rebinds every row. A null list is allowed and shows
     * nothing.
     */
    public void setInfoList(List<LeaveOuterListModel> infoList) {
        this.mInfoList = infoList;
        notifyDataSetChanged();
    }

    public void addInfoList(List<LeaveOuterListModel> infoList) {
        // A null or empty current list is replaced by the incoming one. Otherwise the new items
        // are appended into the current list object, the one given to the last setInfoList. A null
        // argument with a non-empty current list makes addAll throw NullPointerException.
        if (EmptyUtil.isNullOrEmpty(mInfoList)) {
            mInfoList = infoList;
        } else {
            mInfoList.addAll(infoList);
        }
        notifyDataSetChanged();
    }

    public boolean isDataSourceEmpty() {
        // Returns true for both a null and an empty list.
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    /**
     * Rebinds all rows because the type changes which buttons each row shows.
     */
    public void setType(String type) {
        this.mType = type;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<LeaveOuterListModel> listener) {
        this.mItemClickListener = listener;
    }

    public void setFirstActionOnItemClickListener(RecyclerViewHolder.OnItemClickListener<LeaveOuterListModel> listener) {
        this.mFirstActionListener = listener;
    }

    public void setSecondActionOnItemClickListener(RecyclerViewHolder.OnItemClickListener<LeaveOuterListModel> listener) {
        this.mSecondActionListener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvSubtitle;
        TextView tvContent1;
        TextView tvContent2;
        TextView tvContent3;
        TextView tvLeft;
        LinearLayout llActionContent;
        TextView tvAction1;
        TextView tvAction2;

        /**
         * Views are looked up once per holder, so each bind only sets their content.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvSubtitle = itemView.findViewById(R.id.tvSubtitle);
            tvContent1 = itemView.findViewById(R.id.tvContent1);
            tvContent2 = itemView.findViewById(R.id.tvContent2);
            tvContent3 = itemView.findViewById(R.id.tvContent3);
            tvLeft = itemView.findViewById(R.id.tvLeft);
            llActionContent = itemView.findViewById(R.id.llActionContent);
            tvAction1 = itemView.findViewById(R.id.tvAction1);
            tvAction2 = itemView.findViewById(R.id.tvAction2);
        }
    }
}
