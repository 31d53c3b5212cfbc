/*
 * Binds class records into rows that do not expand. The header shows the class name and a
 * head-teacher contact line; beneath it a three-column grid lists six enrollment statistics built
 * from the record's counts. Each bind creates a new CountNumberListAdapter, fills it with freshly
 * built NumberCountModel cells, and forwards its cell clicks to the single listener set on this
 * adapter. Only statistic cells report clicks, because the row header gets no click handling here.
 * Rows come in through setInfoList or addInfoList, and both rebind every row.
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

public class ClassGlobalCountListAdapter extends RecyclerView.Adapter<ClassGlobalCountListAdapter.ViewHolder> {

    /**
     * Rows to show; addInfoList appends into this same list object when one is held.
     */
    private List<AcademicRecordModel> infoList;

    private LayoutInflater inflater;

    private Context context;

    private String mType = "academic_id";

    /**
     * Receives clicks on statistic cells, not on class rows; the item passed is the tapped
     * NumberCountModel.
     */
    private RecyclerViewHolder.OnItemClickListener<NumberCountModel> mOnItemClickListener;


    public ClassGlobalCountListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.recycler_item_show_expend_list, parent, false));
    }

    /**
     * Each bind rebuilds the row and its nested grid from the record; exceptions thrown while
     * binding are caught and printed.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        try {
            AcademicRecordModel model = infoList.get(position);

            holder.tvTitle.setText(model.getName());

            holder.rlContent.setPadding(0, 15, 0, 0);
            // These rows never expand, so the arrow from the shared row layout is hidden.
            holder.ivEnter.setVisibility(View.GONE);

            holder.ivImage.setImageResource(R.drawable.ic_class_blue);

            // The head-teacher name falls back from the dictionary text to the raw manager value,
            // then to an empty string; e.g. empty dictText with manager "X" gives "班主任：X".
            String name = EmptyUtil.isNullOrEmpty(model.getManager_dictText()) ? "" : model.getManager_dictText();
            if (EmptyUtil.isNullOrEmpty(name)) {
                name = EmptyUtil.isNullOrEmpty(model.getManager()) ? "" : model.getManager();
            }

            String phone = EmptyUtil.isNullOrEmpty(model.getManagerPhone()) ? "" : model.getManagerPhone();

            holder.tvSubtitle.setText("班主任：" + name + "  联系方式：" + phone);
            holder.tvSubtitle.setVisibility(View.VISIBLE);

            holder.viewSplit.setVisibility(View.VISIBLE);

            //二级列表
            CountNumberListAdapter listAdapter = new CountNumberListAdapter(context);
            // A new grid manager and adapter replace whatever a recycled holder carried, so cells
            // from a previous class do not linger in this row.
            holder.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            holder.recyclerView.setAdapter(listAdapter);
            holder.recyclerView.setPadding(0, 0, 0, 0);
            // Both decorations are added only when the holder has none, so a recycled holder does
            // not gain another pair on each bind.
            if (holder.recyclerView.getItemDecorationCount() == 0) {
                holder.recyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
                holder.recyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null, true, 50));
            }

            // position1 is the tapped cell's index within the six-cell grid, not the outer row's
            // position.
            listAdapter.setOnItemClickListener((view, item, position1) -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, item, position1);
                }
            });

            // Each cell passes the same count in both count arguments; the order of these cells
            // sets grid order, filled three per line, left to right then top to bottom.
            NumberCountModel studentItem1 = new NumberCountModel(false, false, "在籍总人数", "", model.getHaveSchoolStateNum(), model.getHaveSchoolStateNum(),
                    R.color.item_blue, "");
            NumberCountModel studentItem2 = new NumberCountModel(false, false, "已注册人数", "", model.getRegisterNum(), model.getRegisterNum(),
                    R.color.black, "");
            NumberCountModel studentItem3 = new NumberCountModel(false, false, "暂缓注册人数", "", model.getDelayRegisterNum(), model.getDelayRegisterNum(),
                    R.color.black, "");
            NumberCountModel studentItem4 = new NumberCountModel(false, false, "未注册人数", "", model.getNotRegisterNum(), model.getNotRegisterNum(),
                    R.color.black, "");
            NumberCountModel studentItem5 = new NumberCountModel(false, false, "休学人数", "", model.getSuspensionNum(), model.getSuspensionNum(),
                    R.color.black, "");
            // Only this cell puts "0" in place of an empty count, and only in the first count
            // argument; the second still gets the raw value, which may be empty or null.
            NumberCountModel studentItem6 = new NumberCountModel(false, false, "联合培养学生人数", "", EmptyUtil.isNullOrEmpty(model.getDualCultureNum()) ?
                    "0" : model.getDualCultureNum(), model.getDualCultureNum(),
                    R.color.black, "");
            NumberCountModel nullItem = new NumberCountModel("", "", "", "", R.color.black);
            // Arrays.asList gives a fixed-size list, so adding to or removing from it throws
            // UnsupportedOperationException.
            listAdapter.setInfoList(Arrays.asList(studentItem1, studentItem2, studentItem3, studentItem4, studentItem5, studentItem6));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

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
     * Appends into the held list object when one exists, otherwise adopts the given one; every row
     * is rebound either way.
     */
    public void addInfoList(List<AcademicRecordModel> infoList) {
        if (this.infoList != null) {
            this.infoList.addAll(infoList);
        } else {
            this.infoList = infoList;
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<NumberCountModel> listener) {
        mOnItemClickListener = listener;
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(infoList);
    }

    public void setType(String type) {
        mType = type;
    }

    /**
     * Caches the shared row layout's views, plus viewSplit, which this adapter makes visible on
     * every bind.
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
}
