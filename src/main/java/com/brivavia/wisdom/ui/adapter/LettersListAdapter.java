/*
 * Renders each XfListInfo.Value as a row from item_list_base_status. Each row gets title, form
 * number, source, department-or-time and proposer texts, and its background and flow label are
 * coloured by a status rule chosen through mType. Callers load data with setInfoList for a fresh
 * page or addInfoList to append. Both reset noMoreFlag to false and redraw the whole list, so a
 * caller that has reached the end must call setNoMoreFlag(true) after adding. mType is read only
 * inside onBindViewHolder, so setType should come before data arrives. An optional click listener
 * receives the bound item and its position.
 */
package com.brivavia.wisdom.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.XfListInfo;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.TimeUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class LettersListAdapter extends RecyclerView.Adapter<LettersListAdapter.ViewHolder> {
    private final Context mContext;
    private final LayoutInflater mInflater;
    /**
     * Null until the first set or add call, and getItemCount reports 0 while it is null. The first
     * list given is kept by reference, and later pages are appended into that same object.
     */
    private List<XfListInfo.Value> mInfoList;
    protected RecyclerViewHolder.OnItemClickListener<XfListInfo.Value> mOnItemClickListener;

    /**
     * Empty by default, which matches neither list type, so onBindViewHolder uses the generic
     * green "办理" styling.
     */
    private String mType = "";

    /**
     * Only stored here: the two data setters clear it, and callers set and read it through
     * setNoMoreFlag and isNoMoreFlag. Nothing in this adapter changes the display based on it.
     */
    private boolean noMoreFlag = false;

    public LettersListAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    public LettersListAdapter(Context context, RecyclerViewHolder.OnItemClickListener<XfListInfo.Value> onItemClickListener) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mOnItemClickListener = onItemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemBgLl;
        TextView itemTitle;
        TextView itemTime;
        TextView itemCont1;
        TextView itemCont2;
        TextView itemCont3;
        TextView itemProposer;
        TextView itemFlow;
        TextView itemType;
        RelativeLayout rlBottomContent;

        public ViewHolder(View view) {
            super(view);
            itemBgLl = view.findViewById(R.id.item_list_base_bg_ll);
            itemTitle = view.findViewById(R.id.item_list_base_title);
            itemTime = view.findViewById(R.id.item_list_base_time);
            itemCont1 = view.findViewById(R.id.item_list_base_content1);
            itemCont2 = view.findViewById(R.id.item_list_base_content2);
            itemCont3 = view.findViewById(R.id.item_list_base_content3);
            itemProposer = view.findViewById(R.id.item_list_base_proposer);
            itemFlow = view.findViewById(R.id.item_list_base_flow);
            itemType = view.findViewById(R.id.item_type_tv);
            rlBottomContent = view.findViewById(R.id.rlBottomContent);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = this.mInflater.inflate(R.layout.item_list_base_status, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // A null element skips all text and colour binding but still gets the click listener
        // below, which then receives null as its item.
        XfListInfo.Value item = this.mInfoList.get(position);
        if (item != null) {
            // Any exception thrown while binding is printed and swallowed. The remaining setters
            // are skipped, so the row keeps whatever a recycled view last displayed.
            try {
                viewHolder.itemTitle.setText(EmptyUtil.isNullOrEmpty(item.getXfsy()) ? "" : item.getXfsy());
                viewHolder.itemCont1.setText(String.format(viewHolder.itemView.getResources().getString(R.string.letters_item_form_no), EmptyUtil.isNullOrEmpty(item.getGdbh()) ? "" : item.getGdbh()));
                viewHolder.itemCont2.setText(String.format(viewHolder.itemView.getResources().getString(R.string.letters_item_source), EmptyUtil.isNullOrEmpty(item.getXfly()) ? "" : item.getXfly()));
                // The third line shows the responsible department when zrbmname is present and
                // otherwise falls back to ljtime.
                if (EmptyUtil.isNullOrEmpty(item.getZrbmname())) {
                    viewHolder.itemCont3.setText(String.format(viewHolder.itemView.getResources().getString(R.string.letters_item_time), EmptyUtil.isNullOrEmpty(item.getLjtime()) ? "" : item.getLjtime()));
                } else {
                    viewHolder.itemCont3.setText(String.format(viewHolder.itemView.getResources().getString(R.string.letters_item_department), EmptyUtil.isNullOrEmpty(item.getZrbmname()) ? "" : item.getZrbmname()));
                }
                viewHolder.itemProposer.setText(String.format(viewHolder.itemView.getResources().getString(R.string.base_item_proposer), EmptyUtil.isNullOrEmpty(item.getAdduser()) ? "" : item.getAdduser()));
                // c starts at 65535, the largest char value, as a no-match marker. It becomes 0
                // only when mType equals "xf_dolist" and 1 only when it equals "xf_list", because
                // each hash case still checks equals before assigning.
                char c = 65535;
                switch (this.mType.hashCode()) {
                    case 909075994:
                        if (this.mType.equals("xf_dolist")) {
                            c = 0;
                            break;
                        }
                        break;
                    case 2137489231:
                        if (this.mType.equals("xf_list")) {
                            c = 1;
                            break;
                        }
                        break;
                }
                // To-do list: red (overdue) needs both a past yqbjtime and showyq "1". Otherwise a
                // soon-due time gives orange, and anything else gives green.
                if (c == 0) {
                    if (TimeUtils.getIsOverDate(TimeUtils.string2Timestamp2(item.getYqbjtime(), "yyyy-MM-dd HH:mm:ss")) && "1".equals(item.getShowyq())) {
                        viewHolder.itemBgLl.setBackground(ContextCompat.getDrawable(this.mContext, R.drawable.shape_item_type_red));
                        viewHolder.itemFlow.setTextColor(ContextCompat.getColor(this.mContext, R.color.item_red));
                        viewHolder.itemFlow.setText(this.mContext.getResources().getString(R.string.base_item_overdue));
                    } else if (TimeUtils.getIsSoonDate(TimeUtils.string2Timestamp(item.getYqbjtime(), "yyyy-MM-dd HH:mm:ss"))) {
                        viewHolder.itemBgLl.setBackground(ContextCompat.getDrawable(this.mContext, R.drawable.shape_item_type_orange));
                        viewHolder.itemFlow.setTextColor(this.mContext.getResources().getColor(R.color.item_orange));
                        viewHolder.itemFlow.setText(this.mContext.getResources().getString(R.string.base_item_soon));
                    } else {
                        viewHolder.itemBgLl.setBackground(ContextCompat.getDrawable(this.mContext, R.drawable.shape_item_type_green));
                        viewHolder.itemFlow.setTextColor(ContextCompat.getColor(this.mContext, R.color.item_green));
                        viewHolder.itemFlow.setText(viewHolder.itemView.getResources().getString(R.string.base_item_process));
                    }
                    // A non-empty state replaces the label text chosen above but keeps its colour.
                    // For example "【审核】" loses its brackets and shows as "待审核".
                    if (!EmptyUtil.isNullOrEmpty(item.getState())) {
                        String stateString = item.getState().replace("【", "").replace("】", "");
                        viewHolder.itemFlow.setText("待" + stateString);
                    }
                } else if (c != 1) {
                    // Any mType other than the two list types lands here, with no deadline or
                    // status checks at all.
                    viewHolder.itemBgLl.setBackground(ContextCompat.getDrawable(this.mContext, R.drawable.shape_item_type_green));
                    viewHolder.itemFlow.setTextColor(ContextCompat.getColor(this.mContext, R.color.item_green));
                    viewHolder.itemFlow.setText(String.format(viewHolder.itemView.getResources().getString(R.string.base_item_flow), "办理"));
                } else {
                    // Rows with an empty isTui or banjie get the generic green "办理" styling.
                    if (!EmptyUtil.isNullOrEmpty(item.getIsTui()) && !EmptyUtil.isNullOrEmpty(item.getBanjie())) {
                        // Finished rows (banjie "1") are split by isTui: "1" gives the black
                        // no-pass style and "0" the gray concluded style. Any other isTui value
                        // falls through to the same deadline checks as the to-do list.
                        if ("1".equals(item.getIsTui()) && "1".equals(item.getBanjie())) {
                            viewHolder.itemBgLl.setBackground(ContextCompat.getDrawable(this.mContext, R.drawable.shape_item_type_black));
                            viewHolder.itemFlow.setText(viewHolder.itemView.getResources().getString(R.string.base_item_no_pass));
                            viewHolder.itemFlow.setTextColor(ContextCompat.getColor(this.mContext, R.color.item_black));
                        } else if ("0".equals(item.getIsTui()) && "1".equals(item.getBanjie())) {
                            viewHolder.itemBgLl.setBackground(ContextCompat.getDrawable(this.mContext, R.drawable.shape_item_type_gray));
                            viewHolder.itemFlow.setText(viewHolder.itemView.getResources().getString(R.string.base_item_conclude));
                            viewHolder.itemFlow.setTextColor(ContextCompat.getColor(this.mContext, R.color.item_gray));
                        } else if (TimeUtils.getIsOverDate(TimeUtils.string2Timestamp2(item.getYqbjtime(), "yyyy-MM-dd HH:mm:ss")) && "1".equals(item.getShowyq())) {
                            viewHolder.itemBgLl.setBackground(ContextCompat.getDrawable(this.mContext, R.drawable.shape_item_type_red));
                            viewHolder.itemFlow.setTextColor(ContextCompat.getColor(this.mContext, R.color.item_red));
                            viewHolder.itemFlow.setText(this.mContext.getResources().getString(R.string.base_item_overdue));
                        } else if (TimeUtils.getIsSoonDate(TimeUtils.string2Timestamp(item.getYqbjtime(), "yyyy-MM-dd HH:mm:ss"))) {
                            viewHolder.itemBgLl.setBackground(ContextCompat.getDrawable(this.mContext, R.drawable.shape_item_type_orange));
                            viewHolder.itemFlow.setTextColor(this.mContext.getResources().getColor(R.color.item_orange));
                            viewHolder.itemFlow.setText(this.mContext.getResources().getString(R.string.base_item_soon));
                        } else {
                            viewHolder.itemBgLl.setBackground(ContextCompat.getDrawable(this.mContext, R.drawable.shape_item_type_green));
                            viewHolder.itemFlow.setTextColor(ContextCompat.getColor(this.mContext, R.color.item_green));
                            viewHolder.itemFlow.setText(String.format(viewHolder.itemView.getResources().getString(R.string.base_item_flow), "办理"));
                        }
                    } else {
                        viewHolder.itemBgLl.setBackground(ContextCompat.getDrawable(this.mContext, R.drawable.shape_item_type_green));
                        viewHolder.itemFlow.setTextColor(ContextCompat.getColor(this.mContext, R.color.item_green));
                        viewHolder.itemFlow.setText(String.format(viewHolder.itemView.getResources().getString(R.string.base_item_flow), "办理"));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The listener is attached on each bind, so one set after rows are shown applies only once
        // those rows are rebound. position is captured at bind time.
        if (this.mOnItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(v -> LettersListAdapter.this.mOnItemClickListener.onItemClick(v, item, position));
        }
    }

    @Override
    public int getItemCount() {
        if (this.mInfoList == null) {
            return 0;
        }
        return this.mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<XfListInfo.Value> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Stores the caller's list by reference rather than copying it, so later addInfoList calls
     * append into that caller-owned list.
     */
    public void setInfoList(List<XfListInfo.Value> list) {
        this.mInfoList = list;
        this.noMoreFlag = false;
        notifyDataSetChanged();
    }

    /**
     * With no list yet, the given list object itself is adopted; otherwise the existing list grows
     * in place.
     */
    public void addInfoList(List<XfListInfo.Value> list) {
        if (this.mInfoList != null) {
            this.mInfoList.addAll(list);
        } else {
            this.mInfoList = list;
        }
        this.noMoreFlag = false;
        notifyDataSetChanged();
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(this.mInfoList);
    }

    /**
     * Takes effect only on the next bind, since no notify call is made here.
     */
    public void setType(String type) {
        this.mType = type;
    }

    public boolean isNoMoreFlag() {
        return this.noMoreFlag;
    }

    public void setNoMoreFlag(boolean noMoreFlag) {
        this.noMoreFlag = noMoreFlag;
    }
}
