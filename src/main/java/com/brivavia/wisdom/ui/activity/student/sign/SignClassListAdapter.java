/*
 * Binds sign-in report records into list rows that show a name, a class, a student number and a
 * status line chosen by the record's state code. Each bind first resets the optional rows to a
 * default layout, because RecyclerView reuses views across records. A switch branch then fills the
 * status label and detail text for that state. Absence and late records can add a note row and a
 * remark row, shown only when those fields have text. Taps pass the record and its position to the
 * listener set through setOnItemClickListener; setInfoList replaces the data and addInfoList
 * appends to it.
 */
package com.brivavia.wisdom.ui.activity.student.sign;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.SignReportModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.TimeUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class SignClassListAdapter extends RecyclerView.Adapter<SignClassListAdapter.ViewHolder> {
    protected RecyclerViewHolder.OnItemClickListener<SignReportModel> mOnItemClickListener;
    private List<SignReportModel> mInfoList;

    private String mType = "";

    @Override
    public SignClassListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_item_sign_state, parent, false);
        return new SignClassListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SignClassListAdapter.ViewHolder holder,
                                 final int position) {
        // This fetch is outside the try, so an index error reaches RecyclerView; everything after
        // it is guarded, and a failure there is only printed.
        SignReportModel model = mInfoList.get(position);
        Context context = holder.itemView.getContext();
        try {
            // Each text field falls back to an empty string when EmptyUtil reports the value as
            // null or empty.
            holder.itemTitle.setText(EmptyUtil.isNullOrEmpty(model.getXm()) ? "" : model.getXm());
            holder.itemCont1.setText(context.getString(R.string.major_edit_class_info,
                    EmptyUtil.isNullOrEmpty(model.getBjmc()) ? "" : model.getBjmc()));
            // Row 3 starts hidden; only the absence and late branches can show it again.
            holder.itemCont3.setVisibility(View.GONE);
            // Reset rows that other states may have changed on a recycled view
            holder.itemCont2.setVisibility(View.VISIBLE);
            holder.itemCont4.setVisibility(View.GONE);
            holder.itemProposer.setText(EmptyUtil.isNullOrEmpty(model.getXh()) ? "" : model.getXh());

            // State codes: "1" signed, "2" late, "3" leave, "4" absent
            switch (model.getState()){
                // getState() has to return non-null: a switch on a null String throws, the catch
                // only prints the exception, and the click listener below is then never attached.
                case "4":
                    holder.itemFlow.setText(context.getString(R.string.student_sign_absence));
                    // Row 2 is hidden in this state, although the student number is still written
                    // into it; the note and remark rows below decide what detail is visible.
                    holder.itemCont2.setVisibility(View.GONE);
                    holder.itemCont2.setText(context.getString(R.string.student_item_no,
                            EmptyUtil.isNullOrEmpty(model.getXh()) ? "" : model.getXh()));
                    // Each detail row becomes visible only when its field has text, and is hidden
                    // again in the other branch.
                    if(!EmptyUtil.isNullOrEmpty(model.getNote())){
                        holder.itemCont3.setVisibility(View.VISIBLE);
                        holder.itemCont3.setText(context.getString(R.string.student_sign_item_note,
                                EmptyUtil.isNullOrEmpty(model.getNote()) ? "" : model.getNote()));
                    }else{
                        holder.itemCont3.setVisibility(View.GONE);
                    }
                    if(!EmptyUtil.isNullOrEmpty(model.getRemark_note())){
                        holder.itemCont4.setVisibility(View.VISIBLE);
                        holder.itemCont4.setText(context.getString(R.string.student_sign_item_note_remark,
                                EmptyUtil.isNullOrEmpty(model.getRemark_note()) ? "" : model.getRemark_note()));
                    }else{
                        holder.itemCont4.setVisibility(View.GONE);
                    }
                    break;
                // Signed and leave records never touch rows 3 and 4, and rely on the GONE reset
                // before the switch to keep them hidden.
                case "1":
                    holder.itemFlow.setText(context.getString(R.string.student_sign_signed));
                    holder.itemCont2.setText(context.getString(R.string.student_sign_item_time,
                            EmptyUtil.isNullOrEmpty(model.getTime()) ? "" : model.getTime()));
                    break;
                case "3":
                    holder.itemFlow.setText(context.getString(R.string.student_sign_leave));
                    // Both leave times are passed to TimeUtils with a date-and-minute input
                    // pattern and a month-and-day output pattern, with an empty string used when a
                    // time is missing. The two results are joined with a hyphen into one range.
                    String startLeaveTime = TimeUtils.getTime2String(EmptyUtil.isNullOrEmpty(model.getLeave_starttime()) ? "" : model.getLeave_starttime(), "yyyy-MM-dd HH:mm", "MM月dd日");
                    String endLeaveTime = TimeUtils.getTime2String(EmptyUtil.isNullOrEmpty(model.getLeave_endtime()) ? "" : model.getLeave_endtime(), "yyyy-MM-dd HH:mm", "MM月dd日");
                    holder.itemCont2.setText(context.getString(R.string.student_sign_item_leave,
                            startLeaveTime+"-"+endLeaveTime));
                    break;
                case "2":
                    // Late records show the sign-in time the same way signed records do, plus the
                    // same optional note and remark rows as absences.
                    holder.itemFlow.setText(context.getString(R.string.student_sign_late));

                    holder.itemCont2.setText(context.getString(R.string.student_sign_item_time,
                            EmptyUtil.isNullOrEmpty(model.getTime()) ? "" : model.getTime()));
                    if(!EmptyUtil.isNullOrEmpty(model.getNote())){
                        holder.itemCont3.setVisibility(View.VISIBLE);
                        holder.itemCont3.setText(context.getString(R.string.student_sign_item_note,
                                EmptyUtil.isNullOrEmpty(model.getNote()) ? "" : model.getNote()));
                    }else{
                        holder.itemCont3.setVisibility(View.GONE);
                    }
                    if(!EmptyUtil.isNullOrEmpty(model.getRemark_note())){
                        holder.itemCont4.setVisibility(View.VISIBLE);
                        holder.itemCont4.setText(context.getString(R.string.student_sign_item_note_remark,
                                EmptyUtil.isNullOrEmpty(model.getRemark_note()) ? "" : model.getRemark_note()));
                    }else{
                        holder.itemCont4.setVisibility(View.GONE);
                    }

                    break;
            }

            // The listener is attached again on each successful bind, so the captured model and
            // position belong to the record currently shown.
            holder.itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(v, model, position);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so no bind happens before data is set.
        return mInfoList == null ? 0 : mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<SignReportModel> listener) {
        mOnItemClickListener = listener;
    }

    public void setInfoList(List<SignReportModel> list) {
        mInfoList = list;
        notifyDataSetChanged();
    }

    /**
     * If no list is held yet, the passed list is adopted directly rather than copied, so later
     * appends change the caller's object.
     */
    public void addInfoList(List<SignReportModel> list) {
        if (mInfoList != null) {
            mInfoList.addAll(list);
        } else {
            mInfoList = list;
        }
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemBgLl;
        TextView itemTitle;
        TextView itemTime;
        TextView itemCont1;
        TextView itemCont2;
        TextView itemCont3;//备注
        TextView itemCont4;
        TextView itemProposer;
        TextView itemFlow;

        public ViewHolder(View itemView) {
            super(itemView);
            itemBgLl = itemView.findViewById(R.id.item_list_base_bg_ll);
            itemTitle = itemView.findViewById(R.id.item_list_base_title);
            itemTime = itemView.findViewById(R.id.item_list_base_time);
            itemCont1 = itemView.findViewById(R.id.item_list_base_content1);
            itemCont2 = itemView.findViewById(R.id.item_list_base_content2);
            itemCont3 = itemView.findViewById(R.id.item_list_base_content3);
            itemCont4 = itemView.findViewById(R.id.item_list_base_content4);
            itemProposer = itemView.findViewById(R.id.item_list_base_proposer);
            itemFlow = itemView.findViewById(R.id.item_list_base_flow);
        }
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    public void setType(String type) {
        this.mType = type;
    }
}
