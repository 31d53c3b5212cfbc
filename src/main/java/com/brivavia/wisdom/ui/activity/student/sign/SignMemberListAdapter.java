/*
 * Fills a RecyclerView with one sign-in row per SignMemberModel, and a single status type chosen
 * by the caller sets the wording for every row. setInfoList replaces the data and addInfoList
 * appends to it, and both then refresh the whole list. setType only stores the type and triggers
 * no refresh, so a new type shows on rows bound after the change. Each bind writes the name, class
 * and idcard, then fills in the status label, a time or date range, and optional note lines
 * according to the type. It also attaches a click listener that passes the row's model and
 * position to the registered listener.
 */
package com.brivavia.wisdom.ui.activity.student.sign;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.SignMemberModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.TimeUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class SignMemberListAdapter extends RecyclerView.Adapter<SignMemberListAdapter.ViewHolder> {

    /**
     * Stays null until data is set; getItemCount reports 0 in that case.
     */
    private List<SignMemberModel> mInfoList;
    protected RecyclerViewHolder.OnItemClickListener<SignMemberModel> mOnItemClickListener;
    /**
     * Starts empty, so no status branch runs until setType is called; a value other than the four
     * known cases falls through to the default branch.
     */
    private String mType = "";

    public SignMemberListAdapter() {
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_sign_state, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The whole bind sits in a try block, so an exception from the model or a string resource
        // is printed and the row is left only partly filled.
        SignMemberModel dataInfo = mInfoList.get(position);
        Context context = holder.itemView.getContext();
        try {
            holder.itemTitle.setText(EmptyUtil.isNullOrEmpty(dataInfo.getRealname()) ? "" : dataInfo.getRealname());
            holder.itemCont1.setText(context.getString(R.string.major_edit_class_info, EmptyUtil.isNullOrEmpty(dataInfo.getDatumClass()) ? "" : dataInfo.getDatumClass()));
            // Holders are reused across positions, so itemCont3 and itemCont4 are hidden on every
            // bind. Only the absence, late and normal cases may show itemCont3 again, and only the
            // absence and late cases itemCont4.
            holder.itemCont3.setVisibility(View.GONE);
            holder.itemCont4.setVisibility(View.GONE);
            holder.itemProposer.setText(EmptyUtil.isNullOrEmpty(dataInfo.getIdcard()) ? "" : dataInfo.getIdcard());
            // When mType is empty, itemFlow and itemCont2 are not written in this bind.
            if (!EmptyUtil.isNullOrEmpty(mType)) {
                switch (mType) {
                    case "absence":
                        holder.itemFlow.setText(context.getString(R.string.student_sign_absence));
                        // This is the only branch that makes itemCont2 visible; the others change
                        // only its text.
                        holder.itemCont2.setVisibility(View.VISIBLE);
                        // Absence rows show the record's date in the sign-time slot.
                        holder.itemCont2.setText(context.getString(R.string.student_sign_item_sign_time, EmptyUtil.isNullOrEmpty(dataInfo.getDate()) ? "" : dataInfo.getDate()));
                        if (!EmptyUtil.isNullOrEmpty(dataInfo.getNote())) {
                            holder.itemCont3.setVisibility(View.VISIBLE);
                            holder.itemCont3.setText(context.getString(R.string.student_sign_item_note, EmptyUtil.isNullOrEmpty(dataInfo.getNote()) ? "" : dataInfo.getNote()));
                        } else {
                            holder.itemCont3.setVisibility(View.GONE);
                        }
                        if (!EmptyUtil.isNullOrEmpty(dataInfo.getRemark_note())) {
                            holder.itemCont4.setVisibility(View.VISIBLE);
                            holder.itemCont4.setText(context.getString(R.string.student_sign_item_note_remark, EmptyUtil.isNullOrEmpty(dataInfo.getRemark_note()) ? "" : dataInfo.getRemark_note()));
                        } else {
                            holder.itemCont4.setVisibility(View.GONE);
                        }
                        break;
                    case "late":
                        holder.itemFlow.setText(context.getString(R.string.student_sign_late));
                        // The row shows the time, or the date when the time is empty; with time ""
                        // and date "D", the row shows "D".
                        holder.itemCont2.setText(context.getString(R.string.student_sign_item_time, EmptyUtil.isNullOrEmpty(dataInfo.getTime()) ? dataInfo.getDate() : dataInfo.getTime()));
                        if (!EmptyUtil.isNullOrEmpty(dataInfo.getNote())) {
                            holder.itemCont3.setVisibility(View.VISIBLE);
                            holder.itemCont3.setText(context.getString(R.string.student_sign_item_note, EmptyUtil.isNullOrEmpty(dataInfo.getNote()) ? "" : dataInfo.getNote()));
                        } else {
                            holder.itemCont3.setVisibility(View.GONE);
                        }
                        if (!EmptyUtil.isNullOrEmpty(dataInfo.getRemark_note())) {
                            holder.itemCont4.setVisibility(View.VISIBLE);
                            holder.itemCont4.setText(context.getString(R.string.student_sign_item_note_remark, EmptyUtil.isNullOrEmpty(dataInfo.getRemark_note()) ? "" : dataInfo.getRemark_note()));
                        } else {
                            holder.itemCont4.setVisibility(View.GONE);
                        }
                        break;
                    case "normal":
                        holder.itemFlow.setText(context.getString(R.string.student_sign_signed));
                        // Signed rows show no remark line, so itemCont4 stays hidden from the
                        // reset above.
                        holder.itemCont2.setText(context.getString(R.string.student_sign_item_time, EmptyUtil.isNullOrEmpty(dataInfo.getTime()) ? dataInfo.getDate() : dataInfo.getTime()));
                        if (!EmptyUtil.isNullOrEmpty(dataInfo.getNote())) {
                            holder.itemCont3.setVisibility(View.VISIBLE);
                            holder.itemCont3.setText(context.getString(R.string.student_sign_item_note, EmptyUtil.isNullOrEmpty(dataInfo.getNote()) ? "" : dataInfo.getNote()));
                        } else {
                            holder.itemCont3.setVisibility(View.GONE);
                        }
                        break;
                    case "leave":
                        holder.itemFlow.setText(context.getString(R.string.student_sign_leave));
                        // Both ends are reformatted from the "yyyy-MM-dd HH:mm" pattern to a
                        // month-day pattern and joined with "-"; leave rows show no note lines.
                        String start = EmptyUtil.isNullOrEmpty(dataInfo.getStarttime()) ? "" : dataInfo.getStarttime();
                        start = TimeUtils.getTime2String(start, "yyyy-MM-dd HH:mm", "MM月dd日");
                        String end = EmptyUtil.isNullOrEmpty(dataInfo.getEndtime()) ? "" : dataInfo.getEndtime();
                        end = TimeUtils.getTime2String(end, "yyyy-MM-dd HH:mm", "MM月dd日");
                        holder.itemCont2.setText(context.getString(R.string.student_sign_item_leave, start + "-" + end));
                        break;
                    default:
                        break;
                }
            }
            // The listener is set again on every bind and passes the position captured at that
            // bind.
            holder.itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, dataInfo, position);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mInfoList == null ? 0 : mInfoList.size();
    }

    /***************************************** ViewHolder **********************************************/
    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemBgLl;
        TextView itemTitle;
        TextView itemTime;
        TextView itemCont1;
        TextView itemCont2;
        TextView itemCont3;
        TextView itemCont4;
        TextView itemProposer;
        TextView itemFlow;

        /**
         * The child views are looked up once per holder here instead of on each bind.
         */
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

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<SignMemberModel> itemClickListener) {
        this.mOnItemClickListener = itemClickListener;
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, then redraws every row.
     */
    public void setInfoList(List<SignMemberModel> infoList) {
        this.mInfoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * When a list is already set, the new items are added to that same list object, so the list
     * first passed in is changed as well; otherwise the new list becomes the data.
     */
    public void addInfoList(List<SignMemberModel> infoList) {
        if (mInfoList != null) {
            mInfoList.addAll(infoList);
        } else {
            this.mInfoList = infoList;
        }
        notifyDataSetChanged();
    }

    /**
     * Empty also covers the case where no list has been set yet.
     */
    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    /**
     * The type is stored only; rows already on screen keep their text until they are bound again.
     */
    public void setType(String type) {
        mType = type;
    }
}
