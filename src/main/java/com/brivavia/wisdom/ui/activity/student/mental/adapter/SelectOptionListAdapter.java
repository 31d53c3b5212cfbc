/*
 * Shows the active search conditions as cards that can be removed. Each SearchCondition's type
 * picks how its label is built: date ranges are joined with " 至 ", and other types show the name
 * with an optional title, or a ClassInfoModel's full title. searchKeyStatus maps a condition type
 * to false when its card must not show a delete icon. Types that are not in the map keep the icon.
 * Taps on the card and on the delete icon go to two separate listeners, each given the model and
 * its bound position.
 */
package com.brivavia.wisdom.ui.activity.student.mental.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.bean.model.ClassInfoModel;
import com.brivavia.wisdom.ui.activity.count.model.VacationModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** 查询筛选条件(创建的卡片)列表适配器*/
public class SelectOptionListAdapter extends RecyclerView.Adapter<SelectOptionListAdapter.ViewHolder> {
    /**
     * Null until setInfoList, addInfoList or addInfo runs; getItemCount reports 0 until then.
     */
    private List<SearchCondition> mInfoList;
    protected RecyclerViewHolder.OnItemClickListener<SearchCondition> mOnItemClickListener;
    protected RecyclerViewHolder.OnItemClickListener<SearchCondition> mOnDeleteItemClickListener;

    @Override
    public SelectOptionListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder creation marks the "term" type as not deletable, so "term" cards never show
        // a delete icon even without a call to addSearchStatus.
        searchKeyStatus.put("term", false);
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_select_option_card, parent, false);
        return new SelectOptionListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SelectOptionListAdapter.ViewHolder holder, final int position) {
        final SearchCondition model = mInfoList.get(position);
        holder.itemView.getContext();
        try {
            //只显示开始与结束
            if ("start".equals(model.getType())) {
                // For "start" the id field carries the range start and the name field carries its
                // end, e.g. id "A" and name "B" show "A 至 B".
                String start = model.getId();
                String end = model.getName();
                holder.tvTitle.setText(start + " 至 " + end);
            } else if ("startDate".equals(model.getType())) {
                String start = model.getId();//startDate = 开始日期传入id
                String end = model.getName();//endDate = 结束日期传入name
                holder.tvTitle.setText(start + " 至 " + end);
            } else if ("vacationStart".equals(model.getType()) && model instanceof VacationModel) {
                VacationModel vaca = (VacationModel) model;

                // Missing dates become empty strings, so the label reads "name  至 " instead of
                // printing null.
                String start = (EmptyUtil.isNullOrEmpty(vaca.getStartDate())) ? "" : vaca.getStartDate();
                String end = (EmptyUtil.isNullOrEmpty(vaca.getEndDate())) ? "" : vaca.getEndDate();
                holder.tvTitle.setText(model.getName()+" "+start + " 至 " + end);
            } else {
                if (!EmptyUtil.isNullOrEmpty(model.getTitle())) {
                    // Example: name "Grade" and title "7" display "Grade:7".
                    holder.tvTitle.setText(model.getName() + ":" + model.getTitle());
                } else {
                    holder.tvTitle.setText(model.getName());
                    if (model instanceof ClassInfoModel) {
                        // A ClassInfoModel with no title replaces the plain name with its full
                        // title.
                        holder.tvTitle.setText(((ClassInfoModel) model).getFullTitle());
                    }
                }
            }

            holder.ivDelete.setVisibility(View.VISIBLE);
            // get returns null for a type that was never registered, and that keeps the delete
            // icon visible.
            Boolean status = searchKeyStatus.get(model.getType());
            //标记为false的条件类型不显示删除图标
            if (status != null && (!status)) {
                holder.ivDelete.setVisibility(View.GONE);
            } else {
                holder.ivDelete.setVisibility(View.VISIBLE);
            }

            holder.ivDelete.setOnClickListener(v -> {
                if (null != mOnDeleteItemClickListener) {
                    // The position is the one captured at bind time, and it is passed along with
                    // the model.
                    mOnDeleteItemClickListener.onItemClick(v, model, position);
                }
            });

            holder.itemView.setOnClickListener(v -> {
                if (null != mOnItemClickListener) {
                    mOnItemClickListener.onItemClick(v, model, position);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return (mInfoList == null) ? 0 : mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<SearchCondition> listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnDeleteItemClickListener(RecyclerViewHolder.OnItemClickListener<SearchCondition> listener) {
        this.mOnDeleteItemClickListener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        RelativeLayout rlContent;
        ImageView ivDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            rlContent = itemView.findViewById(R.id.llContent);
            ivDelete = itemView.findViewById(R.id.ivDelete);
        }
    }

    public void setInfoList(List<SearchCondition> infoList) {
        this.mInfoList = infoList;
        notifyDataSetChanged();
    }

    //往infoList中 添加新信息
    public void addInfoList(List<SearchCondition> infoList) {
        if (this.mInfoList != null) {
            this.mInfoList.addAll(infoList);
        } else {
            this.mInfoList = infoList;
        }
        notifyDataSetChanged();
    }

    public void addInfo(SearchCondition info) {
        if (this.mInfoList == null) {
            this.mInfoList = new ArrayList<>();
        }

        if (info == null) {
            return;
        }
        this.mInfoList.add(info);
        notifyDataSetChanged();
    }

    /**
     * Declared here but initialised when the adapter is built, so it already exists before the
     * first onCreateViewHolder.
     */
    private HashMap<String, Boolean> searchKeyStatus = new HashMap<>();

    public void addSearchStatus(String key) {
        if (searchKeyStatus == null) {
            searchKeyStatus = new HashMap<>();
        }
        // Only false is ever stored, which means this type's cards hide the delete icon.
        searchKeyStatus.put(key, false);
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }
}
