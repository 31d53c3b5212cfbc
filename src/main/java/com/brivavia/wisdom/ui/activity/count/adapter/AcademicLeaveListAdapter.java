/*
 * Shows leave statistics as collapsible rows, one per LeaveOverallModel, where each header toggles
 * a nested three-column grid. A row's grid starts with a total cell whose label ends in the mType
 * suffix, followed by one cell per leave type with its count and proportion. The expansion state
 * is stored on the model's expend flag, and every header tap rebinds the whole list. Grid taps are
 * forwarded to the host listener together with the enclosing model.
 */
package com.brivavia.wisdom.ui.activity.count.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.count.model.LeaveOverallModel;
import com.brivavia.wisdom.ui.activity.count.model.NumberCountModel;
import com.brivavia.wisdom.utils.DividerItemDecoration;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AcademicLeaveListAdapter extends RecyclerView.Adapter<AcademicLeaveListAdapter.ViewHolder> {
    /**
     * Held by reference and null until supplied; getItemCount maps null to zero rows.
     */
    private List<LeaveOverallModel> infoList;
    private LayoutInflater inflater;
    private Context context;
    private RecyclerViewHolder.OnItemClickListener<LeaveOverallModel> mOnItemClickListener;
    /**
     * Suffix of the total cell's label, default （人次）; it is read only during binding.
     */
    private String mType = "（人次）";

    public AcademicLeaveListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.recycler_item_show_expend_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Failures while binding, for example a null type list, are printed and swallowed, so the
        // row stays partly filled.
        try {

            LeaveOverallModel info = infoList.get(position);
            holder.tvTitle.setText(info.getName());
            // Padding in pixels, reapplied per bind because recycled holders keep old values.
            holder.rlContent.setPadding(0, 15, 0, 0);

            // The arrow and grid visibility follow the model's flag, so recycled views show the
            // right state.
            if (info.isExpend()) {
                holder.ivEnter.setImageResource(R.drawable.ic_baseline_down);
                holder.recyclerView.setVisibility(View.VISIBLE);
            } else {
                holder.ivEnter.setImageResource(R.drawable.ic_baseline_right);
                holder.recyclerView.setVisibility(View.GONE);
            }
            // The click closes over this bind's model; after the toggle, notifyDataSetChanged
            // rebinds every row to reflect it.
            holder.clTopContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    info.setExpend(!info.isExpend());
                    notifyDataSetChanged();
                }
            });
            // 显示 标题前图片
            holder.ivImage.setImageResource(R.drawable.ic_class_blue);
            // 显示 右箭头
            holder.ivEnter.setVisibility(View.VISIBLE);
            // A fresh inner adapter and layout manager replace whatever the recycled holder
            // carried.
            CountNumberListAdapter countNumberListAdapter = new CountNumberListAdapter(context);
            holder.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            holder.recyclerView.setAdapter(countNumberListAdapter);
            holder.recyclerView.setPadding(0, 0, 0, 0);
            // Dividers are added only when none exist, since decorations accumulate across rebinds
            // of the same RecyclerView.
            if (holder.recyclerView.getItemDecorationCount() == 0) {
                holder.recyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
                holder.recyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null, true, 50));
            }
            // Passes the grid cell's index together with the outer model, not the row position.
            countNumberListAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
                @Override
                public void onItemClick(View itemView, NumberCountModel data, int position) {
                    if (mOnItemClickListener != null)
                        mOnItemClickListener.onItemClick(itemView, info, position);
                }
            });
            // getNumberCount returns a new ArrayList, so the total can be inserted at index 0
            // ahead of the type cells; two leave types give three cells, which fill one grid row.
            List<NumberCountModel> lis = getNumberCount(info.getTypeList());
            lis.add(0, new NumberCountModel("总请假" + mType, "", info.getTotalNum(), R.color.black));
            countNumberListAdapter.setInfoList(lis);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates one cell per leave type, in input order.
     */
    private List<NumberCountModel> getNumberCount(List<LeaveOverallModel.TypeList> lis) {
        List<NumberCountModel> numberCountModel = new ArrayList<>();
        for (LeaveOverallModel.TypeList li : lis) {
            numberCountModel.add(new NumberCountModel(true, false, li.getName(), li.getNum(), li.getProportion(), R.color.black));
        }
        return numberCountModel;
    }


    @Override
    public int getItemCount() {
        return infoList == null ? 0 : infoList.size();
    }

    public void setInfoList(List<LeaveOverallModel> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * Extends the held list in place, which also grows any list a caller passed earlier, or adopts
     * the argument when none is held; then every row rebinds.
     */
    public void addInfoList(List<LeaveOverallModel> infoList) {
        if (null != this.infoList) {
            this.infoList.addAll(infoList);
        } else {
            this.infoList = infoList;
        }
        notifyDataSetChanged();
    }

    /**
     * The callback receives the model whose grid was tapped and the tapped cell's index.
     */
    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<LeaveOverallModel> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Delegates to EmptyUtil.isNullOrEmpty on the held list.
     */
    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(infoList);
    }

    /**
     * Triggers no rebind, so rows already on screen keep their old label until they are bound
     * again.
     */
    public void setType(String type) {
        mType = type;
    }


    /**
     * Looks up the views of recycler_item_show_expend_list once per inflated row for reuse on
     * every bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlContent;
        ConstraintLayout clTopContent;
        TextView tvNumber;
        TextView tvTitle;
        TextView tvSubtitle;
        RecyclerView recyclerView;
        ImageView ivEnter;
        ImageView ivImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rlContent = itemView.findViewById(R.id.rlContent);
            clTopContent = itemView.findViewById(R.id.clTopContent);
            tvNumber = itemView.findViewById(R.id.tvNumber);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvSubtitle = itemView.findViewById(R.id.tvSubtitle);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            ivEnter = itemView.findViewById(R.id.ivEnter);
            ivImage = itemView.findViewById(R.id.ivImage);
        }
    }
}
