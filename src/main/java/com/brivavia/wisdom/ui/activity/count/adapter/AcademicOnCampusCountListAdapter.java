/*
 * Shows AcademicRecordModel rows as expandable cards, each a header over a nested three-column
 * grid of on-campus counts: total, boarding, day students and internship housing. Expansion is
 * kept on each model's expend flag: a header tap flips it and redraws every row, and each bind
 * maps it back to the arrow icon and the grid visibility. The nested adapter and its cells are
 * rebuilt on every bind. Grid taps go to the outer listener with the row's record. mType and
 * isShowSpiltView are read at bind time, and their setters do not notify.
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
import com.brivavia.wisdom.ui.activity.count.model.AcademicRecordModel;
import com.brivavia.wisdom.ui.activity.count.model.NumberCountModel;
import com.brivavia.wisdom.utils.DividerItemDecoration;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.Arrays;
import java.util.List;

public class AcademicOnCampusCountListAdapter extends RecyclerView.Adapter<AcademicOnCampusCountListAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private List<AcademicRecordModel> infoList;
    private Context context;
    private RecyclerViewHolder.OnItemClickListener<AcademicRecordModel> mOnItemClickListener;

    /**
     * Only "class_id" shows the manager subtitle. The default "academic_id", or any other value,
     * hides it.
     */
    private String mType = "academic_id";
    /**
     * Decides viewSplit visibility at each bind. Changing it does not redraw rows that are already
     * shown.
     */
    private boolean isShowSpiltView = false;

    public AcademicOnCampusCountListAdapter(Context context) {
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
        // A failure while binding is caught and printed, which leaves the row partly bound instead
        // of crashing the list.
        try {
            AcademicRecordModel info = infoList.get(position);
            viewHolder.tvTitle.setText(info.getName());
            // Padding is in pixels, so the 15 px gap is the same on every screen density.
            viewHolder.rlContent.setPadding(0, 15, 0, 0);
            // Both branches set the arrow and the grid visibility, so a recycled holder is always
            // reset to this row's flag.
            if (info.isExpend()){
                viewHolder.ivEnter.setImageResource(R.drawable.ic_baseline_down);
                viewHolder.recyclerView.setVisibility(View.VISIBLE);
            }else{
                viewHolder.ivEnter.setImageResource(R.drawable.ic_baseline_right);
                viewHolder.recyclerView.setVisibility(View.GONE);
            }

            // Toggles this row's captured model. notifyDataSetChanged rebinds every visible row
            // and rebuilds all of their grids.
            viewHolder.clTopContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    info.setExpend(!info.isExpend());
                    notifyDataSetChanged();
                }
            });

            if (isShowSpiltView){
                viewHolder.viewSplit.setVisibility(View.VISIBLE);
            }else{
                viewHolder.viewSplit.setVisibility(View.GONE);
            }

            viewHolder.ivImage.setImageResource(R.drawable.ic_class_blue);
            viewHolder.ivEnter.setVisibility(View.VISIBLE);

            if ("class_id".equals(mType)){
                String name = "";
                // Name is the dictionary text if it is present, otherwise the raw manager value,
                // otherwise empty. Phone is empty when it is missing. So with nothing set, the
                // subtitle still shows both labels with no values.
                if (!EmptyUtil.isNullOrEmpty(info.getManager_dictText())){
                    name = info.getManager_dictText();
                }
                if (EmptyUtil.isNullOrEmpty(name)){
                    if (!EmptyUtil.isNullOrEmpty(info.getManager())){
                        name = info.getManager();
                    }
                }

                String phone = "";
                if (!EmptyUtil.isNullOrEmpty(info.getManagerPhone())){
                    phone = info.getManagerPhone();
                }
                viewHolder.tvSubtitle.setText("班主任：" + name + "  联系方式：" + phone);
                viewHolder.tvSubtitle.setVisibility(View.VISIBLE);
            }else{
                viewHolder.tvSubtitle.setVisibility(View.GONE);
            }


            // Each bind creates a new adapter and GridLayoutManager, so nothing in the grid
            // carries over from the row this holder showed before.
            CountNumberListAdapter numberListAdapter = new CountNumberListAdapter(context);
            viewHolder.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            viewHolder.recyclerView.setAdapter(numberListAdapter);
            viewHolder.recyclerView.setPadding(0, 0, 0, 0);
            // Decorations outlive rebinding on a reused RecyclerView. Checking the count first
            // adds the two dividers once per holder and not on each bind.
            if (viewHolder.recyclerView.getItemDecorationCount() == 0) {
                viewHolder.recyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
                viewHolder.recyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null, true, 50));
            }

            // Drops the tapped cell's model. The outer listener gets this row's record and the
            // cell's grid index (0 to 5).
            numberListAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
                @Override
                public void onItemClick(View itemView, NumberCountModel item, int position) {
                    if (mOnItemClickListener != null){
                        mOnItemClickListener.onItemClick(itemView, info, position);
                    }
                }
            });

            // The total uses item_blue and the three breakdown cells use black. Each getter is
            // passed twice to the constructor.
            NumberCountModel model = new NumberCountModel(false, false, "在校学生总人数", "", info.getTotalOnCampus(), info.getTotalOnCampus(), R.color.item_blue, "");
            NumberCountModel model1 = new NumberCountModel(false, false, "在校住宿人数", "", info.getOnCampusDormNum(), info.getOnCampusDormNum(), R.color.black, "");
            NumberCountModel model2 = new NumberCountModel(false, false, "走读生人数", "", info.getOnCampusAttendNum(), info.getOnCampusAttendNum(), R.color.black, "");
            NumberCountModel model3 = new NumberCountModel(false, false, "实习住宿人数", "", info.getOnCampusPracticeNum(), info.getOnCampusPracticeNum(), R.color.black, "");
            // The blank cell appears twice, so 4 counts plus 2 blanks make 6 cells that fill two
            // rows of 3.
            NumberCountModel model4 = new NumberCountModel("", "", "", "", R.color.black);

            numberListAdapter.setInfoList(Arrays.asList(model, model1, model2, model3, model4, model4));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return infoList == null ? 0 : infoList.size();
    }

    /**
     * Holds the caller's list by reference; addInfoList appends into it.
     */
    public void setInfoList(List<AcademicRecordModel> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * Needs a list that supports addAll (a list from Arrays.asList throws
     * UnsupportedOperationException). A null argument throws once a list is held.
     */
    public void addInfoList(List<AcademicRecordModel> infoList) {
        if (this.infoList != null) {
            this.infoList.addAll(infoList);
        } else {
            this.infoList = infoList;
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<AcademicRecordModel> mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * True when the list is null or has no items.
     */
    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(infoList);
    }

    public void setType(String type) {
        this.mType = type;
    }

    public void setShowSpiltView(boolean showSpiltView) {
        isShowSpiltView = showSpiltView;
    }

    /**
     * Caches the card's views once, including viewSplit, which the split-view flag toggles.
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
        View viewSplit;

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
            viewSplit = itemView.findViewById(R.id.viewSplit);
        }
    }

}
