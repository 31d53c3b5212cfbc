/*
 * Binds a list of performance indicator models to rows inflated from item_list_base_fix, filling
 * in the title, maintainers, target and actual values, progress status, task progress, completion
 * badge and filling time. Callers replace the list with setInfoList or append pages with
 * addInfoList, and both redraw the whole list. An optional click listener receives the clicked
 * model and its position. Row child views are looked up once per holder in ViewHolder and reused
 * on every bind.
 */
package com.brivavia.wisdom.ui.activity.project.performance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.PerformanceTreeIndicatorsListModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

/**
 * 绩效列表对接
 */
public class PerformanceListAdapter extends RecyclerView.Adapter<PerformanceListAdapter.ViewHolder> {

    /**
     * Backing list, null until setInfoList or addInfoList runs; the list object passed in is held
     * by reference, not copied.
     */
    private List<PerformanceTreeIndicatorsListModel> mInfoList;

    /**
     * Read at bind time, so it reaches only rows bound after it is set.
     */
    protected RecyclerViewHolder.OnItemClickListener<PerformanceTreeIndicatorsListModel> mOnItemClickListener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_base_fix, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PerformanceTreeIndicatorsListModel model = mInfoList.get(position);
        Context context = holder.itemView.getContext();

        // A null entry skips all binding for that row, including the click listener.
        if (model != null) {
            holder.itemTitle.setText(model.getNormName());
            // Each text goes through a formatted string resource; null or empty values become an
            // empty string here, while progress status falls back to 无 and task progress to 0.
            holder.itemCont1.setText(context.getString(R.string.performance_maintainer_names, EmptyUtil.isNullOrEmpty(model.getMaintainerNames()) ? "" : model.getMaintainerNames()));
            holder.itemCont2.setText(context.getString(R.string.performance_final_value, EmptyUtil.isNullOrEmpty(model.getNormVal()) ? "" : model.getNormVal()));
            holder.itemCont3.setText(context.getString(R.string.performance_real_value, EmptyUtil.isNullOrEmpty(model.getNormValRel()) ? "" : model.getNormValRel()));
            holder.itemProposer.setText(context.getString(R.string.performance_progress_status, EmptyUtil.isNullOrEmpty(model.getAdvanceValueDictText()) ? "无" : model.getAdvanceValueDictText()));
            // The percent sign is passed as its own format argument, so for a taskProgress of 45
            // the resource receives 45 and %.
            holder.itemFlow.setText(context.getString(R.string.performance_task_progress, EmptyUtil.isNullOrEmpty(model.getTaskProgress()) ? "0" : model.getTaskProgress(), "%"));

            // This empty check must come first, because switching on a null status string would
            // throw a NullPointerException; an empty status shows the performance_states_no_time_2
            // text on an orange badge.
            if (EmptyUtil.isNullOrEmpty(model.getCompleteStatus())) {
                holder.itemType.setText(R.string.performance_states_no_time_2);
                holder.itemType.setBackgroundResource(R.drawable.shape_meet_type_orange);
            } else {
                holder.itemType.setText(model.getCompleteStatusDictText());
                // Codes 1, 2 and 3 pick green, red and blue badges, while the label text comes
                // from getCompleteStatusDictText rather than from the code itself.
                switch (model.getCompleteStatus()) {
                    case "1":
                        holder.itemType.setBackgroundResource(R.drawable.shape_meet_type_green);
                        break;
                    case "2":
                        holder.itemType.setBackgroundResource(R.drawable.shape_meet_type_red);
                        break;
                    case "3":
                        holder.itemType.setBackgroundResource(R.drawable.shape_meet_type_blue);
                        break;
                    default:
                        break;
                }
            }

            // A missing filling time shows the performance_states_no_filling_time text instead.
            holder.itemTime.setText(EmptyUtil.isNullOrEmpty(model.getFillingTime()) ? context.getString(R.string.performance_states_no_filling_time) : model.getFillingTime());

            if (mOnItemClickListener != null) {
                // The lambda captures this row's model and the position it had at bind time.
                holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(v, model, position));
            }

        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before any data arrives.
        if (mInfoList == null) {
            return 0;
        }
        return mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<PerformanceTreeIndicatorsListModel> listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * 设置刷新数据
     *
     * @param infoList 数据
     */
    public void setInfoList(List<PerformanceTreeIndicatorsListModel> infoList) {
        // notifyDataSetChanged redraws every row, with no per-item change events.
        mInfoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * 加载更多数据
     *
     * @param infoList 继续加载的数据
     */
    public void addInfoList(List<PerformanceTreeIndicatorsListModel> infoList) {
        // Appending adds to the same list object held since the first set, so the caller's
        // original list grows too; if nothing was set yet, the new page becomes the list.
        if (mInfoList != null) {
            mInfoList.addAll(infoList);
        } else {
            mInfoList = infoList;
        }
        notifyDataSetChanged();
    }

    /**
     * 数据源空,即没有数据
     */
    public boolean isDataSourceEmpty() {
        // Delegates to EmptyUtil.isNullOrEmpty on the current list, which may still be null before
        // any data is set.
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    /**
     * Caches the row's child views so that each bind avoids repeated findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout itemBgLl;
        TextView itemTitle, itemTime, itemCont1, itemCont2, itemCont3, itemProposer, itemFlow, itemType;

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
            itemType = itemView.findViewById(R.id.item_type_tv);
        }
    }

}
