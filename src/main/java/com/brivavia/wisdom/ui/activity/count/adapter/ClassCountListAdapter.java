/*
 * Binds a list of AcademicRecordModel class records into expandable rows. Each row has a header
 * with the class name and a head-teacher contact line, and a nested RecyclerView of the class's
 * students driven by a StudentStateInfoListAdapter. Expansion state lives on each model through
 * isExpend/setExpend rather than in the adapter, so a recycled holder shows the right state when
 * it is rebound. Tapping a header flips that flag, rebinds every row with notifyDataSetChanged and
 * then tells the row listener. Student taps go from the nested adapter straight to the listener
 * set with setOnStudentItemClickListener, which each bind copies into the new nested adapter.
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
import com.brivavia.wisdom.ui.activity.count.model.StudentInfoModel;
import com.brivavia.wisdom.utils.DividerItemDecoration;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

/**
 * 扩展列表
 */
public class ClassCountListAdapter extends RecyclerView.Adapter<ClassCountListAdapter.ViewHolder> {

    /**
     * Rows to show, held by reference, so addInfoList appends into the list object the caller
     * passed earlier.
     */
    private List<AcademicRecordModel> infoList;

    private LayoutInflater inflater;

    private Context context;

    private String mType = "academic_id";

    private RecyclerViewHolder.OnItemClickListener<AcademicRecordModel> mOnItemClickListener;

    /**
     * Handed to each nested student adapter at bind time, so a change reaches a row only when that
     * row is next bound.
     */
    private RecyclerViewHolder.OnItemClickListener<StudentInfoModel> mOnStudentItemClickListener;

    public ClassCountListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.recycler_item_show_expend_list, parent, false));
    }

    /**
     * Rebuilds the whole row on every bind, including a new nested adapter; any exception thrown
     * while binding is caught and printed.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        try {
            AcademicRecordModel info = infoList.get(position);
            // Prefers the full name; an empty or missing full name falls back to the short name
            // passed through ToolUtils.getEmptyCheck.
            if (!EmptyUtil.isNullOrEmpty(info.getFullName())) {
                holder.tvTitle.setText(info.getFullName());
            } else {
                holder.tvTitle.setText(ToolUtils.getEmptyCheck(info.getName()));
            }

            holder.rlContent.setPadding(0, 15, 0, 0);
            // The arrow icon and the nested list's visibility are both set from the model's expend
            // flag in each branch, so the header icon matches whether the students are shown.
            if (info.isExpend()) {
                holder.ivEnter.setImageResource(R.drawable.ic_baseline_down);
                holder.recyclerView.setVisibility(View.VISIBLE);
            } else {
                holder.ivEnter.setImageResource(R.drawable.ic_baseline_right);
                holder.recyclerView.setVisibility(View.GONE);
            }

            // The listener captures this bind's model and position; because the toggle calls
            // notifyDataSetChanged, every row is rebound and gets a fresh listener with current
            // values.
            holder.clTopContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is flipped before the listener runs, so onItemClick sees the new
                    // state, e.g. a collapsed row already reports isExpend true.
                    info.setExpend(!info.isExpend());
                    ClassCountListAdapter.this.notifyDataSetChanged();
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, info, position);
                    }
                }
            });

            switch (info.getId()) {
                default:
                    holder.ivImage.setImageResource(R.drawable.ic_class_blue);
                    break;
                case "":
                    holder.ivImage.setImageResource(R.drawable.ic_class_blue);
                    break;
            }

            switch (info.getId()) {
                default:
                    holder.ivEnter.setVisibility(View.VISIBLE);
                    break;
            }

            // A missing head-teacher name or phone becomes an empty string so the subtitle does
            // not print the word null from string concatenation.
            String name = EmptyUtil.isNullOrEmpty(info.getManager_dictText()) ? "" : info.getManager_dictText();

            String phone = EmptyUtil.isNullOrEmpty(info.getManagerPhone()) ? "" : info.getManagerPhone();

            holder.tvSubtitle.setText("班主任：" + name + "  联系方式：" + phone);
            holder.tvSubtitle.setVisibility(View.VISIBLE);


            //二级列表
            StudentStateInfoListAdapter listAdapter = new StudentStateInfoListAdapter(context);
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
            holder.recyclerView.setAdapter(listAdapter);
            holder.recyclerView.setPadding(0, 0, 0, 0);
            // Recycled holders keep their decorations, so the divider is added only on a holder's
            // first bind; without this check every rebind would stack another divider.
            if (holder.recyclerView.getItemDecorationCount() == 0) {
                holder.recyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
            }
            // The nested list is filled after the adapter is attached, straight from the model's
            // student list.
            listAdapter.setInfoList(info.getStudentInfoModelList());
            listAdapter.setOnItemClickListener(mOnStudentItemClickListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A list that was never set counts as zero rows.
     */
    @Override
    public int getItemCount() {
        if (infoList == null) {
            return 0;
        }
        return infoList.size();
    }

    public void setInfoList(List<AcademicRecordModel> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * Appends into the held list object when one exists, otherwise adopts the given list; either
     * way every row is rebound.
     */
    public void addInfoList(List<AcademicRecordModel> infoList) {
        if (this.infoList != null) {
            this.infoList.addAll(infoList);
        } else {
            this.infoList = infoList;
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<AcademicRecordModel> listener) {
        mOnItemClickListener = listener;
    }

    public void setOnStudentItemClickListener(RecyclerViewHolder.OnItemClickListener<StudentInfoModel> listener) {
        mOnStudentItemClickListener = listener;
    }

    /**
     * True when no list is held or it has no rows, as judged by EmptyUtil.
     */
    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(infoList);
    }

    public void setType(String type) {
        mType = type;
    }

    /**
     * Caches the row's views once per inflated layout so binding avoids repeated findViewById
     * lookups.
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
}
