/*
 * Shows class records as rows that can be expanded, each with a header (name, a head-teacher/phone
 * subtitle, an icon and an arrow) over a nested vertical list of the record's student handover
 * entries. The expanded flag is kept on each AcademicRecordModel rather than in the adapter, so
 * toggling flips the model and rebinds every row, and the state follows the data through view
 * recycling. Each bind builds a fresh HandoverStateListAdapter fed from the record and hands it
 * the listener stored by setOnStudentItemClickListener. Set that listener before data arrives,
 * because rows bound earlier keep whatever value the field held when they were bound.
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
import com.brivavia.wisdom.ui.activity.count.model.HandoverInfoModel;
import com.brivavia.wisdom.utils.DividerItemDecoration;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class ClassHandoverListAdapter extends RecyclerView.Adapter<ClassHandoverListAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Backing rows; null until setInfoList or addInfoList runs, and counted as zero rows while
     * null.
     */
    private List<AcademicRecordModel> infoList;
    private RecyclerViewHolder.OnItemClickListener<AcademicRecordModel> mOnItemClickListener;
    /**
     * Read only while a row is bound and copied into that row's nested adapter, so changing it
     * does not reach rows already on screen until they rebind.
     */
    private RecyclerViewHolder.OnItemClickListener<HandoverInfoModel> mOnStudentItemClickListener;
    private String mType = "academic_id";

    public ClassHandoverListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates the same expandable layout and no view types are used, so any holder
        // can be recycled for any record.
        return new ViewHolder(inflater.inflate(R.layout.recycler_item_show_expend_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Any exception during binding, such as a null field or a stale position, is printed and
        // swallowed, which leaves the row partly bound instead of crashing the list.
        try {

            final AcademicRecordModel info = infoList.get(position);

            holder.tvTitle.setText(info.getName());

            // Padding is in pixels and is reapplied on every bind, so a recycled holder cannot
            // carry a different value over.
            holder.rlContent.setPadding(0, 15, 0, 0);

            // The arrow image and the nested list's visibility both come from the record's flag,
            // so a reused holder always reflects its new record.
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

                    // The listener captures the record bound at this moment and is replaced on
                    // each bind, so a recycled header never toggles the record it showed earlier.
                    info.setExpend(!info.isExpend());

                    // A full refresh rebinds all rows, and the rebind reads the flipped flag to
                    // swap the arrow and show or hide the nested list.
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

            // Empty defaults leave the value blank after its label, so a record with no phone
            // shows the phone label followed by nothing.
            String manager = "";
            String phone = "";

            if (!EmptyUtil.isNullOrEmpty(info.getManager_dictText())) {
                manager = info.getManager_dictText();
            }

            if (!EmptyUtil.isNullOrEmpty(info.getManagerPhone())) {
                phone = info.getManagerPhone();
            }

            holder.tvSubtitle.setText("班主任：" + manager + "  联系方式：" + phone);

            holder.tvSubtitle.setVisibility(View.VISIBLE);

            // A new adapter is created on each bind, so nothing from the holder's previous record
            // survives in the nested list.
            HandoverStateListAdapter handoverStateListAdapter = new HandoverStateListAdapter(context);

            holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));

            holder.recyclerView.setAdapter(handoverStateListAdapter);

            holder.recyclerView.setPadding(0, 0, 0, 0);
            // The nested RecyclerView is reused along with the holder, and without this check
            // every rebind would stack one more divider.
            if (holder.recyclerView.getItemDecorationCount() == 0) {
                holder.recyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
            }


            handoverStateListAdapter.setInfoList(info.getStudentHandoverModelList());

            handoverStateListAdapter.setOnItemClickListener(mOnStudentItemClickListener);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {

        // A null backing list reports zero rows.
        return infoList == null ? 0 : infoList.size();
    }

    /**
     * Keeps a reference to the caller's list, so later additions through addInfoList change that
     * same list object.
     */
    public void setInfoList(List<AcademicRecordModel> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * Appends in place when a list is already held and otherwise adopts the argument, so two calls
     * of two records each give four rows. A null argument with a list already held makes addAll
     * throw.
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

    public void setOnStudentItemClickListener(RecyclerViewHolder.OnItemClickListener<HandoverInfoModel> onItemClickListener) {
        mOnStudentItemClickListener = onItemClickListener;
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(infoList);
    }

    /**
     * Looks up the children of the shared layout once per holder, so binding only assigns content
     * to views.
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
