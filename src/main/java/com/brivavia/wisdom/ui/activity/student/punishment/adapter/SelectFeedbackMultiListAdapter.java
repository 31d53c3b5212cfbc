/*
 * Shows FeedbackSelectInfo rows in a RecyclerView, each with a name and a select icon that appears
 * only in "select" mode. In that mode a tap flips the item's own select flag, recounts the
 * selection, calls the listener and redraws every row. Other modes pass the tap to the listener
 * unchanged. The selection lives on the item objects, and mSelectCount is a cached copy of it.
 * That copy is refreshed by checkSelection and setSelectAll/setSelectNone and is reset to 0 by
 * setInfoList. Callers read the result through getSelectCount, isSelectAll, getAllSelectIds and
 * getAllSelected.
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
import com.brivavia.wisdom.ui.activity.student.punishment.model.FeedbackSelectInfo;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SelectFeedbackMultiListAdapter extends RecyclerView.Adapter<SelectFeedbackMultiListAdapter.ViewHolder> {

    private Context mContext;
    protected RecyclerViewHolder.OnItemClickListener<FeedbackSelectInfo> mItemClickListener;
    private final LayoutInflater mInflater;

    /**
     * Backing list that addInfoList appends into; after setInfoList it is the caller's own list
     * object.
     */
    private List<FeedbackSelectInfo> mInfoList = new ArrayList<>();

    /**
     * Mode string checked by onBindViewHolder: "list", "select", "select_none" or "dolist"; only
     * "select" shows the icon and makes taps toggle.
     */
    private String mType = "list";

    /**
     * Cached number of selected items; it can disagree with the flags if items are changed without
     * checkSelection being called afterwards.
     */
    private int mSelectCount = 0;

    /**
     * Stored for callers only; addInfoList and setInfoList clear it, and nothing else in this
     * class reads it.
     */
    private boolean noMoreFlag = false;

    public SelectFeedbackMultiListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same row layout as the student adapter, so the two content lines below must be
        // hidden here.
        return new ViewHolder(mInflater.inflate(R.layout.recycler_item_multi_select_student, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        FeedbackSelectInfo info = mInfoList.get(position);
        try {
            String name = ToolUtils.getEmptyCheck(info.getName());

            holder.tvTitle.setText(name);
            // Both extra text lines are hidden because a feedback row shows only its name.
            holder.tvContent1.setVisibility(View.GONE);
            holder.tvContent2.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A mode outside these four leaves ivSelect with whatever visibility the recycled view
        // last had.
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
        if (mItemClickListener != null) {
            // The listener is attached only when one is set before binding; rows bound earlier get
            // it on their next rebind.
            holder.itemView.setOnClickListener(view -> {
                // 判断是否是选择模式
                if ("select".equals(mType)) {
                    // 切换选中状态
                    info.setSelect(!info.isSelect());
                    // 更新选中数量
                    checkSelection();
                    // 点击事件
                    mItemClickListener.onItemClick(view, info, position);
                    // 刷新UI
                    notifyDataSetChanged();
                } else {
                    mItemClickListener.onItemClick(view, info, position);
                }
            });
        }

        // The icon is set even while hidden, so switching to "select" mode shows the right state
        // straight away.
        if (info.isSelect()) {
            holder.ivSelect.setImageResource(R.mipmap.ic_multi_selected);
        } else {
            holder.ivSelect.setImageResource(R.mipmap.ic_multi_select_none);
        }
    }

    public void addInfoList(List<FeedbackSelectInfo> infoList) {
        // Both branches append to the same list object, so after setInfoList the caller's list
        // grows as well. mSelectCount is not updated here.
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
     * The caller's list is kept by reference. A different previous list is cleared in place, so
     * anyone else holding it sees it emptied. The count resets to 0 even if incoming items are already
     * marked selected.
     */
    public void setInfoList(List<FeedbackSelectInfo> infoList) {
        if (mInfoList != infoList && !EmptyUtil.isNullOrEmpty(mInfoList)) {
            mInfoList.clear();
        }
        mInfoList = infoList;

        mSelectCount = 0;
        noMoreFlag = false;
        notifyDataSetChanged();
    }

    /**
     * The refresh rebinds every row, so icon visibility and tap behaviour follow the new mode.
     */
    public void setType(String type) {
        mType = type;
        notifyDataSetChanged();
    }

    /**
     * Marks every item and sets the count to the size, so isSelectAll is true afterwards; an empty
     * list returns without a refresh.
     */
    public void setSelectAll() {
        if (EmptyUtil.isNullOrEmpty(mInfoList)) {
            return;
        }
        for (FeedbackSelectInfo info : mInfoList) {
            info.setSelect(true);
        }
        mSelectCount = mInfoList.size();
        notifyDataSetChanged();
    }

    /**
     * Clears every flag and zeroes the count; an empty list returns early with no refresh.
     */
    public void setSelectNone() {
        if (EmptyUtil.isNullOrEmpty(mInfoList)) {
            return;
        }
        for (FeedbackSelectInfo info : mInfoList) {
            info.setSelect(false);
        }
        mSelectCount = 0;
        notifyDataSetChanged();
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    /**
     * Full recount over the list; call it after changing items' flags from outside so
     * getSelectCount and isSelectAll stay right.
     */
    public void checkSelection() {
        int count = 0;
        for (FeedbackSelectInfo info : mInfoList) {
            if (info.isSelect()) {
                count += 1;
            }
        }
        mSelectCount = count;
    }

    public int getSelectCount() {
        return mSelectCount;
    }

    public String getType() {
        return mType;
    }

    public boolean isSelectAll() {
        // Compares the cached count, not the flags; an empty list with count 0 gives true, and 4
        // rows with 4 selected gives true.
        return mSelectCount == mInfoList.size();
    }

    /**
     * Joins selected ids in list order; ids 3 and 7 build "3,7," and lose the trailing comma to
     * give "3,7", while no selection gives "".
     */
    public String getAllSelectIds() {
        StringBuilder sb = new StringBuilder();
        for (FeedbackSelectInfo info : mInfoList) {
            if (info.isSelect()) {
                sb.append(info.getId());
                sb.append(",");
            }
        }
        // 判断拼接是否为空
        if (!EmptyUtil.isNullOrEmpty(sb.toString()) && sb.length() > 0) {
            // 去掉最后一个逗号
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * A new list holding the same item objects in list order; changing their flags changes the
     * adapter's rows too.
     */
    public ArrayList<FeedbackSelectInfo> getAllSelected() {
        ArrayList<FeedbackSelectInfo> selectInfoList = new ArrayList<>();
        for (FeedbackSelectInfo info : mInfoList) {
            if (info.isSelect()) {
                selectInfoList.add(info);
            }
        }
        return selectInfoList;
    }

    @Override
    public int getItemCount() {
        // A null list, possible through setInfoList, shows zero rows.
        return mInfoList == null ? 0 : mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<FeedbackSelectInfo> itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public boolean isNoMoreFlag() {
        return noMoreFlag;
    }

    public void setNoMoreFlag(boolean noMoreFlag) {
        this.noMoreFlag = noMoreFlag;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle, tvContent1, tvContent2;
        ImageView ivSelect;

        public ViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvContent1 = view.findViewById(R.id.tvContent1);
            tvContent2 = view.findViewById(R.id.tvContent2);
            ivSelect = view.findViewById(R.id.ivSelect);
        }
    }
}
