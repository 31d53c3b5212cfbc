/*
 * Shows one expandable row per academic record. Each row's header carries the record name and an
 * arrow, and its body is a nested three-column grid of count cells built by
 * CountNumberListAdapter. The expanded flag is stored on each record, so a header tap flips it and
 * rebinds the whole list, and every bind rebuilds the nested adapter from the record's getters. A
 * tap on any grid cell is passed up to the listener set here together with the row's record, not
 * the cell's own model. setInfoList replaces the data and addInfoList appends to it, and both
 * refresh the list.
 */
package com.brivavia.wisdom.ui.activity.count.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.count.model.AcademicRecordModel;
import com.brivavia.wisdom.ui.activity.count.model.NumberCountModel;
import com.brivavia.wisdom.utils.DividerItemDecoration;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.Arrays;
import java.util.List;

/**
 * 学业统计列表
 */
public class AcademicCountListAdapter extends RecyclerView.Adapter<AcademicCountListAdapter.ViewHolder> {

    private List<AcademicRecordModel> infoList;
    private LayoutInflater inflater;
    private Context context;
    private RecyclerViewHolder.OnItemClickListener<AcademicRecordModel> mOnItemClickListener;
    private String mType = "academic_id";

    public AcademicCountListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlContent;
        ConstraintLayout clTopContent;
        TextView tvNumber, tvTitle, tvSubtitle;
        ImageView ivEnter, ivImage;
        RecyclerView recyclerView;

        public ViewHolder(View itemView) {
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

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.recycler_item_show_expend_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        try {
            // getItemCount returns 0 for a null list, so rows are bound only once infoList is set.
            // Any exception in this block is printed and leaves the row partly bound.
            AcademicRecordModel info = infoList.get(position);
            holder.tvTitle.setText(info.getName());
            // The top padding is given in pixels, not dp, so its visual size depends on screen
            // density.
            holder.rlContent.setPadding(0, 15, 0, 0);
            // The arrow and the grid's visibility both follow the record's flag, so a recycled
            // holder shows the state of the record it now binds.
            if (info.isExpend()) {
                holder.ivEnter.setImageResource(R.drawable.ic_baseline_down);
                holder.recyclerView.setVisibility(View.VISIBLE);
            } else {
                holder.ivEnter.setImageResource(R.drawable.ic_baseline_right);
                holder.recyclerView.setVisibility(View.GONE);
            }

            holder.clTopContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // info is the record captured at bind time. notifyDataSetChanged rebinds every
                    // row, so the arrow and grid pick up the new flag.
                    info.setExpend(!info.isExpend());
                    notifyDataSetChanged();
                }
            });


            holder.ivImage.setImageResource(R.drawable.ic_class_blue);

            holder.ivEnter.setVisibility(View.VISIBLE);

            // A new nested adapter and layout manager are created on every bind, so the grid
            // always reflects the current record.
            CountNumberListAdapter numberAdapter = new CountNumberListAdapter(context);
            holder.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            holder.recyclerView.setAdapter(numberAdapter);
            holder.recyclerView.setPadding(0, 0, 0, 0);
            // The holder's RecyclerView survives recycling, so the decorations are added only on
            // its first bind. Without this check, each rebind would stack two more dividers.
            if (holder.recyclerView.getItemDecorationCount() == 0) {
                holder.recyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
                holder.recyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null, true, 50));
            }

            numberAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
                @Override
                public void onItemClick(View v, NumberCountModel item, int position) {
                    // position here is the cell's index in the grid, not the row's index; the row
                    // is identified by info.
                    if (mOnItemClickListener != null)
                        mOnItemClickListener.onItemClick(v, info, position);
                }
            });



            // Eight count cells plus one empty cell make nine, which fills three full rows of the
            // three-column grid. From the third cell on, each cell pairs a count with its ratio.
            numberAdapter.setInfoList(Arrays.asList(new NumberCountModel("在籍数","", info.getHaveSchoolStateNum(), R.color.black),
                    new NumberCountModel("注册数","", info.getRegisterNum(), R.color.black),
                    new NumberCountModel(false,true,"离校总数","占比",info.getTotalOffCampus(), info.getTotalOffCampusRatio(), R.color.black),
                    new NumberCountModel(false,true,"普通请假离校数","占比",info.getTotalLeaveOffCampus(), info.getTotalLeaveOffCampusRatio(), R.color.black),
                    new NumberCountModel(false,true,"实习请假离校数","占比",info.getInternshipOffCampus(), info.getInternshipOffCampusRatio(), R.color.black),
                    new NumberCountModel(false,true,"休学离校数","占比",info.getSuspensionOffCampus(), info.getSuspensionOffCampusRatio(), R.color.black),
                    new NumberCountModel(false,true,"实际在校数","占比",info.getTotalOnCampus(), info.getTotalOnCampusRatio(), R.color.black),
                    new NumberCountModel(false,true,"实习在校住宿数（其中）","占比",info.getInternshipOnCampus(), info.getInternshipOnCampusRatio(), R.color.black),
                    new NumberCountModel("","", "", "", R.color.black)
                    ));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return infoList == null ? 0 : infoList.size();
    }

    public void setInfoList(List<AcademicRecordModel> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * When a list is already held, the new items are added into that same list object, so that
     * list must support addAll (one from Arrays.asList would throw) and the argument must be
     * non-null.
     */
    public void addInfoList(List<AcademicRecordModel> infoList) {
        if (this.infoList != null) {
            this.infoList.addAll(infoList);
        } else {
            this.infoList = infoList;
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<AcademicRecordModel> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(infoList);
    }

    public void setType(String type) {
        this.mType = type;
    }
}
