/*
 * Binds a list of AcademicRecordModel rows, one per class, into an expandable list. Each row shows
 * the class name, a line with the teacher and phone (using '-' for missing values), and an arrow
 * that opens or closes a nested list of StatisticsLeaveSchoolListModel entries. The open state is
 * stored on each model, so a tap flips it and refreshes the whole list, and onBindViewHolder then
 * shows or hides the nested RecyclerView to match. Each bind builds a fresh
 * LeaveSchoolStateListAdapter for the nested list and hands it the student click listener held at
 * that moment, so that listener should be set before data arrives.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.count.model.AcademicRecordModel;
import com.brivavia.wisdom.ui.activity.count.model.StatisticsLeaveSchoolListModel;
import com.brivavia.wisdom.utils.DividerItemDecoration;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

/**
 * 离校情况“班级”部分
 */
public class ClassLeaveSchoolListAdapter extends RecyclerView.Adapter<ClassLeaveSchoolListAdapter.ViewHolder> {
    private String mType = "academic_id";
    private List<AcademicRecordModel> infoList;
    private LayoutInflater inflater;
    private Context context;

    public ClassLeaveSchoolListAdapter(Context context) {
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
        // Any exception while binding, such as a null entry in the list, is caught and printed,
        // which leaves that row partly bound with whatever the recycled holder showed before.
        try {
            final AcademicRecordModel info = infoList.get(position);
            holder.tvTitle.setText(info.getName());


            // Reapplied on every bind because holders are reused; setPadding takes pixels, so this
            // is 15 px of top padding, not dp.
            holder.rlContent.setPadding(0, 15, 0, 0);
            // The arrow icon and the nested list visibility are both driven by the model's flag on
            // each bind, so a recycled holder never keeps another row's open state.
            if (info.isExpend()) {
                holder.ivEnter.setImageResource(R.drawable.ic_baseline_down);
                holder.recyclerView.setVisibility(View.VISIBLE);

            } else {
                holder.ivEnter.setImageResource(R.drawable.ic_baseline_right);
                holder.recyclerView.setVisibility(View.GONE);

            }
            // The flag is toggled on the model rather than the view so it survives recycling;
            // notifyDataSetChanged rebinds every row, and that rebind reruns the visibility branch
            // above.
            holder.clTopContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    info.setExpend(!info.isExpend());
                    notifyDataSetChanged();

                }
            });

            switch (info.getId()) {
                default:
                    holder.ivImage.setImageResource(R.drawable.ic_class_blue);
                    break;
            }
            holder.ivImage.setImageResource(R.drawable.ic_class_blue);


            holder.ivEnter.setVisibility(View.VISIBLE);

            // A null or empty teacher name or phone falls back to '-'; for example, a row with no
            // phone shows the contact label followed by '-'.
            String manager = EmptyUtil.isNullOrEmpty(info.getManager_dictText()) ? "-" : info.getManager_dictText();
            String managerPhone = EmptyUtil.isNullOrEmpty(info.getManagerPhone()) ? "-" : info.getManagerPhone();
            holder.tvSubtitle.setText("班主任："+ manager +"  联系方式："+managerPhone);
            holder.tvSubtitle.setVisibility(View.VISIBLE);

            // A new nested adapter is made on each bind and replaces the previous one on the
            // recycled RecyclerView, so its entries and listener come only from this row.
            LeaveSchoolStateListAdapter statisticsLeaveSchoolListAdapter = new LeaveSchoolStateListAdapter(context);
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
            holder.recyclerView.setAdapter(statisticsLeaveSchoolListAdapter);
            holder.recyclerView.setPadding(0, 0, 0, 0);
            // Item decorations stay on a recycled RecyclerView, so the count check adds the
            // divider only once; without it, each rebind would stack another divider.
            if (holder.recyclerView.getItemDecorationCount() == 0) {
                holder.recyclerView.addItemDecoration(new DividerItemDecoration(context, RecyclerView.VERTICAL, null));
            }
            statisticsLeaveSchoolListAdapter.setInfoList(info.getLeaveSchoolListModelList());
            // The listener is read at bind time, so a later setOnStudentItemClickListener reaches
            // only rows bound after it or after a refresh.
            statisticsLeaveSchoolListAdapter.setOnItemClickListener(mOnStudentItemClickListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so nothing is bound, and infoList.get is never reached,
        // before setInfoList.
        return infoList == null ? 0 : infoList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlContent;
        ConstraintLayout clTopContent;
        TextView tvNumber, tvTitle, tvSubtitle;
        RecyclerView recyclerView;
        ImageView ivEnter, ivImage;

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

    /**
     * Keeps the caller's list by reference, so addInfoList and the open-state toggles act on that
     * same list and its models.
     */
    public void setInfoList(List<AcademicRecordModel> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * When a list is already held, this appends in place, which needs that list to support addAll
     * (a fixed-size list throws) and a non-null argument. When no list is held, the argument
     * itself becomes the list.
     */
    public void addInfoList(List<AcademicRecordModel> infoList) {
        if (this.infoList != null) {
            this.infoList.addAll(infoList);
        } else {
            this.infoList = infoList;
        }
        notifyDataSetChanged();
    }

    private RecyclerViewHolder.OnItemClickListener<AcademicRecordModel> mOnItemClickListener;
    private RecyclerViewHolder.OnItemClickListener<StatisticsLeaveSchoolListModel> mOnStudentItemClickListener;

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<AcademicRecordModel> listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnStudentItemClickListener(RecyclerViewHolder.OnItemClickListener<StatisticsLeaveSchoolListModel> listener) {
        this.mOnStudentItemClickListener = listener;
    }

    /**
     * Runs the EmptyUtil check on the same reference getItemCount reads; it is true right after
     * construction.
     */
    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(infoList);
    }

    public void setType(String type) {
        this.mType = type;
    }
}
