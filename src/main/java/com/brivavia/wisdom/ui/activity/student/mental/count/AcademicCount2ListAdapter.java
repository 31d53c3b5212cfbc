/*
 * Shows an expandable list of rows, each with a title header and a nested three-column grid of
 * nine statistics built from that row's DataAnalysisListModel. Tapping a row's header flips the
 * model's expend flag and rebinds the whole list, so the flag on the model, not anything on the
 * view, decides whether the grid shows. Rows arrive through setInfoList or addInfoList. A tap on
 * any grid cell goes to the listener from setOnItemClickListener, along with the outer row's
 * model. Binding runs inside a try block that prints and swallows any exception.
 */
package com.brivavia.wisdom.ui.activity.student.mental.count;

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
import com.brivavia.wisdom.ui.activity.count.adapter.CountNumberListAdapter;
import com.brivavia.wisdom.ui.activity.count.model.NumberCountModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.DataAnalysisListModel;
import com.brivavia.wisdom.utils.DividerItemDecoration;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AcademicCount2ListAdapter extends RecyclerView.Adapter<AcademicCount2ListAdapter.ViewHolder> {
    /**
     * Backing rows, held as the very list object passed in. Before setInfoList or addInfoList runs
     * it is null, and getItemCount then reports zero.
     */
    private List<DataAnalysisListModel> infoList;
    private LayoutInflater inflater;
    private Context context;
    private String mType = "academic_id";
    /**
     * Gets the outer row's model for taps on any of that row's grid cells. While it is null, cell
     * taps do nothing.
     */
    private RecyclerViewHolder.OnItemClickListener<DataAnalysisListModel> mOnItemClickListener;

    public AcademicCount2ListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }


    @NonNull
    @Override
    public AcademicCount2ListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout, and viewType is ignored.
        return new AcademicCount2ListAdapter.ViewHolder(this.inflater.inflate(R.layout.recycler_item_show_expend_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AcademicCount2ListAdapter.ViewHolder holder, int position) {
        try {

            DataAnalysisListModel info = infoList.get(position);
            holder.tvTitle.setText(info.getName());
            // Padding is given in pixels, so the 15 px top gap looks different across screen
            // densities.
            holder.rlContent.setPadding(0, 15, 0, 0);
            // Expanded state is stored on the model, so a recycled holder bound to another row
            // takes that row's flag rather than keeping the previous one.
            if (info.isExpend()) {
                holder.ivEnter.setImageResource(R.drawable.ic_baseline_down);
                holder.recyclerView.setVisibility(View.VISIBLE);
            } else {
                holder.ivEnter.setImageResource(R.drawable.ic_baseline_right);
                holder.recyclerView.setVisibility(View.GONE);
            }

            // Toggle the expanded state of this row
            holder.clTopContent.setOnClickListener(view -> {
                // The lambda captures the model of this bind. The next bind of the holder replaces
                // the listener, so a tap toggles the row currently shown, and the full rebind
                // redraws its arrow and grid visibility.
                info.setExpend(!info.isExpend());
                notifyDataSetChanged();
            });


            holder.ivImage.setImageResource(R.drawable.ic_class_blue);
            holder.ivEnter.setVisibility(View.VISIBLE);

            // A fresh inner adapter is created on every bind and filled with this row's nine
            // statistics further down.
            final CountNumberListAdapter innerAdapter = new CountNumberListAdapter(context);

            // Nine cells in three columns give three rows of three.
            holder.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            holder.recyclerView.setAdapter(innerAdapter);
            holder.recyclerView.setPadding(0, 0, 0, 0);
            // Holders are reused, so the two dividers are added only on the first bind. Without
            // this check each rebind would stack another pair.
            if (holder.recyclerView.getItemDecorationCount() == 0) {
                holder.recyclerView.addItemDecoration(new DividerItemDecoration(context, RecyclerView.VERTICAL, null));
                holder.recyclerView.addItemDecoration(new DividerItemDecoration(context, RecyclerView.HORIZONTAL, null, true, 50));
            }
            // The cell's own item is dropped. The listener gets the outer row model plus the cell
            // index, 0 to 8 in getNumberCount order, so the receiver maps the index to a
            // statistic.
            innerAdapter.setOnItemClickListener((view, item, itemPosition) -> {

                if (mOnItemClickListener != null) {

                    mOnItemClickListener.onItemClick(view, info, itemPosition);
                }
            });
            innerAdapter.setInfoList(getNumberCount(info));

        } catch (
                Exception e) {

            // A failure while binding is only printed, so the row keeps whatever views were set
            // before the throw.
            e.printStackTrace();
        }
    }

    /**
     * Builds the nine grid cells for one row in a fixed order: five student counts sharing one
     * unit suffix, three help-task counts sharing another, and the abnormal proportion with a
     * percent suffix. Only the second cell is highlighted, with both value and title in item_blue.
     * The other eight have black values. Values come straight from the model's getters with no
     * formatting.
     */
    private List<NumberCountModel> getNumberCount(DataAnalysisListModel rowInfo) {
        List<NumberCountModel> infoList = new ArrayList<>();
        NumberCountModel info1 = new NumberCountModel(false, false, "注册学生数", "", rowInfo.getAllStudentTotal(), "", R.color.black, "人");
        infoList.add(info1);
        NumberCountModel info2 = new NumberCountModel(false, false, "关注学生总数", "", rowInfo.getFocusStudentTotal(), "", R.color.item_blue, "人").setShowTitleColor(true).setTitleColor(R.color.item_blue);
        infoList.add(info2);
        NumberCountModel info3 = new NumberCountModel(false, false, "关注等级（一般）", "", rowInfo.getFocusCommonlyStudentTotal(), "", R.color.black, "人");
        infoList.add(info3);
        NumberCountModel info4 = new NumberCountModel(false, false, "关注等级（较高）", "", rowInfo.getFocusHigherStudentTotal(), "", R.color.black, "人");
        infoList.add(info4);
        NumberCountModel info5 = new NumberCountModel(false, false, "关注等级（最高）", "", rowInfo.getFocusHighestStudentTotal(), "", R.color.black, "人");
        infoList.add(info5);
        NumberCountModel info6 = new NumberCountModel(false, false, "应帮扶", "", rowInfo.getNeedHelpTaskTotal(), "", R.color.black, "次");
        infoList.add(info6);
        NumberCountModel info7 = new NumberCountModel(false, false, "已帮扶", "", rowInfo.getDoneHelpTaskTotal(), "", R.color.black, "次");
        infoList.add(info7);
        NumberCountModel info8 = new NumberCountModel(false, false, "未帮扶", "", rowInfo.getUnHelpTaskTotal(), "", R.color.black, "次");
        infoList.add(info8);
        NumberCountModel info9 = new NumberCountModel(false, false, "异常学生", "", rowInfo.getAbnormalProportion(), "", R.color.black, "%");
        infoList.add(info9);
        return infoList;
    }

    @Override
    public int getItemCount() {

        return infoList == null ? 0 : infoList.size();
    }


    public void setInfoList(List<DataAnalysisListModel> list) {
        this.infoList = list;
        notifyDataSetChanged();
    }

    /**
     * Appends into the list already held, which is the same object a caller passed earlier, so
     * that caller's list grows too. With nothing held, the given list is adopted as it is. Passing
     * null while rows exist makes addAll throw.
     */
    public void addInfoList(List<DataAnalysisListModel> list) {

        if (infoList != null) {

            infoList.addAll(list);
        } else {

            infoList = list;
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<DataAnalysisListModel> itemClickListener) {

        mOnItemClickListener = itemClickListener;
    }

    /**
     * True when no list is set or the list has no rows, as EmptyUtil judges it.
     */
    public boolean isDataSourceEmpty() {

        return EmptyUtil.isNullOrEmpty(infoList);
    }

    public void setType(String type) {
        mType = type;
    }


    /**
     * Caches the child views of recycler_item_show_expend_list, so binding does no lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlContent;
        ConstraintLayout clTopContent;
        RecyclerView recyclerView;
        TextView tvNumber, tvSubtitle,
                tvTitle;
        ImageView ivImage, ivEnter;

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
