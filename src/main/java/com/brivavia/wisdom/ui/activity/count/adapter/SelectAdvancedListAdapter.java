/*
 * Lists AdvancedItemModel names, one per row, with a selection icon whose visibility depends on a
 * mode string. In "select" mode a tap on an unselected row marks it on the model, recounts the
 * selection into mSelectCount, calls the item listener and rebinds; in other modes the tap is just
 * forwarded. Selection lives on the model objects, while mSelectCount is a cached count kept by
 * setSelectAll, setSelectNone, checkSelection and setInfoList. The query methods scan the held
 * list for selected items, returning them as a new list or their ids joined with commas.
 */
package com.brivavia.wisdom.ui.activity.count.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.count.model.AdvancedItemModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SelectAdvancedListAdapter extends RecyclerView.Adapter<SelectAdvancedListAdapter.ViewHolder> {

    private Context mContext;
    private List<AdvancedItemModel> mInfoList = new ArrayList<>();
    private final LayoutInflater mInflater;
    /**
     * Values handled in binding are "select", "list", "dolist" and "select_none"; only "select"
     * shows the icon, and any other string leaves the icon's visibility as the recycled holder had
     * it.
     */
    private String mType = "list";//select 多选，list 列表，dolist列表操作
    /**
     * Cached count read by getSelectCount and isSelectAll; setInfoList resets it to 0 without
     * looking at the new items' flags, and checkSelection recounts it from the models.
     */
    private int mSelectCount = 0; //选中项
    protected RecyclerViewHolder.OnItemClickListener<AdvancedItemModel> mItemClickListener;//项点击事件
    private RecyclerViewHolder.OnItemClickListener<AdvancedItemModel> mItemAgreeClickListener;//同意项点击事件
    private RecyclerViewHolder.OnItemClickListener<AdvancedItemModel> mItemCancelClickListener; //取消项点击事件

    /**
     * 参数初始化
     */
    public SelectAdvancedListAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Create new views (invoked by the layout manager)
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View view = mInflater.inflate(R.layout.recycler_item_multi_select_advanced, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Replace the contents of a view (invoked by the layout manager)
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final AdvancedItemModel info = mInfoList.get(position);
        try {
            // A null or empty name shows as "-"; an exception while setting the title is printed
            // and binding goes on.
            String username = EmptyUtil.isNullOrEmpty(info.getName()) ? "-" : info.getName();
            holder.tvTitle.setText(username);
        } catch (Exception e) {
            e.printStackTrace();
        }
        switch (mType) {
            case "select":
                holder.ivSelect.setVisibility(View.VISIBLE);
                break;
            case "list":
                holder.ivSelect.setVisibility(View.GONE);
                break;
            case "dolist":
                holder.ivSelect.setVisibility(View.GONE);
                break;
            case "select_none":
                holder.ivSelect.setVisibility(View.GONE);
                break;
        }

        //正常列表点击
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                // Taps on already-selected rows are ignored in every mode, so a tap can select but
                // never deselect; clearing is left to setSelectNone.
                if (info.isSelect()) {
                    return;
                }
                if ("select".equals(mType)) {
                    info.setSelect(!info.isSelect());
                    // Recounting before the callback lets the listener read the new total from
                    // getSelectCount, e.g. two of five selected becomes three.
                    checkSelection();
                    mItemClickListener.onItemClick(v, info, position);
                    notifyDataSetChanged();
                } else {
                    mItemClickListener.onItemClick(v, info, position);
                }
            });
        }
        // The icon image follows the model flag in every mode; the mode only decides whether it is
        // visible.
        if (info.isSelect()) {
            holder.ivSelect.setImageResource(R.mipmap.ic_multi_selected);
        } else {
            holder.ivSelect.setImageResource(R.mipmap.ic_multi_select_none);
        }
    }

    public void addInfoList(List<AdvancedItemModel> infoList) {
        // Both branches copy the given items into the held list rather than adopting the caller's
        // list object.
        if (EmptyUtil.isNullOrEmpty(mInfoList)) {
            mInfoList.clear();
            mInfoList.addAll(infoList);
        } else {
            mInfoList.addAll(infoList);
        }
        notifyDataSetChanged();
    }

    public void setInfoList(List<AdvancedItemModel> infoList) {
        // clear() empties the previously held list object before the reference is replaced.
        // Passing the list already held keeps its contents.
        if (!EmptyUtil.isNullOrEmpty(mInfoList) && mInfoList != infoList) {
            mInfoList.clear();
        }
        // From here the caller's list object is held, so later addInfoList calls append into it
        // and a later setInfoList with a different list clears it if it is non-empty.
        mInfoList = infoList;
        mSelectCount = 0;
        notifyDataSetChanged();
    }

    public void setType(String type) {
        mType = type;
        notifyDataSetChanged();
    }

    public void setSelectAll() {
        if (EmptyUtil.isNullOrEmpty(mInfoList)) {
            return;
        }
        for (AdvancedItemModel info : mInfoList) {
            info.setSelect(true);
        }
        mSelectCount = mInfoList.size();
        notifyDataSetChanged();
    }

    public void setSelectNone() {
        if (EmptyUtil.isNullOrEmpty(mInfoList)) {
            return;
        }
        for (AdvancedItemModel info : mInfoList) {
            info.setSelect(false);
        }
        mSelectCount = 0;
        notifyDataSetChanged();
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    /**
     * Recounts from the model flags; mInfoList must be non-null here.
     */
    public void checkSelection() {
        int selectCount = 0;
        for (AdvancedItemModel info : mInfoList) {
            if (info.isSelect()) {
                selectCount += 1;
            }
        }
        mSelectCount = selectCount;
    }

    public int getSelectCount() {
        return mSelectCount;
    }

    public String getType() {
        return mType;
    }

    /**
     * Uses the cached count, so an empty list with a count of 0 reports true.
     */
    public boolean isSelectAll() {
        return mSelectCount == mInfoList.size();
    }

    /**
     * Joins ids of selected rows in list order, e.g. selected ids 3 and 7 build "3,7," and the
     * last comma is dropped to give "3,7"; with none selected the result is the empty string.
     */
    public String getAllSelectIds() {
        StringBuilder studentIds = new StringBuilder();
        for (AdvancedItemModel list : mInfoList) {
            if (list.isSelect()) {
                studentIds.append(list.getId()).append(",");
            }
        }
        if (!EmptyUtil.isNullOrEmpty(studentIds.toString())) {
            if (studentIds.length() > 0) {
                studentIds.deleteCharAt(studentIds.length() - 1);
            }
        }
        return studentIds.toString();
    }

    /**
     * Returns a new list, but its elements are the same model objects held by the adapter, so
     * changing their flags changes what the rows show after a rebind.
     */
    public List<AdvancedItemModel> getAllSelectItem() {
        List<AdvancedItemModel> advancedItemList = new ArrayList<>();
        for (AdvancedItemModel list : mInfoList) {
            if (list.isSelect()) {
                advancedItemList.add(list);
            }
        }
        return advancedItemList;
    }

    public List<AdvancedItemModel> getAllSelected() {
        List<AdvancedItemModel> selectList = new ArrayList<>();
        for (AdvancedItemModel list : mInfoList) {
            if (list.isSelect()) {
                selectList.add(list);
            }
        }
        return selectList;
    }

    /**
     * 获取数据的数量
     */
    @Override
    public int getItemCount() {
        if (mInfoList == null) {
            return 0;
        }
        return mInfoList.size();

    }

    /**
     * 投递item的点击事件出去
     */
    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<AdvancedItemModel> onItemClickListener) {
        mItemClickListener = onItemClickListener;
    }

    public void setOnItemCancelClickListener(RecyclerViewHolder.OnItemClickListener<AdvancedItemModel> onItemClickListener) {
        mItemCancelClickListener = onItemClickListener;
    }

    public void setOnItemAgreeClickListener(RecyclerViewHolder.OnItemClickListener<AdvancedItemModel> onItemClickListener) {
        mItemAgreeClickListener = onItemClickListener;
    }

    /**
     * ViewHolder内部类 缓存Item的View
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        ImageView ivSelect;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            ivSelect = itemView.findViewById(R.id.ivSelect);
        }
    }
}
