/*
 * Lists classes as expandable rows. Each header shows the class name, head teacher and contact,
 * and each body is a nested list of vacation return records drawn by VacationBackStateListAdapter.
 * Each AcademicRecordModel keeps its own expend flag, so toggling is stored in the data and every
 * bind redraws the arrow and body from it. Rows come from setInfoList or addInfoList, and the
 * student listener is passed to each nested adapter as its row binds. A header tap flips the flag
 * and rebinds all rows.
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
import com.brivavia.wisdom.ui.activity.count.model.StatisticsVacationBackListModel;
import com.brivavia.wisdom.utils.DividerItemDecoration;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class ClassVacationBackListAdapter extends RecyclerView.Adapter<ClassVacationBackListAdapter.ViewHolder> {

    /**
     * Created once from the constructor context; every row layout is inflated from it.
     */
    private LayoutInflater inflater;

    private Context context;
    /**
     * Kept by reference, so addInfoList grows this same object and any list passed earlier to
     * setInfoList.
     */
    private List<AcademicRecordModel> infoList;

    private String mType = "academic_id";
    private RecyclerViewHolder.OnItemClickListener<AcademicRecordModel> mOnItemClickListener;
    /**
     * Reaches a nested adapter only during its parent row's bind, so set it before rows are bound
     * or rebind them afterwards.
     */
    private RecyclerViewHolder.OnItemClickListener<StatisticsVacationBackListModel> mOnStudentItemClickListener;

    public ClassVacationBackListAdapter(Context ct) {
        inflater = LayoutInflater.from(ct);

        context = ct;
    }

    @Override
    public ClassVacationBackListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.recycler_item_show_expend_list, parent, false);
        return new ClassVacationBackListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ClassVacationBackListAdapter.ViewHolder holder, int position) {
        // A thrown exception is printed and stops the rest of this bind. Views set after the
        // failing step keep what the recycled holder last had.
        try {
            AcademicRecordModel info = infoList.get(position);
            holder.tvTitle.setText(info.getName());
            // Sets 15 pixels of top padding, applied again on every bind because holders are
            // reused.
            holder.rlContent.setPadding(0, 15, 0, 0);
            // Expanded rows get the down arrow and a visible body. Collapsed rows get the right
            // arrow and a GONE body, which frees its space.
            if (info.isExpend()) {
                holder.ivEnter.setImageResource(R.drawable.ic_baseline_down);
                holder.recyclerView.setVisibility(View.VISIBLE);
            } else {
                holder.ivEnter.setImageResource(R.drawable.ic_baseline_right);
                holder.recyclerView.setVisibility(View.GONE);
            }
            // The listener is replaced on every bind, so it toggles the model of the row this
            // holder shows now.
            holder.clTopContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean b = info.isExpend();
                    info.setExpend(!b);
                    // A full rebind redraws every row, which is how this row's arrow and body
                    // catch up with the flipped flag.
                    notifyDataSetChanged();
                }
            });

            String sType = info.getId();
            // Because the empty case falls into default, every non-null id reaches the same
            // branch. A null id throws and lands in the catch.
            switch (sType) {
                case "":
                default:
                    holder.ivImage.setImageResource(R.drawable.ic_class_blue);
                    holder.ivEnter.setVisibility(View.VISIBLE);
                    // Blank or missing values show as a dash. A class with no head teacher and no
                    // phone gets a dash after each label.
                    String manager = "-";
                    if (!EmptyUtil.isNullOrEmpty(info.getManager_dictText())) {
                        manager = info.getManager_dictText();
                    }
                    String managerPhone = "-";
                    if (!EmptyUtil.isNullOrEmpty(info.getManagerPhone())) {
                        managerPhone = info.getManagerPhone();
                    }
                    holder.tvSubtitle.setText("班主任：" + manager + "  联系方式：" + managerPhone);
                    holder.tvSubtitle.setVisibility(View.VISIBLE);
                    break;
            }
            // A new nested adapter is built on each bind, so the nested list always holds this
            // row's records and the current student listener.
            VacationBackStateListAdapter adapter = new VacationBackStateListAdapter(context);
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
            holder.recyclerView.setAdapter(adapter);
            holder.recyclerView.setPadding(0, 0, 0, 0);
            // The nested RecyclerView survives recycling with its holder, so this guard keeps a
            // single divider instead of adding one more per bind.
            if (holder.recyclerView.getItemDecorationCount() == 0) {
                holder.recyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
            }
            adapter.setInfoList(info.getVacationBackListModelList());
            adapter.setOnItemClickListener(mOnStudentItemClickListener);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        // Returns zero until a list is set.
        if (infoList == null) {
            return 0;
        }
        return infoList.size();
    }

    /**
     * Swaps in the new list and redraws all rows.
     */
    public void setInfoList(List<AcademicRecordModel> list) {
        infoList = list;
        notifyDataSetChanged();
    }

    public void addInfoList(List<AcademicRecordModel> list) {
        // Adds to the existing list if there is one, otherwise adopts the given list. Passing null
        // while a list is held throws from addAll.
        if (infoList != null) {
            infoList.addAll(list);
        } else {
            infoList = list;
        }
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlContent;
        ConstraintLayout clTopContent;
        ImageView ivImage;
        TextView tvNumber;
        TextView tvTitle;
        TextView tvSubtitle;
        RecyclerView recyclerView;
        ImageView ivEnter;

        public ViewHolder(View itemView) {
            super(itemView);
            // Resolves the child views once per inflated row so binds can reuse them.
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

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<AcademicRecordModel> mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setOnStudentItemClickListener(RecyclerViewHolder.OnItemClickListener<StatisticsVacationBackListModel> mOnItemClickListener) {
        this.mOnStudentItemClickListener = mOnItemClickListener;
    }

    /**
     * Checks the held list, which stays null until one is set, with EmptyUtil.isNullOrEmpty.
     */
    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(infoList);
    }

    /**
     * Replaces the stored type string, whose initial value is academic_id.
     */
    public void setType(String mType) {
        this.mType = mType;
    }
}
