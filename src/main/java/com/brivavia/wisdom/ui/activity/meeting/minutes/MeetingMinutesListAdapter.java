/*
 * Turns meeting-minutes records into list rows built from the item_list_base_status layout,
 * filling each row with the title, the owning meeting, the remark, the creation time and a status
 * badge. The rows come from mInfoList: setInfoList replaces it, addInfoList appends a page to it,
 * and both then redraw every row. The badge depends on mType. For "dolist" every row gets the
 * green process badge; for any other type the badge follows each record's status text. The click
 * listener is attached while a row is bound, so it must be set before rows are shown.
 */
package com.brivavia.wisdom.ui.activity.meeting.minutes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.TimeUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 会议纪要列表适配器
 */
public class MeetingMinutesListAdapter extends RecyclerView.Adapter<MeetingMinutesListAdapter.ViewHolder> {

    private final LayoutInflater mInflater;
    private final Context mContext;
    /**
     * Null until the first setInfoList or addInfoList call. setInfoList keeps the caller's list
     * object itself, so a later addInfoList appends into that same list.
     */
    private List<MeetingMinutesListModel> mInfoList;
    protected RecyclerViewHolder.OnItemClickListener<MeetingMinutesListModel> mOnItemClickListener;
    /**
     * Only the exact value "dolist" forces the green process badge; any other value, including
     * null, falls through to status-text matching.
     */
    private String mType;

    public MeetingMinutesListAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // gives the row its layout params.
        View view = mInflater.inflate(R.layout.item_list_base_status, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Position is expected to lie inside mInfoList, which holds because getItemCount reports
        // its size. A null entry is skipped, but it still receives a click handler below.
        final MeetingMinutesListModel oneData = mInfoList.get(position);
        if (oneData != null) {
            try {
                // A null or empty title is shown as blank text rather than the word "null".
                holder.itemTitle.setText(EmptyUtil.isNullOrEmpty(oneData.getTitle()) ? "" : oneData.getTitle());
                holder.itemCont1.setText(String.format(holder.itemView.getResources().getString(R.string.meeting_name_belong_item),
                        EmptyUtil.isNullOrEmpty(oneData.getMeetingId_dictText()) ? "" : oneData.getMeetingId_dictText()));
                // An empty remark falls back to "无", and the remark is capped at two lines.
                holder.itemCont2.setText(String.format(holder.itemView.getResources().getString(R.string.student_sign_item_note),
                        EmptyUtil.isNullOrEmpty(oneData.getRemark()) ? "无" : oneData.getRemark()));
                holder.itemCont2.setMaxLines(2);
                // The third content line is hidden for every row of this list.
                holder.itemCont3.setVisibility(View.GONE);
                // The creation time is parsed with seconds and shown without them, so 09:30:15 is
                // displayed as 09:30.
                holder.itemProposer.setText(TimeUtils.getTime2String(oneData.getCreateTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));
                if ("dolist".equals(mType)) {
                    holder.itemBgLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_item_type_green));
                    holder.itemFlow.setTextColor(ContextCompat.getColor(mContext, R.color.item_green));
                    holder.itemFlow.setText(holder.itemView.getResources().getString(R.string.base_item_process));
                } else {
                    // Status text is matched by substring in this order, so text containing both
                    // "完成" and "退回" is shown as complete. A status that matches none of the three
                    // leaves the badge cleared.
                    holder.itemBgLl.setBackground(null);
                    // Holders are recycled, so the badge from a previous row must be cleared
                    // first; otherwise a status matching none of the cases would keep the old
                    // badge.
                    holder.itemFlow.setText("");
                    if (!EmptyUtil.isNullOrEmpty(oneData.getStatus_dictText())) {
                        if (oneData.getStatus_dictText().contains("完成")) {
                            //完成
                            holder.itemBgLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_item_type_green));
                            holder.itemFlow.setTextColor(ContextCompat.getColor(mContext, R.color.item_green));
                            holder.itemFlow.setText(holder.itemView.getResources().getString(R.string.base_item_process));
                        } else if (oneData.getStatus_dictText().contains("退回")) {
                            //退回
                            holder.itemBgLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_item_type_black));
                            holder.itemFlow.setText(holder.itemView.getResources().getString(R.string.base_item_no_pass));
                            holder.itemFlow.setTextColor(ContextCompat.getColor(mContext, R.color.item_black));
                        } else if (oneData.getStatus_dictText().contains("归档")) {
                            //归档
                            holder.itemBgLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_item_type_gray));
                            holder.itemFlow.setText(holder.itemView.getResources().getString(R.string.base_item_conclude));
                            holder.itemFlow.setTextColor(ContextCompat.getColor(mContext, R.color.item_gray));
                        }
                    }
                }
            } catch (Exception e) {
                // An exception partway through binding is only printed, and the row can be left
                // partly filled with values from its earlier binding.
                e.printStackTrace();
            }
        }
        // With no listener set, the row keeps whatever click handler an earlier binding gave it.
        // The handler passes the record at this position, which may be null.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(v, oneData, position));
        }
    }

    @Override
    public int getItemCount() {
        // Reports zero rows while no list has been set, so binding never reads a null list.
        if (mInfoList == null) {
            return 0;
        } else {
            return mInfoList.size();
        }
    }

    /**
     * Finds the row's child views once, when the holder is created, so that binding does not
     * search the view tree again.
     */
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

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<MeetingMinutesListModel> listener) {
        mOnItemClickListener = listener;
    }

    /**
     * A null list gives zero rows, and an empty list makes isDataSourceEmpty true.
     */
    public void setInfoList(List<MeetingMinutesListModel> mInfoList) {
        this.mInfoList = mInfoList;
        this.notifyDataSetChanged();
    }

    /**
     * Appends a page of records. When the current list is null or empty, a fresh ArrayList is
     * started first. Example: 30 shown rows plus 30 new ones gives 60 rows and a full redraw. An
     * empty incoming page returns early without a redraw.
     */
    public void addInfoList(List<MeetingMinutesListModel> mInfoList) {
        if (EmptyUtil.isNullOrEmpty(this.mInfoList)) {
            this.mInfoList = new ArrayList<>();
        }
        if (EmptyUtil.isNullOrEmpty(mInfoList)) {
            return;
        }
        this.mInfoList.addAll(mInfoList);
        this.notifyDataSetChanged();
    }

    public void setType(String type) {
        this.mType = type;
    }

    /**
     * True both when no list is set and when the list is empty; the fragment uses this to show its
     * no-data view.
     */
    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(this.mInfoList);
    }

}
