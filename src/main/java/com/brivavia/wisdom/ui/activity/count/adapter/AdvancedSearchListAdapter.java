/*
 * Drives the rows of an advanced filter. Each AdvancedSelectItem row shows its chosen filter field
 * as the title, the current value, and a delete icon. Taps on the title area, the value area and
 * the delete icon go to three separate listeners, each given the row's item and position. The set
 * of available fields comes from setAdvancedItemModelList. Titles and hints are only rewritten
 * while that set is non-empty. The delete icon is dimmed when only one row remains.
 */
package com.brivavia.wisdom.ui.activity.count.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.count.model.AdvancedItemModel;
import com.brivavia.wisdom.ui.activity.count.model.AdvancedSelectItem;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 高级筛选RecyclerView的Adapter
 *
 */
public class AdvancedSearchListAdapter extends RecyclerView.Adapter<AdvancedSearchListAdapter.ViewHolder> {
    /**
     * Collects the name of each available field. It is rebuilt only when a non-empty field list is
     * supplied.
     */
    private List<String> titleList = new ArrayList<>();

    /**
     * The three listeners are protected, so subclasses can invoke or replace them directly.
     */
    protected RecyclerViewHolder.OnItemClickListener<AdvancedSelectItem> mOnItemClickListener;
    protected RecyclerViewHolder.OnItemClickListener<AdvancedSelectItem> mOnItemDeleteClickListener;
    protected RecyclerViewHolder.OnItemClickListener<AdvancedSelectItem> mOnItemValueClickListener;
    private final Context mContext;
    private final LayoutInflater mInflater;
    private List<AdvancedSelectItem> mInfoList;
    private List<AdvancedItemModel> advancedItemModelList;

    public AdvancedSearchListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public AdvancedSearchListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.recycler_item_advanced_search, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AdvancedSearchListAdapter.ViewHolder holder, final int position) {
        AdvancedSelectItem info = mInfoList.get(position);
        // The alpha is 0.5 only when the list holds exactly one row. For example, with two rows
        // both icons are at 1.0, and after one is removed the remaining row dims. Both branches
        // set the alpha because holders are recycled.
        if (position == 0 && mInfoList.size() == 1) {
            holder.ivDelete.setAlpha(0.5f);
        } else {
            holder.ivDelete.setAlpha(1.0f);
        }
        if (info != null) {

            // Without a non-empty field list, the title and hint are left untouched, and a
            // recycled holder keeps the ones it showed before.
            if (!EmptyUtil.isNullOrEmpty(advancedItemModelList)) {
                // A negative select index means no field has been chosen yet. In that case the
                // title is cleared and the hint asks the user to pick a filter first.
                if (info.getSelectIndex() >= 0) {
                    holder.tvTitle.setText(info.getAdvancedItemModel().getName());

                    if (!EmptyUtil.isNullOrEmpty(info.getAdvancedItemModel()) && info.getAdvancedItemModel().getControlType() != null) {
                        // The control type decides the hint: "input" gets the enter prompt, while
                        // "select" and "rangeDate" share the choose prompt. Any other type leaves
                        // whatever hint the holder already had.
                        switch (info.getAdvancedItemModel().getControlType()) {
                            case "input":
                                holder.tvValue.setHint("请输入");
                                break;
                            case "select":
                            case "rangeDate"://时间选择器放在这边，和select一起执行
                                holder.tvValue.setHint("请选择");
                                break;
                            default:
                                break;
                        }
                    }
                } else {
                    holder.tvTitle.setText("");
                    holder.tvValue.setHint("请先选择筛选项");
                }
            }
            // A display name is shown only when a value exists. For example, value "3" with name
            // "Grade 3" shows "Grade 3". Value "3" with an empty name shows "3". An empty value
            // clears the text even if a name is set.
            if (!EmptyUtil.isNullOrEmpty(info.getValue())) {
                if (!EmptyUtil.isNullOrEmpty(info.getValueName())) {
                    holder.tvValue.setText(info.getValueName());
                } else {
                    holder.tvValue.setText(info.getValue());
                }
            } else {
                holder.tvValue.setText("");
            }
        }
        // Each listener field is read when the click happens, so a listener set after binding
        // still receives taps. The captured info may be null if the list holds a null entry.
        holder.rlValueContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemValueClickListener != null) {
                    mOnItemValueClickListener.onItemClick(v, info, position);
                }
            }
        });
        holder.rlTitleContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, info, position);
                }
            }
        });
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemDeleteClickListener != null) {
                    mOnItemDeleteClickListener.onItemClick(v, info, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mInfoList == null ? 0 : mInfoList.size();
    }

    /**
     * Returns the held list itself, so a caller that edits it must call a notify method afterwards
     * for the change to show.
     */
    public List<AdvancedSelectItem> getInfoList() {
        return mInfoList;
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<AdvancedSelectItem> listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemDeleteClickListener(RecyclerViewHolder.OnItemClickListener<AdvancedSelectItem> listener) {
        mOnItemDeleteClickListener = listener;
    }

    public void setOnItemValueClickListener(RecyclerViewHolder.OnItemClickListener<AdvancedSelectItem> listener) {
        mOnItemValueClickListener = listener;
    }

    /**
     * Holds the caller's list object itself and redraws every row.
     */
    public void setInfoList(List<AdvancedSelectItem> infoList) {
        this.mInfoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * Appends into the held list, which mutates the caller's earlier list, or adopts the given
     * list when none is held yet. The argument must be non-null while a list is held.
     */
    public void addInfoList(List<AdvancedSelectItem> infoList) {
        if (mInfoList != null) {
            mInfoList.addAll(infoList);
        } else {
            mInfoList = infoList;
        }
        notifyDataSetChanged();
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    /**
     * A null or empty list leaves titleList as it was but still replaces the field list. After
     * that, onBindViewHolder skips the title and hint updates.
     */
    public void setAdvancedItemModelList(List<AdvancedItemModel> advancedItemModelList) {
        if (!EmptyUtil.isNullOrEmpty(advancedItemModelList)) {
            titleList.clear();
            for (AdvancedItemModel itemModel : advancedItemModelList) {
                titleList.add(itemModel.getName());
            }
        }
        this.advancedItemModelList = advancedItemModelList;
    }

    /**
     * Looks up the views of recycler_item_advanced_search once per inflation.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlContent;
        ImageView ivDelete;
        RelativeLayout rlTitleContent;
        TextView tvTitle;
        RelativeLayout rlValueContent;
        TextView tvValue;

        public ViewHolder(View itemView) {
            super(itemView);
            rlContent = itemView.findViewById(R.id.rlContent);
            ivDelete = itemView.findViewById(R.id.ivDelete);
            rlTitleContent = itemView.findViewById(R.id.rlTitleContent);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            rlValueContent = itemView.findViewById(R.id.rlValueContent);
            tvValue = itemView.findViewById(R.id.tvValue);
        }
    }
}
