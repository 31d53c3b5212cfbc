/*
 * Shows club event applications as status cards with title, organisation, start date, getPlace and
 * applicant, tinted by approval state. The list arrives through setInfoList or addInfoList. The
 * click listener can be given to the constructor or to setOnItemClickListener. onBindViewHolder
 * attaches it to a row only when it is present at bind time.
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
import com.brivavia.wisdom.bean.model.ClubEventModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class ClubEventListAdapter extends RecyclerView.Adapter<ClubEventListAdapter.ViewHolder> {

    /**
     * Caches the views of one item_list_base_status row, looked up once per inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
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

    private List<ClubEventModel> mInfoList;
    private final LayoutInflater mInflater;
    private final Context mContext;
    /**
     * Uses the XUI RecyclerViewHolder listener type, and is protected so subclasses can read or
     * replace it.
     */
    protected RecyclerViewHolder.OnItemClickListener<ClubEventModel> mOnItemClickListener;
    private String mType = "";

    public ClubEventListAdapter(@NonNull Context c) {
        this.mContext = c;
        this.mInflater = LayoutInflater.from(c);
    }

    /**
     * Takes the listener up front, so rows bound in the very first pass already get click
     * handlers.
     */
    public ClubEventListAdapter(@NonNull Context c, RecyclerViewHolder.OnItemClickListener<ClubEventModel> onItemClickListener) {
        this.mContext = c;
        this.mInflater = LayoutInflater.from(c);
        this.mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ClubEventListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false takes layout params from the
        // RecyclerView and leaves attaching the row to RecyclerView itself.
        View view = mInflater.inflate(R.layout.item_list_base_status, parent, false);
        return new ClubEventListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ClubEventListAdapter.ViewHolder holder, int position) {
        final ClubEventModel info = mInfoList.get(position);
        // A null entry skips all binding, so a recycled row keeps whatever it last showed.
        if (info != null) {
            // Null or empty fields become "" before formatting, so a missing value leaves an empty
            // slot in the pattern rather than the text "null".
            holder.itemTitle.setText(EmptyUtil.isNullOrEmpty(info.getTitle()) ? "" : info.getTitle());
            holder.itemCont1.setText(String.format(holder.itemView.getResources().getString(R.string.club_event_apply_item_org), EmptyUtil.isNullOrEmpty(info.getOrgTitle()) ? "" : info.getOrgTitle()));
            holder.itemCont2.setText(String.format(holder.itemView.getResources().getString(R.string.base_start_time_item_hint), EmptyUtil.isNullOrEmpty(info.getStartDate()) ? "" : info.getStartDate()));
            holder.itemCont3.setText(String.format(holder.itemView.getResources().getString(R.string.club_event_apply_start_time), EmptyUtil.isNullOrEmpty(info.getPlace()) ? "" : info.getPlace()));
            holder.itemProposer.setText(String.format(holder.itemView.getResources().getString(R.string.base_item_proposer), EmptyUtil.isNullOrEmpty(info.getAdduser()) ? "" : info.getAdduser()));

            // "1" gives the concluded label in gray, "2" the not-passed label in black, and
            // anything else, including null, the in-process label in green. Text, color and
            // background are set together, so a recycled row never mixes two states.
            if ("1".equals(info.getPstate())) {
                holder.itemFlow.setText(R.string.base_item_conclude);
                holder.itemFlow.setTextColor(ColorUtils.getColor(R.color.item_gray));
                holder.itemBgLl.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.shape_item_type_gray));
            } else if ("2".equals(info.getPstate())) {
                holder.itemFlow.setText(R.string.base_item_no_pass);
                holder.itemFlow.setTextColor(ColorUtils.getColor(R.color.item_black));
                holder.itemBgLl.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.shape_item_type_black));
            } else {
                holder.itemFlow.setText(R.string.base_item_process);
                holder.itemFlow.setTextColor(ColorUtils.getColor(R.color.item_green));
                holder.itemBgLl.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.shape_item_type_green));
            }

            // A handler is attached only if a listener exists at bind time. Set the listener
            // before the list, or rows bound earlier have no click handler until they are bound
            // again. A tap passes the item and position captured at this bind.
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(v -> {
                    mOnItemClickListener.onItemClick(v, info, position);
                });
            }
        }


    }

    @Override
    public int getItemCount() {
        // A list that has not been set counts as zero rows, so nothing is bound before setInfoList
        // or addInfoList.
        return mInfoList == null ? 0 : mInfoList.size();
    }

    /**
     * Does not redraw, so rows already on screen pick up the listener only on their next bind.
     */
    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<ClubEventModel> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setInfoList(List<ClubEventModel> infoList) {
        this.mInfoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * Appends in place to the current list, or adopts the given list when none is set yet. After
     * adoption, later calls append into the caller's own list object.
     */
    public void addInfoList(List<ClubEventModel> infoList) {
        if (this.mInfoList != null) {
            this.mInfoList.addAll(infoList);
        } else {
            this.mInfoList = infoList;
        }
        notifyDataSetChanged();
    }

    /**
     * Delegates to EmptyUtil.isNullOrEmpty on the current list, so callers can ask before any list
     * has been set.
     */
    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    public void setType(String type) {
        this.mType = type;
    }

}
