/*
 * Shows a list of ModifyMajorModel requests in a RecyclerView, one item_list_base_status row per
 * model. Rows come in through setInfoList, which replaces the list, or addInfoList, which appends
 * to it, and both redraw the whole list. onBindViewHolder fills four text lines and a status
 * label. Outside mode "0" the label, which depends on the mode set by setType, also depends on the
 * item's getPstate value. The click listener and the mode are read at bind time, so set them
 * before data arrives or force a redraw after changing them.
 */
package com.brivavia.wisdom.ui.adapter;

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
import com.brivavia.wisdom.bean.model.ModifyMajorModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

/**
 * 专业修改列表适配器
 */
public class MajorEditListAdapter extends RecyclerView.Adapter<MajorEditListAdapter.ViewHolder> {

    /**
     * Kept to load the row background drawables during binding.
     */
    private final Context mContext;
    private final LayoutInflater mInflater;

    protected RecyclerViewHolder.OnItemClickListener<ModifyMajorModel> mOnItemClickListener;
    /**
     * Holds the caller's list itself, not a copy. addInfoList calls addAll on it, so a list given
     * to setInfoList must accept additions and will change under the caller.
     */
    private List<ModifyMajorModel> mInfoList;
    /**
     * Starts empty, so rows use the getPstate colouring until setType("0") is called.
     */
    private String mType = "";

    public MajorEditListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_list_base_status, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A null entry is skipped and the holder's views are left as they are.
        ModifyMajorModel item = mInfoList.get(position);
        if (item != null) {
            // Each line formats one field into a string resource, passing "" for a null or empty
            // value so String.format never prints "null".
            holder.itemTitle.setText(String.format(holder.itemView.getResources().getString(R.string.major_edit_title), EmptyUtil.isNullOrEmpty(item.getXm()) ? "" : item.getXm()));
            holder.itemCont1.setText(String.format(holder.itemView.getResources().getString(R.string.major_edit_major_info), EmptyUtil.isNullOrEmpty(item.getXymc()) ? "" : item.getXymc()));
            holder.itemCont2.setText(String.format(holder.itemView.getResources().getString(R.string.major_edit_class_info), EmptyUtil.isNullOrEmpty(item.getBjmc()) ? "" : item.getBjmc()));
            holder.itemCont3.setText(String.format(holder.itemView.getResources().getString(R.string.suspend_item_reason), EmptyUtil.isNullOrEmpty(item.getReason()) ? "" : item.getReason()));
            holder.itemProposer.setText(String.format(holder.itemView.getResources().getString(R.string.base_item_proposer), !EmptyUtil.isNullOrEmpty(item.getXm()) ? item.getXm() : ""));
            // Mode "0" always shows the in-process label in green and sets no background. Any
            // other mode picks the label, colour and background from getPstate.
            if ("0".equals(mType)) {
                holder.itemFlow.setText(R.string.base_item_process);
                holder.itemFlow.setTextColor(ColorUtils.getColor(R.color.item_green));
            } else {
                // "1" gives the gray concluded style and "2" the black not-passed style. Anything
                // else, null included, gives the green in-process style, because "1".equals(null)
                // is false.
                if ("1".equals(item.getPstate())) {
                    holder.itemFlow.setText(R.string.base_item_conclude);
                    holder.itemFlow.setTextColor(ColorUtils.getColor(R.color.item_gray));
                    holder.itemBgLl.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.shape_item_type_gray));
                } else if ("2".equals(item.getPstate())) {
                    holder.itemFlow.setText(R.string.base_item_no_pass);
                    holder.itemFlow.setTextColor(ColorUtils.getColor(R.color.item_black));
                    holder.itemBgLl.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.shape_item_type_black));
                } else {
                    holder.itemFlow.setText(R.string.base_item_process);
                    holder.itemFlow.setTextColor(ColorUtils.getColor(R.color.item_green));
                    holder.itemBgLl.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.shape_item_type_green));
                }
            }

            // The lambda captures this bind's item and position. Without a listener no click
            // handler is attached here.
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(v, item, position));
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data is set.
        return mInfoList == null ? 0 : mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<ModifyMajorModel> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setInfoList(List<ModifyMajorModel> infoList) {
        this.mInfoList = infoList;
        notifyDataSetChanged();
    }

    public void addInfoList(List<ModifyMajorModel> infoList) {
        if (this.mInfoList != null) {
            this.mInfoList.addAll(infoList);
        } else {
            // With no list yet, the first page given is adopted as the backing list.
            this.mInfoList = infoList;
        }
        notifyDataSetChanged();
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    /**
     * Only stores the mode. Rows already bound keep their label until they are rebound.
     */
    public void setType(String type) {
        this.mType = type;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemBgLl;
        TextView itemTitle, itemTime, itemCont1, itemCont2, itemCont3, itemProposer, itemFlow;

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
