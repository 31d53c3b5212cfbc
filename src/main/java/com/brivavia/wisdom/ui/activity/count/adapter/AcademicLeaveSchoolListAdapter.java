/*
 * Shows StatisticsLeaveSchoolAcademicCountModel rows as expandable cards, each a header over a
 * nested three-column grid of leave, departure and return counts. The expanded state is kept on
 * each model's expend flag: tapping the header flips it and redraws every row, and
 * onBindViewHolder turns it back into the arrow icon and the grid's visibility. getNumberCount
 * turns one model into the grid's cells, and a fresh nested adapter is built for them on every
 * bind. A tap on any grid cell is forwarded to the outer listener together with the row's model.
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
import com.brivavia.wisdom.ui.activity.count.model.NumberCountModel;
import com.brivavia.wisdom.ui.activity.count.model.StatisticsLeaveSchoolAcademicCountModel;
import com.brivavia.wisdom.utils.DividerItemDecoration;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AcademicLeaveSchoolListAdapter extends RecyclerView.Adapter<AcademicLeaveSchoolListAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private List<StatisticsLeaveSchoolAcademicCountModel> infoList;
    private Context context;
    private RecyclerViewHolder.OnItemClickListener<StatisticsLeaveSchoolAcademicCountModel> mOnItemClickListener;

    private String mType = "";

    public AcademicLeaveSchoolListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.recycler_item_show_expend_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // Exceptions in binding are caught and printed. A failing row keeps the views it had
        // before, and the list does not crash.
        try {
            StatisticsLeaveSchoolAcademicCountModel info = infoList.get(position);
            viewHolder.tvTitle.setText(info.getName());
            // The top padding of 15 is in pixels, not density-independent units.
            viewHolder.rlContent.setPadding(0, 15, 0, 0);
            // Both branches reset the arrow and the grid visibility, so a reused holder always
            // matches this row's flag.
            if (info.isExpend()){
                viewHolder.ivEnter.setImageResource(R.drawable.ic_baseline_down);
                viewHolder.recyclerView.setVisibility(View.VISIBLE);
            }else{
                viewHolder.ivEnter.setImageResource(R.drawable.ic_baseline_right);
                viewHolder.recyclerView.setVisibility(View.GONE);
            }

            // Captures this row's model. notifyDataSetChanged then rebinds all rows, and each of
            // them rebuilds its nested grid.
            viewHolder.clTopContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    info.setExpend(!info.isExpend());
                    notifyDataSetChanged();
                }
            });

            viewHolder.ivImage.setImageResource(R.drawable.ic_class_blue);
            viewHolder.ivEnter.setVisibility(View.VISIBLE);

            // A new adapter and layout manager replace those left by the holder's earlier bind.
            CountNumberListAdapter numberListAdapter = new CountNumberListAdapter(context);
            viewHolder.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            viewHolder.recyclerView.setAdapter(numberListAdapter);
            viewHolder.recyclerView.setPadding(0, 0, 0, 0);
            // Decorations persist on the reused inner RecyclerView. This guard adds the two
            // dividers only on the first bind of a holder, so they do not stack up.
            if (viewHolder.recyclerView.getItemDecorationCount() == 0) {
                viewHolder.recyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
                viewHolder.recyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null, true, 50));
            }

            // The tapped cell's model is ignored. The listener gets this row's model and the
            // cell's grid index (0 to 8), not the row position.
            numberListAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
                @Override
                public void onItemClick(View itemView, NumberCountModel item, int position) {
                    if (mOnItemClickListener != null){
                        mOnItemClickListener.onItemClick(itemView, info, position);
                    }
                }
            });

            // The grid's cells come from getNumberCount, so adding or removing a count needs a
            // change only there.
            numberListAdapter.setInfoList(getNumberCount(info));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds seven count cells in a fixed order: on campus, leave taken and not taken, left and
     * not left, returned and not returned. It then appends one blank cell twice, so 7 plus 2 gives
     * 9 cells, or three full rows of three. All cells use black, and the result is a new ArrayList
     * on each call.
     */
    private List<NumberCountModel> getNumberCount(StatisticsLeaveSchoolAcademicCountModel info) {
        List<NumberCountModel> infoList = new ArrayList<>();
        NumberCountModel model = new NumberCountModel("在校总人数", "", info.getOnCampusCount(), R.color.black);
        NumberCountModel model1 = new NumberCountModel("已请假（假期）", "", info.getHasLeaveCount(), R.color.black);
        NumberCountModel model2 = new NumberCountModel("未请假（假期）", "", info.getNoLeaveCount(), R.color.black);
        NumberCountModel model3 = new NumberCountModel("已离校", "", info.getHasLeaveSchoolCount(), R.color.black);
        NumberCountModel model4 = new NumberCountModel("未离校", "", info.getNoLeaveSchoolCount(), R.color.black);
        NumberCountModel model5 = new NumberCountModel("已返校", "", info.getHasBackSchoolCount(), R.color.black);
        NumberCountModel model6 = new NumberCountModel("未返校", "", info.getNoBackSchoolCount(), R.color.black);
        NumberCountModel model7 = new NumberCountModel("", "", "", "");

        infoList.addAll(Arrays.asList(model, model1, model2, model3, model4, model5, model6, model7, model7));

        return infoList;
    }

    @Override
    public int getItemCount() {
        return infoList == null ? 0 : infoList.size();
    }

    /**
     * Keeps the caller's list itself, so addInfoList later grows that same list.
     */
    public void setInfoList(List<StatisticsLeaveSchoolAcademicCountModel> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * The list already held must allow addAll; a list from Arrays.asList would throw
     * UnsupportedOperationException. A null argument throws once a list is already held.
     */
    public void addInfoList(List<StatisticsLeaveSchoolAcademicCountModel> infoList) {
        if (this.infoList != null) {
            this.infoList.addAll(infoList);
        } else {
            this.infoList = infoList;
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<StatisticsLeaveSchoolAcademicCountModel> mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * True for a null or empty list.
     */
    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(infoList);
    }

    public void setType(String type) {
        this.mType = type;
    }

    /**
     * Caches the views of recycler_item_show_expend_list once per holder, so binding does not look
     * them up again.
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
