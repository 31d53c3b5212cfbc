/*
 * Binds SignReportModel attendance records into list rows. Each row shows the name, the class, the
 * student number and a status label. The record's state code picks the status label and decides
 * which of the extra content lines are filled and shown. A non-empty abnormal message other than
 * 正常 is appended to the status label. Taps are passed to the registered listener with the model
 * and its position. Data arrives through setInfoList or addInfoList, and either call refreshes the
 * whole list.
 */
package com.brivavia.wisdom.ui.activity.student.sign.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.SignReportModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.TimeUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class SignClassListAdapter extends RecyclerView.Adapter<SignClassListAdapter.ViewHolder>  {
    private List<SignReportModel> mInfoList;
    protected RecyclerViewHolder.OnItemClickListener<SignReportModel> mOnItemClickListener;
    private String mType = "";


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_sign_state, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final SignReportModel model = mInfoList.get(position);
        final Context context = holder.itemView.getContext();
        try {


            holder.itemTitle.setText(EmptyUtil.isNullOrEmpty(model.getXm())?"":model.getXm());
            holder.itemCont1.setText(context.getString(R.string.major_edit_class_info,EmptyUtil.isNullOrEmpty(model.getBjmc())?"":model.getBjmc()));

            holder.itemCont3.setVisibility(View.GONE);
            holder.itemCont2.setVisibility(View.VISIBLE);
            holder.itemCont4.setVisibility(View.GONE);

            holder.itemProposer.setText(EmptyUtil.isNullOrEmpty(model.getXh()) ? "" : model.getXh());
            //考勤状态：1 签到，2 迟到，3 请假，4 缺勤
            holder.itemFlow.setText("");
            // A null state is mapped to "" because switching on a null String throws
            // NullPointerException; "" matches no case.
            switch (model.getState() == null ? "" : model.getState()) {
                case "1":
                    holder.itemFlow.setText(context.getString(R.string.student_sign_signed));
                    holder.itemCont2.setText(context.getString(R.string.student_sign_item_time,EmptyUtil.isNullOrEmpty(model.getTime()) ? "" : model.getTime()));

                    break;
                case "2":
                    holder.itemFlow.setText(context.getString(R.string.student_sign_late));
                    holder.itemCont2.setText(context.getString(R.string.student_sign_item_time,EmptyUtil.isNullOrEmpty(model.getTime()) ? "" : model.getTime()));
                    if (!EmptyUtil.isNullOrEmpty(model.getNote())) {
                        holder.itemCont3.setVisibility(View.VISIBLE);
                        holder.itemCont3.setText(context.getString(R.string.student_sign_item_note,EmptyUtil.isNullOrEmpty(model.getNote()) ? "" : model.getNote()));

                    } else {
                        holder.itemCont3.setVisibility(View.GONE);
                    }
                    if (!EmptyUtil.isNullOrEmpty(model.getRemark_note())){
                        holder.itemCont4.setVisibility(View.VISIBLE);
                        holder.itemCont4.setText(context.getString(R.string.student_sign_item_note_remark,EmptyUtil.isNullOrEmpty(model.getRemark_note()) ? "" : model.getRemark_note()));

                    }else {
                        holder.itemCont4.setVisibility(View.GONE);
                    }

                    break;
                case "3":
                    holder.itemFlow.setText(context.getString(R.string.student_sign_leave));
                    String s = EmptyUtil.isNullOrEmpty(model.getLeave_starttime()) ? "" : model.getLeave_starttime();
                    String start = TimeUtils.getTime2String(s, "yyyy-MM-dd HH:mm", "MM月dd日");
                    String time = EmptyUtil.isNullOrEmpty(model.getLeave_endtime()) ? "" : model.getLeave_endtime();
                    String end = TimeUtils.getTime2String(time, "yyyy-MM-dd HH:mm", "MM月dd日");
                    holder.itemCont2.setText(context.getString(R.string.student_sign_item_leave,  start+"-"+end));

                    break;
                case "4":
                    holder.itemFlow.setText(context.getString(R.string.student_sign_absence));
                    holder.itemCont2.setVisibility(View.GONE);
                    holder.itemCont2.setText(context.getString(R.string.student_item_no,EmptyUtil.isNullOrEmpty(model.getXh()) ? "" : model.getXh()));

                    if (!EmptyUtil.isNullOrEmpty(model.getNote())) {
                        holder.itemCont3.setVisibility(View.VISIBLE);
                        holder.itemCont3.setText(context.getString(R.string.student_sign_item_note,EmptyUtil.isNullOrEmpty(model.getNote()) ? "" : model.getNote()));

                    } else {
                        holder.itemCont3.setVisibility(View.GONE);
                    }
                    if (!EmptyUtil.isNullOrEmpty(model.getRemark_note())){
                        holder.itemCont4.setVisibility(View.VISIBLE);
                        holder.itemCont4.setText(context.getString(R.string.student_sign_item_note_remark,EmptyUtil.isNullOrEmpty(model.getRemark_note()) ? "" : model.getRemark_note()));

                    }else {
                        holder.itemCont4.setVisibility(View.GONE);
                    }

                    break;
            }

            // The message is added in parentheses after whatever label the switch wrote. For
            // example, state "2" with message X shows the late label followed by (X). The status
            // is then limited to one line, ending in an ellipsis when it is too long.
            if (!EmptyUtil.isNullOrEmpty(model.getAbnormal_msg()) && !"正常".equals(model.getAbnormal_msg())){
                String sub = model.getAbnormal_msg() ;
                holder.itemFlow.setText(holder.itemFlow.getText().toString()+"("+sub+")");
                holder.itemFlow.setSingleLine(true);
                holder.itemFlow.setMaxLines(1);
                holder.itemFlow.setEllipsize(TextUtils.TruncateAt.END);
            }



            // A tap only reports the row and position. No selection state is kept in this adapter.
            holder.itemView.setOnClickListener(view -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, model, position);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        if (mInfoList == null) {
            return 0;
        } else {
            return mInfoList.size();
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemBgLl;
        TextView itemTitle, itemTime, itemCont1, itemCont2, itemCont3,itemCont4, itemFlow,itemProposer;

        public ViewHolder(View view) {
            super(view);

            itemBgLl = view.findViewById(R.id.item_list_base_bg_ll);
            itemTitle = view.findViewById(R.id.item_list_base_title);
            itemTime = view.findViewById(R.id.item_list_base_time);
            itemCont1 = view.findViewById(R.id.item_list_base_content1);
            itemCont2 = view.findViewById(R.id.item_list_base_content2);
            itemCont3 = view.findViewById(R.id.item_list_base_content3);
            itemCont4 = view.findViewById(R.id.item_list_base_content4);
            itemProposer = view.findViewById(R.id.item_list_base_proposer);
            itemFlow = view.findViewById(R.id.item_list_base_flow);
        }
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<SignReportModel> listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * The list is held by reference, so later changes made through addInfoList also change the
     * caller's list.
     */
    public void setInfoList(List<SignReportModel> mInfoList) {
        this.mInfoList = mInfoList;
        this.notifyDataSetChanged();
    }

    /**
     * With a list already held, the items are appended to it. Otherwise the given list itself
     * becomes the data source.
     */
    public void addInfoList(List<SignReportModel> infoList) {
        if (this.mInfoList != null) {
            this.mInfoList.addAll(infoList);
        } else {
            this.mInfoList = infoList;
        }
        this.notifyDataSetChanged();
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    public void setType(String mType) {
        this.mType = mType;
    }
}
