/*
 * Shows academic records as expandable rows, like AcademicCountListAdapter, with two switches: a
 * split view in each row and, when the type is class_id, a subtitle naming the class manager and a
 * contact number. Each row's nested three-column grid lists seven registration counts taken from
 * the record and is rebuilt on every bind. Header taps flip the record's expanded flag and rebind
 * the list. Grid cell taps are reported to the listener together with the row's record.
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

/**
 * 学业统计列表
 */
public class AcademicGlobalCountListAdapter extends RecyclerView.Adapter<AcademicGlobalCountListAdapter.ViewHolder> {

    private List<AcademicRecordModel> infoList;
    private LayoutInflater inflater;
    private Context context;
    private RecyclerViewHolder.OnItemClickListener<AcademicRecordModel> mOnItemClickListener;
    /**
     * Chooses the subtitle: only the exact value class_id shows the manager line, and the default
     * or any other value hides it.
     */
    private String mType = "academic_id";
    /**
     * Read on each bind. setShowSpiltView does not notify, so a change shows only on rows bound
     * afterwards.
     */
    private boolean isShowSpiltView = false;

    public AcademicGlobalCountListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlContent;
        ConstraintLayout clTopContent;
        TextView tvNumber, tvTitle, tvSubtitle;
        ImageView ivEnter, ivImage;
        RecyclerView recyclerView;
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

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.recycler_item_show_expend_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        try {
            // Rows are bound only when infoList is non-null, since getItemCount reports 0
            // otherwise. An exception anywhere below is printed and leaves the row partly set.
            AcademicRecordModel info = infoList.get(position);
            holder.tvTitle.setText(info.getName());
            holder.rlContent.setPadding(0, 15, 0, 0);
            // The arrow and grid visibility are derived from the record's own flag, which keeps
            // recycled holders consistent with their record.
            if (info.isExpend()) {
                holder.ivEnter.setImageResource(R.drawable.ic_baseline_down);
                holder.recyclerView.setVisibility(View.VISIBLE);
            } else {
                holder.ivEnter.setImageResource(R.drawable.ic_baseline_right);
                holder.recyclerView.setVisibility(View.GONE);
            }

            holder.clTopContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggles the flag on the record captured at bind time; rebinding all rows
                    // redraws the arrow and grid.
                    info.setExpend(!info.isExpend());
                    notifyDataSetChanged();
                }
            });

            // Set both ways on every bind, so a recycled holder does not keep the earlier setting.
            if (isShowSpiltView) {
                holder.viewSplit.setVisibility(View.VISIBLE);
            } else {
                holder.viewSplit.setVisibility(View.GONE);
            }

            holder.ivImage.setImageResource(R.drawable.ic_class_blue);

            holder.ivEnter.setVisibility(View.VISIBLE);
            // The literal is compared first, so a null type simply hides the subtitle.
            if ("class_id".equals(mType)) {
                // The name shown is getManager_dictText when non-empty, else getManager, else an
                // empty string. For example, an empty getManager_dictText, a manager of A and no
                // phone give 班主任：A  联系方式： with nothing after the colon.
                String manager = EmptyUtil.isNullOrEmpty(info.getManager_dictText()) ? "" : info.getManager_dictText();
                manager = EmptyUtil.isNullOrEmpty(manager) ? (EmptyUtil.isNullOrEmpty(info.getManager()) ? "" : info.getManager()) : manager;
                String managerPhone = EmptyUtil.isNullOrEmpty(info.getManagerPhone()) ? "" : info.getManagerPhone();
                holder.tvSubtitle.setText("班主任：" + manager + "  联系方式：" + managerPhone);
                holder.tvSubtitle.setVisibility(View.VISIBLE);
            } else {
                holder.tvSubtitle.setVisibility(View.GONE);
            }

            // The nested adapter and grid are recreated on each bind, so every cell reflects the
            // current record.
            CountNumberListAdapter numberAdapter = new CountNumberListAdapter(context);
            holder.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            holder.recyclerView.setAdapter(numberAdapter);
            holder.recyclerView.setPadding(0, 0, 0, 0);
            // The nested RecyclerView stays with the holder, so the two dividers are added only
            // while it has none, which avoids duplicates on rebind.
            if (holder.recyclerView.getItemDecorationCount() == 0) {
                holder.recyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
                holder.recyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null, true, 50));
            }

            numberAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
                @Override
                public void onItemClick(View v, NumberCountModel item, int position) {
                    // The callback gets the row's record and the cell's index within the grid, not
                    // the row position.
                    if (mOnItemClickListener != null)
                        mOnItemClickListener.onItemClick(v, info, position);
                }
            });


            // Each count is passed in both value slots with an empty second label, where the other
            // adapter passes a count and its ratio. Only this first cell uses the item_blue color.
            NumberCountModel numberCountModel_haveSchool = new NumberCountModel(false, false, "在籍总人数", "", info.getHaveSchoolStateNum(), info.getHaveSchoolStateNum(), R.color.item_blue, "");
            NumberCountModel numberCountModel_register = new NumberCountModel(false, false, "已注册人数", "", info.getRegisterNum(), info.getRegisterNum(), R.color.black, "");
            NumberCountModel numberCountModel_back = new NumberCountModel(false, false, "复学注册人数", "", info.getBackNum(), info.getBackNum(), R.color.black, "");
            NumberCountModel numberCountModel_delegister = new NumberCountModel(false, false, "暂缓注册人数", "", info.getDelayRegisterNum(), info.getDelayRegisterNum(), R.color.black, "");
            NumberCountModel numberCountModel_notregister = new NumberCountModel(false, false, "未注册人数", "", info.getNotRegisterNum(), info.getNotRegisterNum(), R.color.black, "");
            NumberCountModel numberCountModel_suspension = new NumberCountModel(false, false, "休学人数", "", info.getSuspensionNum(), info.getSuspensionNum(), R.color.black, "");
            // An empty getDualCultureNum value shows as "0" in the first slot, while the second
            // slot still gets the raw value, which may be null.
            NumberCountModel numberCountModel_dualCulture = new NumberCountModel(false, false, "联合培养学生人数", "", EmptyUtil.isNullOrEmpty(info.getDualCultureNum()) ? "0" : info.getDualCultureNum(), info.getDualCultureNum(), R.color.black, "");
            NumberCountModel numberCountModel_null = new NumberCountModel("", "", "", "", R.color.black);
            // Seven cells in a three-column grid give rows of three, three and one.
            numberAdapter.setInfoList(Arrays.asList(numberCountModel_haveSchool,
                    numberCountModel_register,
                    numberCountModel_back,
                    numberCountModel_delegister,
                    numberCountModel_notregister,
                    numberCountModel_suspension,
                    numberCountModel_dualCulture));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return infoList == null ? 0 : infoList.size();
    }

    public void setInfoList(List<AcademicRecordModel> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * Appends into the list already held, so that list must be mutable and the argument non-null.
     * With nothing held, the given list itself is adopted, and later appends modify it.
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
        this.mOnItemClickListener = onItemClickListener;
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(infoList);
    }

    /**
     * Like setShowSpiltView, this does not refresh the rows; it takes effect on the next bind.
     */
    public void setType(String type) {
        this.mType = type;
    }

    public void setShowSpiltView(boolean showSpiltView) {
        isShowSpiltView = showSpiltView;
    }
}
