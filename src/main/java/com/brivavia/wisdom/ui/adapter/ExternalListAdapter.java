/*
 * Lists ClubListModel entries in a RecyclerView using the shared item_list_base_status row,
 * showing title, type, person in charge, phone, applicant and a colored status badge. setInfoList
 * replaces the data and addInfoList extends it, and both trigger a full redraw. Binding reads each
 * model field, falls back to "" when the field is empty, and chooses the badge from pstate. A row
 * click goes to the listener held when the row was bound.
 */
package com.brivavia.wisdom.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.ClubListModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class ExternalListAdapter extends RecyclerView.Adapter<ExternalListAdapter.ViewHolder> {
    private final Context mContext;
    private final LayoutInflater mInflater;
    /**
     * Callback given the clicked view, the model and its bind-time position; null means rows get
     * no click handler during binding.
     */
    protected RecyclerViewHolder.OnItemClickListener<ClubListModel> mOnItemClickListener;

    /**
     * The adapter keeps the caller's list itself, so later additions through addInfoList change
     * that same object.
     */
    private List<ClubListModel> mInfoList;

    private String mType = "";

    public ExternalListAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    public ExternalListAdapter(Context context, RecyclerViewHolder.OnItemClickListener<ClubListModel> onItemClickListener) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View layout = mInflater.inflate(R.layout.item_list_base_status, viewGroup, false);
        return new ViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Reached only for positions below getItemCount(), so mInfoList is set; a null element
        // leaves the row unbound.
        final ClubListModel item = mInfoList.get(position);

        // Every label line formats a resource pattern with the model value, using "" when
        // EmptyUtil reports the value null or empty, e.g. a null phone yields the phone label with
        // no number.
        if (item != null) {
            //标题
            holder.itemTitle.setText(EmptyUtil.isNullOrEmpty(item.getTitle()) ? "" : item.getTitle());
            //类型
            holder.itemCont1.setText(String.format(holder.itemView.getResources().getString(R.string.club_item_type), EmptyUtil.isNullOrEmpty(item.getLeixing()) ? "" : item.getLeixing()));
            //负责人
            holder.itemCont2.setText(String.format(holder.itemView.getResources().getString(R.string.club_item_leader), EmptyUtil.isNullOrEmpty(item.getFzr()) ? "" : item.getFzr()));
            //手机
            holder.itemCont3.setText(String.format(holder.itemView.getResources().getString(R.string.base_item_contact_phone), EmptyUtil.isNullOrEmpty(item.getPhone()) ? "" : item.getPhone()));
            //申请人
            holder.itemProposer.setText(String.format(holder.itemView.getResources().getString(R.string.base_item_proposer), !EmptyUtil.isNullOrEmpty(item.getFzr()) ? item.getFzr() : ""));
            //状态
            if ("1".equals(item.getPstate())) {
                // Badge selection: "1" gives conclude/gray, "2" gives no-pass/black, and anything
                // else, including null, gives in-process/green; text, color and background are all
                // set in each branch so recycled rows are fully overwritten.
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

            // Checked at bind time: a listener registered after a row is bound does not reach that
            // row until it is bound again.
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(v, item, position));
            }
        }
    }

    @Override
    public int getItemCount() {
        // Null list reports zero items, so binding never starts without data.
        return mInfoList == null ? 0 : mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<ClubListModel> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setInfoList(List<ClubListModel> mInfoList) {
        this.mInfoList = mInfoList;
        notifyDataSetChanged();
    }

    /**
     * Adds to the existing list when there is one, otherwise keeps the given list as the data;
     * addAll needs a non-null argument in the first case. All rows are then redrawn.
     */
    public void addInfoList(List<ClubListModel> mInfoList) {
        if (this.mInfoList != null) {
            this.mInfoList.addAll(mInfoList);
        } else {
            this.mInfoList = mInfoList;
        }
        notifyDataSetChanged();
    }

    public boolean isDataSourceEmpty() {
        // Empty means either no list yet or a list with no elements.
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    public void setType(String mType) {
        this.mType = mType;
    }

    /**
     * Holds the row's child views, looked up once when the row is inflated.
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
