/*
 * Shows RegulationListInfo rows as a single content line plus a select icon. The icon is styled as
 * a checkbox or a single-choice mark depending on isMulti. In "select" mode a tap flips the item's
 * flag, recounts mSelectCount inline, calls the listener and redraws all rows. In other modes the
 * tap only reaches the listener. The selection is held on the items; getSelectCount and
 * isSelectAll read the cached count, which setInfoList resets to 0.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.punishment.model.RegulationListInfo;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SelectRuleMultiListAdapter extends RecyclerView.Adapter<SelectRuleMultiListAdapter.ViewHolder> {

    private Context mContext;
    protected RecyclerViewHolder.OnItemClickListener<RegulationListInfo> mItemClickListener;
    private final LayoutInflater mInflater;

    private List<RegulationListInfo> mInfoList = new ArrayList<>();

    /**
     * Mode string: "list", "select", "select_none" or "dolist"; only "select" shows the icon and
     * lets taps toggle.
     */
    private String mType = "list";

    /**
     * Cached count of selected items, refreshed only by the click handler and zeroed by
     * setInfoList.
     */
    private int mSelectCount = 0;

    /**
     * Stored for callers; cleared by addInfoList and setInfoList and otherwise unread here.
     */
    private boolean noMoreFlag = false;

    /**
     * Picks the icon style only; the tap logic toggles the clicked row alone either way.
     */
    private boolean isMulti = true;

    public SelectRuleMultiListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.recycler_item_multi_select_rule_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        RegulationListInfo info = mInfoList.get(position);
        try {
            // The title view is hidden because each rule row shows only its content text.
            holder.tvTitle.setVisibility(View.GONE);
            holder.tvContent1.setText(info.getContent());

            // Four icons come from flag times style: selected with isMulti true uses
            // ic_multi_selected, and unselected with isMulti false uses ic_single_select_none.
            if (info.isSelect()) {
                if (isMulti) {
                    holder.ivSelect.setImageResource(R.mipmap.ic_multi_selected);
                } else {
                    holder.ivSelect.setImageResource(R.mipmap.ic_single_select);
                }
            } else {
                if (isMulti) {
                    holder.ivSelect.setImageResource(R.mipmap.ic_multi_select_none);
                } else {
                    holder.ivSelect.setImageResource(R.mipmap.ic_single_select_none);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // A mode outside these four keeps the recycled view's previous icon visibility.
        switch (mType) {
            case "list" -> {
                holder.ivSelect.setVisibility(View.GONE);
            }
            case "select" -> {
                holder.ivSelect.setVisibility(View.VISIBLE);
            }
            case "select_none" -> {
                holder.ivSelect.setVisibility(View.GONE);
            }
            case "dolist" -> {
                holder.ivSelect.setVisibility(View.GONE);
            }
        }
        // Toggling here recounts mSelectCount, so getSelectCount and isSelectAll follow clicks.
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(view -> {
                // 判断是否是选择模式
                if ("select".equals(mType)) {
                    // 切换选中状态
                    info.setSelect(!info.isSelect());
                    // Recounting from zero over all items keeps the total exact even if flags
                    // changed elsewhere before this tap.
                    mSelectCount = 0;
                    for (RegulationListInfo item : mInfoList) {
                        if (item.isSelect()) {
                            mSelectCount++;
                        }
                    }
                    // 点击事件
                    mItemClickListener.onItemClick(view, info, position);
                    // 刷新UI
                    notifyDataSetChanged();
                } else {
                    mItemClickListener.onItemClick(view, info, position);
                }
            });
        }
    }

    /**
     * Appends into the current list object, which is the caller's list after setInfoList; items
     * that arrive already flagged are not counted until the next tap.
     */
    public void addInfoList(List<RegulationListInfo> infoList) {
        if (EmptyUtil.isNullOrEmpty(mInfoList)) {
            mInfoList.clear();
            mInfoList.addAll(infoList);
        } else {
            mInfoList.addAll(infoList);
        }

        noMoreFlag = false;
        notifyDataSetChanged();
    }

    /**
     * The list is kept by reference, and a different non-empty previous list is emptied in place.
     * The count drops to 0 whatever flags the new items carry.
     */
    public void setInfoList(List<RegulationListInfo> infoList) {
        if (mInfoList != infoList && !EmptyUtil.isNullOrEmpty(mInfoList)) {
            mInfoList.clear();
        }
        mInfoList = infoList;

        mSelectCount = 0;
        noMoreFlag = false;
        notifyDataSetChanged();
    }

    /**
     * Rebinds every row so icon visibility and tap handling follow the new mode.
     */
    public void setType(String type) {
        mType = type;
        notifyDataSetChanged();
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    public int getSelectCount() {
        return mSelectCount;
    }

    public String getType() {
        return mType;
    }

    /**
     * True when every row has been selected by clicks since the list was set.
     */
    public boolean isSelectAll() {
        // An empty list with a count of 0 also reports true.
        return mSelectCount == mInfoList.size();
    }

    public boolean isMulti() {
        return isMulti;
    }

    /**
     * No refresh here; the icon style changes as rows are next bound.
     */
    public void setMulti(boolean multi) {
        isMulti = multi;
    }

    @Override
    public int getItemCount() {
        // A null list from setInfoList yields zero rows.
        return mInfoList == null ? 0 : mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<RegulationListInfo> itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public boolean isNoMoreFlag() {
        return noMoreFlag;
    }

    public void setNoMoreFlag(boolean noMoreFlag) {
        this.noMoreFlag = noMoreFlag;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvContent1;
        ImageView ivSelect;

        public ViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvContent1 = view.findViewById(R.id.tvContent1);
            ivSelect = view.findViewById(R.id.ivSelect);
        }
    }
}
