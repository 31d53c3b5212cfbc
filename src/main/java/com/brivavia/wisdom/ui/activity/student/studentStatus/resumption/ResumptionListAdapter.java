/*
 * Shows resumption applications as status cards in a RecyclerView. Callers replace the backing
 * list with setInfoList or append to it with addInfoList, and each call redraws the whole list.
 * onBindViewHolder fills each card's text from string templates and picks the status label and
 * colours from the type flag set by setType and the record's pstate. A click listener set with
 * setOnItemClickListener is attached to each row as it binds, and it receives the record and its
 * position.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.resumption;

import android.annotation.SuppressLint;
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
import com.brivavia.wisdom.bean.model.ResumptionListModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class ResumptionListAdapter extends RecyclerView.Adapter<ResumptionListAdapter.ViewHolder> {

    private final Context mContext;
    private final LayoutInflater mInflater;
    protected RecyclerViewHolder.OnItemClickListener<ResumptionListModel> mOnItemClickListener;
    private List<ResumptionListModel> mInfoList;
    /**
     * Starts as an empty string, so until setType is called every row takes the pstate-driven
     * branch of onBindViewHolder.
     */
    private String mType = "";

    public ResumptionListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params,
        // while RecyclerView attaches the view itself.
        @SuppressLint("InflateParams") View view = mInflater.inflate(R.layout.item_list_base_status, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // RecyclerView binds only positions below getItemCount, which is 0 while mInfoList is
        // null, so the list is non-null here.
        final ResumptionListModel model = mInfoList.get(position);
        if (model != null) {
            // Each null or empty field becomes "" before formatting, so a missing value leaves
            // that part of the template blank.
            holder.itemTitle.setText(
                    String.format(holder.itemView.getResources().getString(R.string.resumption_title), EmptyUtil.isNullOrEmpty(model.getAdduser()) ? "" : model.getAdduser()));
            holder.itemCont1.setText(
                    String.format(holder.itemView.getResources().getString(R.string.resumption_item_origin_class), EmptyUtil.isNullOrEmpty(model.getBjmc()) ? "" : model.getBjmc()));
            holder.itemCont2.setText(
                    String.format(holder.itemView.getResources().getString(R.string.resumption_item_now_class), EmptyUtil.isNullOrEmpty(model.getNow_bjmc()) ? "" : model.getNow_bjmc()));
            holder.itemCont3.setText(
                    String.format(holder.itemView.getResources().getString(R.string.suspend_item_reason), EmptyUtil.isNullOrEmpty(model.getReason()) ? "" : model.getReason()));
            // The proposer line reuses the same adduser value as the title.
            holder.itemProposer.setText(String.format(holder.itemView.getResources().getString(R.string.base_item_proposer), !EmptyUtil.isNullOrEmpty(model.getAdduser()) ? model.getAdduser() : ""));
            // With type "0" every row shows the in-process label in green whatever its pstate.
            // Otherwise pstate decides: "1" gives concluded in gray, "2" gives not passed in
            // black, and anything else, including null, gives in process in green.
            if ("0".equals(mType)) {
                holder.itemFlow.setText(R.string.base_item_process);
                holder.itemFlow.setTextColor(ColorUtils.getColor(R.color.item_green));
            } else {
                if ("1".equals(model.getPstate())) { // 1-通过
                    holder.itemFlow.setText(R.string.base_item_conclude);
                    holder.itemFlow.setTextColor(ColorUtils.getColor(R.color.item_gray));
                    holder.itemBgLl.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.shape_item_type_gray));
                } else if ("2".equals(model.getPstate())) { // 2-不通过
                    holder.itemFlow.setText(R.string.base_item_no_pass);
                    holder.itemFlow.setTextColor(ColorUtils.getColor(R.color.item_black));
                    holder.itemBgLl.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.shape_item_type_black));
                } else { // 其他状态按流程中显示
                    holder.itemFlow.setText(R.string.base_item_process);
                    holder.itemFlow.setTextColor(ColorUtils.getColor(R.color.item_green));
                    holder.itemBgLl.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.shape_item_type_green));
                }
            }
            // The listener is attached only if it was set before this row binds. The lambda
            // captures the position as it was at bind time.
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(view -> mOnItemClickListener.onItemClick(view, model, position));
            }
        }
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as zero rows rather than failing.
        return (mInfoList == null ? 0 : mInfoList.size());
    }


    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<ResumptionListModel> mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * The adapter keeps the caller's list object itself, so later addInfoList calls append into
     * that same list.
     */
    public void setInfoList(List<ResumptionListModel> infoList) {
        mInfoList = infoList;
        this.notifyDataSetChanged();
    }

    /**
     * Appends to the list already held. When none is held yet, the given list becomes the backing
     * list.
     */
    public void addInfoList(List<ResumptionListModel> infoList) {
        if (mInfoList != null) {
            mInfoList.addAll(infoList);
        } else {
            mInfoList = infoList;
        }
        this.notifyDataSetChanged();
    }

    /**
     * True both for a null list and for an empty one; the fragment uses this to choose between the
     * list and the empty view.
     */
    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    public void setType(String type) {
        mType = type;
    }

    /**
     * Looks up the card's views once per inflated row, so binding a recycled row does no further
     * view lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout itemBgLl;
        TextView itemTitle;
        TextView itemTime;
        TextView itemCont1;
        TextView itemCont2;
        TextView itemCont3;
        TextView itemProposer;
        TextView itemFlow;

        public ViewHolder(@NonNull View itemView) {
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
