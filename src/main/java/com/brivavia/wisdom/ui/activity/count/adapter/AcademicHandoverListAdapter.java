/*
 * Renders handover records as expandable rows whose nested three-column grid shows six fixed
 * totals, then the outstanding figures for each handover matter. Data enters through setInfoList
 * or addInfoList, and both rebind the whole list. Each bind reads the row's record, shows or hides
 * the grid from the record's expend flag, and rebuilds a CountNumberListAdapter from scratch. A
 * header tap toggles that flag on the record and refreshes every row. Grid taps are forwarded to
 * the single host listener together with the enclosing record.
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
import com.brivavia.wisdom.ui.activity.count.model.HandoverOverallModel;
import com.brivavia.wisdom.ui.activity.count.model.NumberCountModel;
import com.brivavia.wisdom.utils.DividerItemDecoration;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows are exactly the entries of infoList, which is held by reference rather than copied.
 */
public class AcademicHandoverListAdapter extends RecyclerView.Adapter<AcademicHandoverListAdapter.ViewHolder> {

    /**
     * Stays null until data is supplied; getItemCount then returns zero, so binding never indexes
     * a null list.
     */
    private List<HandoverOverallModel.Record> infoList;
    private LayoutInflater inflater;
    /**
     * May stay unset; grid taps are then dropped.
     */
    private RecyclerViewHolder.OnItemClickListener<HandoverOverallModel.Record> mOnItemClickListener;
    private String mType = "academic_id";
    private Context context;

    public AcademicHandoverListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // All rows share one layout and one view type.
        return new ViewHolder(inflater.inflate(R.layout.recycler_item_show_expend_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The catch below prints any binding failure and leaves the row as far as it got, such as
        // a null matter list hitting the for-each in getNumberCount.
        try {
            HandoverOverallModel.Record info = infoList.get(position);
            holder.tvTitle.setText(info.getName());
            // Reset on each bind, in pixels, because recycled holders keep their previous padding.
            holder.rlContent.setPadding(0, 15, 0, 0);

            // Visibility comes from the model's flag, not the view, so recycling cannot leak one
            // row's expansion into another.
            if (info.isExpend()) {
                holder.ivEnter.setImageResource(R.drawable.ic_baseline_down);
                holder.recyclerView.setVisibility(View.VISIBLE);
            } else {
                holder.ivEnter.setImageResource(R.drawable.ic_baseline_right);
                holder.recyclerView.setVisibility(View.GONE);
            }
            // Re-registered per bind so the click toggles the record now shown; the full refresh
            // then redraws the arrow and the grid.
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
            // The inner grid gets a brand-new adapter and layout manager each time, discarding the
            // recycled holder's previous ones.
            CountNumberListAdapter countNumberListAdapter = new CountNumberListAdapter(context);
            holder.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            holder.recyclerView.setAdapter(countNumberListAdapter);
            holder.recyclerView.setPadding(0, 0, 0, 0);
            // Item decorations would pile up on every rebind of a reused RecyclerView, so both
            // dividers are attached only while none are present.
            if (holder.recyclerView.getItemDecorationCount() == 0) {
                holder.recyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
                holder.recyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null, true, 50));
            }
            // Forwards the grid cell's index, not the outer row position, alongside this row's
            // record.
            countNumberListAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
                @Override
                public void onItemClick(View itemView, NumberCountModel data, int position) {
                    if (mOnItemClickListener != null)
                        mOnItemClickListener.onItemClick(itemView, info, position);
                }
            });
            // The six fixed cells are added in the order below, filling two rows of the
            // three-column grid.
            NumberCountModel numberCountModel1 = new NumberCountModel("预计毕业生",
                    info.getGraduateNum(), info.getGraduateNum(),false,R.color.black);
            NumberCountModel numberCountModel2 = new NumberCountModel(false,true,"已完成离校交接","占比",
                    info.getHasCompleteHandoverNum(),info.getHasCompleteHandoverRatio(),R.color.black);
            NumberCountModel numberCountModel3 = new NumberCountModel(false,true,"未完成离校交接","占比",
                    info.getNotCompleteHandoverNum(),info.getNotCompleteHandoverRatio(),R.color.black);
            NumberCountModel numberCountModel4 = new NumberCountModel("已完成离校交接",info.getHasCompleteHandoverNum(),info.getHasCompleteHandoverNum(),false,R.color.black);
            NumberCountModel numberCountModel5 = new NumberCountModel(false,true,"已颁发毕业证","占比",info.getHasIssuedNum(),info.getHasIssuedRatio(),R.color.black);
            NumberCountModel numberCountModel6 = new NumberCountModel(false,true,"未颁发毕业证","占比",info.getNotIssuedNum(),info.getNotIssuedRatio(),R.color.black);
            NumberCountModel numberCountModel7 = new NumberCountModel("未完成离校交接", info.getNotCompleteHandoverNum(), info.getNotCompleteHandoverNum(),false,R.color.black);
            NumberCountModel numberCountModel8 = new NumberCountModel("", "", "","",R.color.black);
            List<NumberCountModel> lis = new ArrayList<>();
            lis.add(numberCountModel1);
            lis.add(numberCountModel2);
            lis.add(numberCountModel3);
            lis.add(numberCountModel4);
            lis.add(numberCountModel5);
            lis.add(numberCountModel6);
            // Outstanding matter cells come after the fixed six; three matters besides 学籍归档 give
            // nine cells in all, three rows.
            lis.addAll(getNumberCount(info.getGraduateHandoverStatsList()));
            countNumberListAdapter.setInfoList(lis);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one cell per handover matter from its not-completed count and ratio, labelled 占比 with
     * the unit 人, in input order, skipping the matter named 学籍归档.
     */
    private List<NumberCountModel> getNumberCount(List<HandoverOverallModel.GraduateHandoverStatsList> lis) {
        List<NumberCountModel> numberCountModel = new ArrayList<>();
        for (HandoverOverallModel.GraduateHandoverStatsList li : lis) {
            if("学籍归档".equals(li.getHandoverMatterName()))continue;
            numberCountModel.add(new NumberCountModel(false, true, li.getHandoverMatterName(), "占比",
                    li.getNotCompleteNum(), li.getNotCompleteRatio(), R.color.black,"人"));
        }
        return numberCountModel;
    }


    @Override
    public int getItemCount() {
        return infoList == null ? 0 : infoList.size();
    }

    public void setInfoList(List<HandoverOverallModel.Record> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * When a list is already held it is extended in place, which also grows the list object a
     * caller supplied earlier; otherwise the argument becomes the held list. All rows rebind
     * afterwards.
     */
    public void addInfoList(List<HandoverOverallModel.Record> infoList) {
        if (null != this.infoList) {
            this.infoList.addAll(infoList);
        } else {
            this.infoList = infoList;
        }
        notifyDataSetChanged();
    }

    /**
     * The callback gets the row's record and the tapped cell's index within its grid.
     */
    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<HandoverOverallModel.Record> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Delegates to EmptyUtil.isNullOrEmpty on the held list.
     */
    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(infoList);
    }

    public void setType(String type) {
        mType = type;
    }

    /**
     * Holds the views found by id in recycler_item_show_expend_list, so each bind reuses them
     * instead of searching the tree.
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
