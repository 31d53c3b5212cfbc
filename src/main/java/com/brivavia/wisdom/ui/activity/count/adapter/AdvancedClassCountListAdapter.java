/*
 * Shows a list of AcademicRecordModel groups. Each group is an expandable header with a title, a
 * subtitle giving the manager name and phone, and a nested RecyclerView that lists the group's
 * students through AdvancedStudentStateInfoListAdapter. The expanded flag is stored on each model
 * rather than on the holder, so it survives view recycling. Tapping a header flips that flag and
 * rebinds the whole list. Callers load data with setInfoList or addInfoList. The student click
 * listener is handed to each nested adapter when its row binds, so it should be set before rows
 * are bound.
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
 * 普通类统计RecyclerView的Adapter
 *
 */
public class AdvancedClassCountListAdapter extends RecyclerView.Adapter<AdvancedClassCountListAdapter.ViewHolder> {
    private RecyclerViewHolder.OnItemClickListener<AcademicRecordModel> mOnItemClickListener;
    private RecyclerViewHolder.OnItemClickListener<StudentInfoModel> mOnStudentItemClickListener;

    private LayoutInflater inflater;
    private Context context;
    private List<AcademicRecordModel> infoList;
    private String mType = "academic_id";

    public AdvancedClassCountListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public AdvancedClassCountListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.recycler_item_show_expend_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AdvancedClassCountListAdapter.ViewHolder holder, final int position) {
        try {
            // The title uses the full name when it is non-empty and otherwise falls back to the
            // plain name passed through ToolUtils.getEmptyCheck.
            final AcademicRecordModel info = infoList.get(position);
            if (!EmptyUtil.isNullOrEmpty(info.getFullName())) {
                holder.tvTitle.setText(info.getFullName());
            } else {
                holder.tvTitle.setText(ToolUtils.getEmptyCheck(info.getName()));
            }
            // Padding is given in raw pixels, not dp, so the 15 px top gap looks smaller on denser
            // screens.
            holder.rlContent.setPadding(0, 15, 0, 0);

            // The arrow icon and the nested list's visibility are both set in each branch, so a
            // recycled holder never keeps the previous group's state.
            if (info.isExpend()) {
                holder.ivEnter.setImageResource(R.drawable.ic_baseline_down);
                holder.recyclerView.setVisibility(View.VISIBLE);
            } else {
                holder.ivEnter.setImageResource(R.drawable.ic_baseline_right);
                holder.recyclerView.setVisibility(View.GONE);
            }
            // The listener is replaced on every bind, so it always captures this row's model.
            // notifyDataSetChanged then rebinds every row, and that rebind is what swaps the arrow
            // and shows or hides the student list.
            holder.clTopContent.setOnClickListener(v -> {
                info.setExpend(!info.isExpend());
                notifyDataSetChanged();
            });

            // Every id, including the empty one, reaches the same branch, so each group gets the
            // blue class icon.
            switch (info.getId()) {
                case "":
                default:
                    holder.ivImage.setImageResource(R.drawable.ic_class_blue);
                    break;
            }
            holder.ivEnter.setVisibility(View.VISIBLE);

            // A null or empty name or phone becomes "", so the subtitle shows a blank instead of
            // "null". For example, no manager and phone "123" gives the label with an empty name
            // part and 123 after the contact label.
            String managerName = EmptyUtil.isNullOrEmpty(info.getManager_dictText()) ? "" : info.getManager_dictText();
            String managerPhone = EmptyUtil.isNullOrEmpty(info.getManagerPhone()) ? "" : info.getManagerPhone();
            holder.tvSubtitle.setText("班主任：" + managerName + "  联系方式：" + managerPhone);
            holder.tvSubtitle.setVisibility(View.VISIBLE);

            // A fresh nested adapter and layout manager are created on every bind. Any adapter
            // from an earlier binding of this holder is replaced.
            AdvancedStudentStateInfoListAdapter adapter1 = new AdvancedStudentStateInfoListAdapter(context);
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
            holder.recyclerView.setAdapter(adapter1);
            holder.recyclerView.setPadding(0, 0, 0, 0);
            // rebinding a recycled holder must not stack another divider
            if (holder.recyclerView.getItemDecorationCount() == 0) {
                holder.recyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
            }
            // The students are set after the adapter is attached. setInfoList then notifies the
            // nested adapter, which draws the rows.
            adapter1.setInfoList(info.getStudentInfoModelList());
            adapter1.setOnItemClickListener(mOnStudentItemClickListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as zero rows, so binding is never asked for before data
        // arrives.
        return infoList == null ? 0 : infoList.size();
    }

    /**
     * The adapter keeps the caller's list object itself, so later changes the caller makes to that
     * list show up on the next refresh.
     */
    public void setInfoList(List<AcademicRecordModel> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * This appends into the list already held, which is the caller's earlier list object. When
     * nothing is held yet, the given list is adopted instead. The argument must be non-null once a
     * list is held, because addAll(null) throws.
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

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(infoList);
    }

    public void setType(String mType) {
        this.mType = mType;
    }

    /**
     * Looks up the row's views once per inflation of recycler_item_show_expend_list. tvNumber is
     * looked up but not written by onBindViewHolder.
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
