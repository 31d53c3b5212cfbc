/*
 * Lists class records as rows that can be expanded, each with a header for name, head teacher and
 * phone over a nested list of the record's student leave entries. The expanded flag lives on the
 * AcademicRecordModel, so clicking a header flips the model and refreshes the whole list, and
 * holders pick up the state again as they rebind. Every bind creates a LeaveStateListAdapter,
 * gives it the record's leave list and copies in the student listener stored by
 * setOnStudentItemClickListener. That setter therefore has to run before the rows are bound if it
 * is to reach them.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.count.model.AcademicRecordModel;
import com.brivavia.wisdom.ui.activity.count.model.LeaveInfoModel;
import com.brivavia.wisdom.utils.DividerItemDecoration;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class ClassLeaveListAdapter extends RecyclerView.Adapter<ClassLeaveListAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Null until data is supplied; while null, getItemCount returns zero.
     */
    private List<AcademicRecordModel> infoList;
    private RecyclerViewHolder.OnItemClickListener<AcademicRecordModel> mOnItemClickListener;
    /**
     * Passed to each nested adapter when its row binds, not looked up when a click happens.
     */
    private RecyclerViewHolder.OnItemClickListener<LeaveInfoModel> mOnStudentItemClickListener;
    private String mType = "academic_id";

    public ClassLeaveListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout is used for every row, so holders are interchangeable across records.
        return new ViewHolder(inflater.inflate(R.layout.recycler_item_show_expend_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Binding errors are printed and ignored, and the row keeps whatever had been set before
        // the failure.
        try {

            final AcademicRecordModel info = infoList.get(position);

            holder.tvTitle.setText(info.getName());

            holder.rlContent.setPadding(0, 15, 0, 0);

            // The arrow image and the nested list's visibility are both driven by the model flag,
            // so a recycled holder shows its new record's state.
            if (info.isExpend()) {
                holder.ivEnter.setImageResource(R.drawable.ic_baseline_down);
                holder.recyclerView.setVisibility(View.VISIBLE);
            } else {
                holder.ivEnter.setImageResource(R.drawable.ic_baseline_right);
                holder.recyclerView.setVisibility(View.GONE);
            }

            holder.clTopContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The record is captured at bind time, and the listener is reassigned on every
                    // bind so it always targets the row's current record.
                    info.setExpend(!info.isExpend());

                    // A full rebind is what applies the new flag to the arrow and the nested list.
                    notifyDataSetChanged();
                }
            });

            switch (info.getId()) {
                case "":
                default:
                    holder.ivImage.setImageResource(R.drawable.ic_class_blue);
                    break;
            }
            holder.ivImage.setImageResource(R.drawable.ic_class_blue);

            holder.ivEnter.setVisibility(View.VISIBLE);

            // Missing values show as a dash, for example a record with no manager text renders the
            // dash after the first label.
            String manager = "-";
            String phone = "-";

            if (!EmptyUtil.isNullOrEmpty(info.getManager_dictText())) {
                manager = info.getManager_dictText();
            }

            if (!EmptyUtil.isNullOrEmpty(info.getManagerPhone())) {
                phone = info.getManagerPhone();
            }

            holder.tvSubtitle.setText("班主任：" + manager + "  联系方式：" + phone);

            holder.tvSubtitle.setVisibility(View.VISIBLE);

            // Created fresh per bind, so the nested list carries no state from the holder's
            // previous record.
            LeaveStateListAdapter handoverStateListAdapter = new LeaveStateListAdapter(context);

            holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));

            holder.recyclerView.setAdapter(handoverStateListAdapter);

            holder.recyclerView.setPadding(0, 0, 0, 0);
            // The holder's nested RecyclerView persists across binds, so the divider is added only
            // the first time and does not stack.
            if (holder.recyclerView.getItemDecorationCount() == 0) {
                holder.recyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
            }

            // Fills the nested list with the record's leave entries, and the nested adapter owns
            // those rows from here.
            handoverStateListAdapter.setInfoList(info.getStudentLeaveModelList());

            handoverStateListAdapter.setOnItemClickListener(mOnStudentItemClickListener);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {

        // Treats a missing list as empty.
        return infoList == null ? 0 : infoList.size();
    }

    /**
     * Stores the given list itself and refreshes, so later appends modify the caller's list.
     */
    public void setInfoList(List<AcademicRecordModel> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * Appends to the held list or adopts the argument when none is held. With a list held, a null
     * argument throws from addAll.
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
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnStudentItemClickListener(RecyclerViewHolder.OnItemClickListener<LeaveInfoModel> onItemClickListener) {
        mOnStudentItemClickListener = onItemClickListener;
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(infoList);
    }

    /**
     * Holds the child views of the shared expandable layout so lookups happen once per holder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlContent;
        ConstraintLayout clTopContent;
        TextView tvNumber;
        TextView tvTitle;
        TextView tvSubtitle;
        RecyclerView recyclerView;
        ImageView ivEnter, ivImage;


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

    public void setType(String mType) {
        this.mType = mType;
    }

}
