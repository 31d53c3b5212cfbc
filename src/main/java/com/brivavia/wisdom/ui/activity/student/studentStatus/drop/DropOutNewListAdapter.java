/*
 * Binds dropout records into rows of a shared base-status layout showing a title, student number,
 * class name, reason, a date and a colored status label. The fragment supplies rows through
 * setInfoList or addInfoList and sets a click listener. Each bind reads the record at that
 * position and attaches the listener if one is set. mType switches between a fixed in-progress
 * label and a label chosen from each record's pstate.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.drop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.DropOutListModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.TimeUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

/**
 * 列表适配器
 */

public class DropOutNewListAdapter extends RecyclerView.Adapter<DropOutNewListAdapter.ViewHolder> {
    private final LayoutInflater mInflater;
    private final Context mContext;
    protected RecyclerViewHolder.OnItemClickListener<DropOutListModel> mOnItemClickListener;
    /**
     * Null until the first list is supplied; until then getItemCount reports 0 and
     * isDataSourceEmpty returns true.
     */
    private List<DropOutListModel> mInfoList;
    /**
     * Starts empty, so unless setType passes "0" every row takes its label from pstate.
     */
    private String mType = "";

    public DropOutNewListAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_list_base_status, parent, false);
        return new DropOutNewListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DropOutListModel model = mInfoList.get(position);
        if (model != null) {
            // Each missing field is replaced with an empty string before it goes into the
            // formatted resource text, so the labels still show with a blank value.
            holder.itemTitle.setText(String.format(holder.itemView.getResources().getString(R.string.drop_out_title),
                    EmptyUtil.isNullOrEmpty(model.getAdduser()) ? "" : model.getAdduser()));
            holder.itemCont1.setText(String.format(holder.itemView.getResources().getString(R.string.drop_out_item_student_no),
                    EmptyUtil.isNullOrEmpty(model.getXh()) ? "" : model.getXh()));
            holder.itemCont2.setText(String.format(holder.itemView.getResources().getString(R.string.drop_out_item_class_name),
                    EmptyUtil.isNullOrEmpty(model.getBjmc()) ? "" : model.getBjmc()));
            holder.itemCont3.setText(String.format(holder.itemView.getResources().getString(R.string.drop_out_item_reason),
                    EmptyUtil.isNullOrEmpty(model.getReason()) ? "" : model.getReason()));
            // The date comes from addtime formatted as yyyy-MM-dd, but it is shown only when
            // adduser is non-empty.
            holder.itemProposer.setText(!EmptyUtil.isNullOrEmpty(model.getAdduser()) ? TimeUtils.getTimeForStr(model.getAddtime(), "yyyy-MM-dd") : "");
            // With type "0" every row reads as in progress in green, and no background is set
            // here, so the row keeps whatever background its layout or an earlier bind left.
            if ("0".equals(mType)) {
                holder.itemFlow.setText(R.string.base_item_process);
                holder.itemFlow.setTextColor(ColorUtils.getColor(R.color.item_green));
            } else {
                // Status example: pstate "1" gives the concluded label on gray, "2" gives the
                // not-passed label on black, and any other value, including null, falls to the
                // in-progress label on green.
                if ("1".equals(model.getPstate())) {
                    holder.itemFlow.setText(R.string.base_item_conclude);
                    holder.itemFlow.setTextColor(ColorUtils.getColor(R.color.item_gray));
                    holder.itemBgLl.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.shape_item_type_gray));
                } else if ("2".equals(model.getPstate())) {
                    holder.itemFlow.setText(R.string.base_item_no_pass);
                    holder.itemFlow.setTextColor(ColorUtils.getColor(R.color.item_black));
                    holder.itemBgLl.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.shape_item_type_black));
                } else {
                    holder.itemFlow.setText(R.string.base_item_process);
                    holder.itemFlow.setTextColor(ColorUtils.getColor(R.color.item_green));
                    holder.itemBgLl.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.shape_item_type_green));
                }
            }

            // The listener is attached only if it was set before this bind. It receives the row's
            // model and the position captured at bind time.
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(view -> {
                    mOnItemClickListener.onItemClick(view, model, position);
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return mInfoList == null ? 0 : mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<DropOutListModel> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the list by reference and redraws all rows; passing null empties the adapter.
     */
    public void setInfoList(List<DropOutListModel> mInfoList) {
        this.mInfoList = mInfoList;
        notifyDataSetChanged();
    }

    public void addInfoList(List<DropOutListModel> mInfoList) {
        // Appends in place when a list already exists; otherwise the new list is adopted as is.
        // Either way every row is redrawn.
        if (this.mInfoList != null) {
            this.mInfoList.addAll(mInfoList);
        } else {
            this.mInfoList = mInfoList;
        }
        notifyDataSetChanged();
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    public void setType(String type) {
        mType = type;
    }

    /**
     * Holds the row's views, looked up once per inflated row so that binding does not search the
     * layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView itemTitle;
        LinearLayout itemBgLl;

        TextView itemTime;

        TextView itemCont1;
        TextView itemCont2;
        TextView itemCont3;

        TextView itemProposer;
        TextView itemFlow;

        public ViewHolder(View itemView) {
            super(itemView);
            itemBgLl = itemView.findViewById(R.id.item_list_base_bg_ll);
            itemTitle = itemView.findViewById(R.id.item_list_base_title);
            itemTime = itemView.findViewById(R.id.item_list_base_time);
            itemCont1 = itemView.findViewById(R.id.item_list_base_content1);
            itemCont2 = itemView.findViewById(R.id.item_list_base_content2);
            itemCont3 = itemView.findViewById(R.id.item_list_base_content3);
            itemProposer = itemView.findViewById(R.id.item_list_base_proposer);
            itemFlow = itemView.findViewById(R.id.item_list_base_flow);
        }
    }
}
