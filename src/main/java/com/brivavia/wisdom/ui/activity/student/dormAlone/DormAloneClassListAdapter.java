/*
 * Fills a RecyclerView with one card per student, inflated from recycler_item_sign_state. Each
 * card shows the name as title, plus the class, dormitory area, building and room, the student
 * number, and the alone-times value. setInfoList replaces the backing list and addInfoList appends
 * to it, and both redraw every row. The click listener is read when a row is tapped, so it can be
 * set before or after data arrives.
 */
package com.brivavia.wisdom.ui.activity.student.dormAlone;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.dormAlone.model.DormAloneStudentModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class DormAloneClassListAdapter extends RecyclerView.Adapter<DormAloneClassListAdapter.ViewHolder> {

    /**
     * Each row's click handler checks this when tapped, so while it is null taps do nothing.
     */
    protected RecyclerViewHolder.OnItemClickListener<DormAloneStudentModel> mOnItemClickListener;

    /**
     * Stays null until data is supplied. addInfoList appends into this same list object, so a list
     * passed to setInfoList is changed by later appends.
     */
    private List<DormAloneStudentModel> mInfoList;
    private String mType = "";

    /**
     * Looks up each row view once per inflated card, so binding a recycled card does no view-tree
     * search.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout itemBgLl;

        TextView itemProposer, itemTitle, itemTime, itemFlow;

        TextView itemCont1, itemCont2, itemCont3, itemCont4;

        public ViewHolder(@NonNull View v) {
            super(v);
            itemBgLl = v.findViewById(R.id.item_list_base_bg_ll);
            itemTitle = v.findViewById(R.id.item_list_base_title);
            itemTime = v.findViewById(R.id.item_list_base_time);
            itemCont1 = v.findViewById(R.id.item_list_base_content1);
            itemCont2 = v.findViewById(R.id.item_list_base_content2);
            itemCont3 = v.findViewById(R.id.item_list_base_content3);
            itemCont4 = v.findViewById(R.id.item_list_base_content4);
            itemProposer = v.findViewById(R.id.item_list_base_proposer);
            itemFlow = v.findViewById(R.id.item_list_base_flow);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params, but
        // leaves attaching it to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_sign_state, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The click lambda keeps this bind-time position. Both data setters call
        // notifyDataSetChanged, which rebinds every row and refreshes it.
        final DormAloneStudentModel entity = mInfoList.get(position);
        final Context mContext = holder.itemView.getContext();

        try {

            // A null or empty name shows as an empty title rather than the text "null".
            holder.itemTitle.setText(EmptyUtil.isNullOrEmpty(entity.getXm()) ? "" : entity.getXm());
            // Each nullable field goes through ToolUtils.getEmptyCheck before being inserted into
            // its string resource.
            holder.itemCont1.setText(mContext.getString(R.string.major_edit_class_info, ToolUtils.getEmptyCheck(entity.getBjmc())));

            // Set explicitly on every bind, so a card's visibility doesn't depend on the layout
            // default or on an earlier use of the holder.
            holder.itemCont2.setVisibility(View.VISIBLE);
            holder.itemCont2.setText(mContext.getString(R.string.student_dorm_location_item, ToolUtils.getEmptyCheck(entity.getArea_name())));

            holder.itemCont3.setVisibility(View.VISIBLE);
            holder.itemCont3.setText(mContext.getString(R.string.student_dorm_no_item, ToolUtils.getEmptyCheck(entity.getBuild_name())));

            holder.itemCont4.setVisibility(View.VISIBLE);
            holder.itemCont4.setText(mContext.getString(R.string.student_dorm_room_no_item, ToolUtils.getEmptyCheck(entity.getRoom_name())));

            holder.itemProposer.setText(ToolUtils.getEmptyCheck(entity.getXh()));
            holder.itemFlow.setVisibility(View.VISIBLE);
            holder.itemFlow.setText(mContext.getString(R.string.student_dorm_alone_times_item, ToolUtils.getEmptyCheck(entity.getAlone_times())));

            // A new listener is installed on each bind and replaces the one left by the card's
            // earlier item.
            holder.itemView.setOnClickListener(v -> {

                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, entity, position);
                }

            });
        } catch (Exception e) {
            // A failure part-way through keeps the fields already set, and the row may lack a
            // click listener.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound before data arrives.
        if (mInfoList == null) {
            return 0;
        }
        return mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<DormAloneStudentModel> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setInfoList(List<DormAloneStudentModel> mInfoList) {
        this.mInfoList = mInfoList;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list if there is one, or else adopts the given list. For example, 20
     * rows plus 10 gives 30 rows, and all of them are rebound.
     */
    public void addInfoList(List<DormAloneStudentModel> data) {
        if (mInfoList != null) {
            mInfoList.addAll(data);
        } else {
            mInfoList = data;
        }
        notifyDataSetChanged();
    }

    public boolean isDataSourceEmpty() {
        // True for both a null and an empty list.
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    public void setType(String type) {
        mType = type;
    }
}
