/*
 * Shows one row per class record, with the name, a head-teacher/phone subtitle and a three-column
 * grid of off-campus counts for that class. The rows do not expand: the arrow is hidden and the
 * nested grid is rebuilt with a new CountNumberListAdapter on every bind. Cell clicks in each grid
 * are forwarded through a lambda that reads mOnItemClickListener when the click happens, so a
 * listener set after binding still receives clicks. Records enter through setInfoList, which
 * replaces the list, or addInfoList, which appends to it.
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

public class ClassLeaveSchoolCountListAdapter extends RecyclerView.Adapter<ClassLeaveSchoolCountListAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Null before any data is set, and counted as zero rows.
     */
    private List<AcademicRecordModel> infoList;
    /**
     * Receives clicks from the count cells of every row, not from the rows themselves.
     */
    private RecyclerViewHolder.OnItemClickListener<NumberCountModel> mOnItemClickListener;
    private String mType = "academic_id";

    public ClassLeaveSchoolCountListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the expandable row layout, but binding hides its arrow and never toggles
        // anything.
        return new ViewHolder(inflater.inflate(R.layout.recycler_item_show_expend_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Exceptions during binding are printed and swallowed, so a bad record leaves its row
        // partly filled.
        try {

            AcademicRecordModel info = infoList.get(position);

            holder.tvTitle.setText(info.getName());

            holder.rlContent.setPadding(0, 15, 0, 0);

            // The arrow is hidden because no click handler is attached to the header here.
            holder.ivEnter.setVisibility(View.GONE);

            holder.ivImage.setImageResource(R.drawable.ic_class_blue);

            // Both values default to empty text, so missing data leaves a blank after each label.
            String manager = "";
            String phone = "";

            // Prefers the dictionary text and falls back to the raw manager value. If both are
            // empty, the manager stays blank.
            if (!EmptyUtil.isNullOrEmpty(info.getManager_dictText())) {
                manager = info.getManager_dictText();
            } else if (!EmptyUtil.isNullOrEmpty(info.getManager())) {
                manager = info.getManager();
            }

            if (!EmptyUtil.isNullOrEmpty(info.getManagerPhone())) {
                phone = info.getManagerPhone();
            }

            holder.tvSubtitle.setText("班主任：" + manager + "  联系方式：" + phone);

            holder.tvSubtitle.setVisibility(View.VISIBLE);

            holder.viewSplit.setVisibility(View.VISIBLE);

            CountNumberListAdapter countNumberListAdapter = new CountNumberListAdapter(context);

            // Three columns, so the six cells set below fill exactly two rows.
            holder.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));

            holder.recyclerView.setAdapter(countNumberListAdapter);

            holder.recyclerView.setPadding(0, 0, 0, 0);
            // Both decorations are added only on the first bind of a holder, because the nested
            // RecyclerView survives recycling and would otherwise collect duplicates.
            if (holder.recyclerView.getItemDecorationCount() == 0) {
                holder.recyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
                holder.recyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null, true, 50));
            }

            // Null-checked when the click happens, so clicks before a listener is set are ignored
            // and one set later takes effect without a rebind.
            countNumberListAdapter.setOnItemClickListener((itemView, item, position1) -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(itemView, item, position1);
                }
            });

            // Each of the four cells pairs a label with the matching off-campus count from the
            // record. Only the first uses the item_blue color, which sets it apart from the three
            // black cells.
            NumberCountModel number1 = new NumberCountModel(false, false, "离校学生总人数", "", info.getTotalOffCampus(), info.getTotalOffCampus(), R.color.item_blue, "");
            NumberCountModel number2 = new NumberCountModel(false, false, "请假离校人数", "", info.getTotalLeaveOffCampus(), info.getTotalLeaveOffCampus(), R.color.black, "");
            NumberCountModel number3 = new NumberCountModel(false, false, "休学离校人数", "", info.getSuspensionOffCampus(), info.getSuspensionOffCampus(), R.color.black, "");
            NumberCountModel number4 = new NumberCountModel(false, false, "实习离校人数", "", info.getInternshipOffCampus(), info.getInternshipOffCampus(), R.color.black, "");

            // An empty cell that pads the grid: four counts plus two blanks gives 6 cells, or two
            // full rows of three.
            NumberCountModel number5 = new NumberCountModel("", "", "", "", R.color.black);

            // The same blank instance fills both trailing slots. Arrays.asList returns a
            // fixed-size list, so the nested adapter cannot add or remove cells from it.
            countNumberListAdapter.setInfoList(Arrays.asList(number1, number2, number3, number4, number5, number5));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {

        // A null list yields zero rows.
        return infoList == null ? 0 : infoList.size();
    }

    /**
     * Holds the caller's list directly and refreshes all rows.
     */
    public void setInfoList(List<AcademicRecordModel> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * Appends to the held list when one exists and otherwise adopts the argument. In both cases
     * every row is refreshed.
     */
    public void addInfoList(List<AcademicRecordModel> infoList) {
        if (this.infoList != null) {
            this.infoList.addAll(infoList);
        } else {
            this.infoList = infoList;
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<NumberCountModel> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(infoList);
    }

    /**
     * Caches the views of the shared layout, including the split line that this adapter makes
     * visible on every bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlContent;
        ConstraintLayout clTopContent;
        TextView tvNumber;
        TextView tvTitle;
        TextView tvSubtitle;
        RecyclerView recyclerView;
        ImageView ivEnter, ivImage;
        View viewSplit;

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
            viewSplit = itemView.findViewById(R.id.viewSplit);
        }
    }

    public void setType(String mType) {
        this.mType = mType;
    }

}
