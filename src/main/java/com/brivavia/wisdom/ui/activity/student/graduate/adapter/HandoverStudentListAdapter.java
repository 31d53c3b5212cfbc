/*
 * Binds handover student models into rows of the shared student form row layout for a
 * RecyclerView. Callers fill the data with setInfoList, which replaces it, or addInfoList, which
 * appends to it, and both redraw every row. onBindViewHolder fills the title from name and number
 * and sets a status label from the not-completed count. It also writes two HTML-coloured count
 * lines and the current time, and hides the parts of the shared layout this list does not use. A
 * click listener, if set before binding, receives the tapped model and its position.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.graduate.model.HandoverListModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.TimeUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class HandoverStudentListAdapter extends RecyclerView.Adapter<HandoverStudentListAdapter.ViewHolder> {

    private Context mContext;
    private final LayoutInflater mInflater;

    private List<HandoverListModel.HandoverStudentModel> mInfoList;

    protected RecyclerViewHolder.OnItemClickListener<HandoverListModel.HandoverStudentModel> mItemClickListener;

    private String mType;

    /**
     * Builds the inflater once from the given context so each new row reuses it instead of looking
     * one up.
     */
    public HandoverStudentListAdapter(Context context){
        this.mContext=context;
        this.mInflater=LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public HandoverStudentListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=mInflater.inflate(R.layout.recycler_item_student_form_list,parent,false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HandoverStudentListAdapter.ViewHolder holder, int position) {
        // Throws if no list was ever set, but getItemCount returns 0 for a null list, so
        // RecyclerView never binds a position in that case.
        final HandoverListModel.HandoverStudentModel mBean=mInfoList.get(position);

        // Any exception while filling the text is printed and binding goes on, so the click wiring
        // below still runs.
        try {
            // Null or empty fields become "", so the title of a model with neither name nor number
            // reads just "-".
            String studentName = EmptyUtil.isNullOrEmpty(mBean.getName())?"":mBean.getName();
            String studentNum = EmptyUtil.isNullOrEmpty(mBean.getStudentNum())?"":mBean.getStudentNum();
            String completedNum = EmptyUtil.isNullOrEmpty(mBean.getCompletedNum())?"":mBean.getCompletedNum();
            String notCompletedNum = EmptyUtil.isNullOrEmpty(mBean.getNotCompletedNum())?"":mBean.getNotCompletedNum();

            holder.tvTitle.setText(studentName+"-"+studentNum);
            // Only the exact string "0" shows the green completed label. For example, "0" gives
            // green 已完成, while "2", "00" or a missing value (mapped to "") gives red 未完成.
            if("0".equals(notCompletedNum)){
                holder.tvSubtitle.setText("已完成");
                holder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.item_green));
            }else{
                holder.tvSubtitle.setText("未完成");
                holder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.item_red));
            }

            // Holders are recycled, so the unused selection icon, split line and bottom bar are
            // hidden explicitly on every bind.
            holder.ivSelect.setVisibility(View.GONE);
            holder.viewSplitLine.setVisibility(View.GONE);
            holder.rlBottomContent.setVisibility(View.GONE);

            holder.ivCalender.setVisibility(View.VISIBLE);
            // The date shown is the device clock at bind time, formatted as yyyy-MM-dd HH:mm:ss,
            // so it changes whenever the row is rebound.
            String time = TimeUtils.getTimeForLong(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss");
            holder.tvLeft.setText(time);

            // Html.fromHtml renders the font tags so that only the count itself takes the inline
            // green or red colour.
            holder.tvContent1.setText(Html.fromHtml(String.format("离校交接已完成：<font color='#28BF94'>%s</font>",completedNum)));
            holder.tvContent2.setText(Html.fromHtml(String.format("离校交接未完成：<font color='#EC4350'>%s</font>",notCompletedNum)));
            holder.tvContent3.setVisibility(View.GONE);
        }catch (Exception e){
            e.printStackTrace();
        }

        // The lambda captures the position passed at bind time. Rows must therefore be rebound, as
        // the notifyDataSetChanged calls here do, for clicks to report current positions.
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener((view) -> mItemClickListener.onItemClick(view,mBean, position));
        }
    }

    /**
     * When the current list is null or empty, the caller's list object is adopted as is. Later
     * appends then go into that same object, and no copy is made.
     */
    public void addInfoList(List<HandoverListModel.HandoverStudentModel> infoList){
        if(EmptyUtil.isNullOrEmpty(mInfoList)){
            mInfoList=infoList;
        }else {
            mInfoList.addAll(infoList);
        }
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list reference; passing null empties the view.
     */
    public void setInfoList(List<HandoverListModel.HandoverStudentModel> infoList){
        this.mInfoList=infoList;
        notifyDataSetChanged();
    }

    /**
     * Swaps the backing list without calling notifyDataSetChanged, so rows show the new data only
     * once something else triggers a redraw.
     */
    public void updateSelect(List<HandoverListModel.HandoverStudentModel> infoList, int position){
        mInfoList = infoList;
    }

    public void setType(String type){
        this.mType=type;
        notifyDataSetChanged();
    }

    /**
     * True for both a null list and an empty one.
     */
    public boolean isDataSourceEmpty(){
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    @Override
    public int getItemCount() {
        return mInfoList==null?0:mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<HandoverListModel.HandoverStudentModel> itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * Looks up every child view of the row once, when the row is inflated, so binding does not
     * repeat findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout clTopContent;
        TextView tvTitle;
        TextView tvSubtitle;
        ImageView ivDelete;
        TextView tvContent1;
        TextView tvContent2;
        TextView tvContent3;
        RelativeLayout rlBottomContent;
        View viewSplitLine;
        ImageView ivCalender;
        ImageView ivSelect;
        TextView tvLeft;
        TextView tvRight;
        ImageView ivEnter;
        LinearLayout llAction;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            clTopContent = itemView.findViewById(R.id.clTopContent);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvSubtitle = itemView.findViewById(R.id.tvSubtitle);
            ivDelete = itemView.findViewById(R.id.ivDelete);
            tvContent1 = itemView.findViewById(R.id.tvContent1);
            tvContent2 = itemView.findViewById(R.id.tvContent2);
            tvContent3 = itemView.findViewById(R.id.tvContent3);
            rlBottomContent = itemView.findViewById(R.id.rlBottomContent);
            viewSplitLine = itemView.findViewById(R.id.viewSplitLine);
            ivCalender = itemView.findViewById(R.id.ivCalender);
            ivSelect = itemView.findViewById(R.id.ivSelect);
            tvLeft = itemView.findViewById(R.id.tvLeft);
            tvRight = itemView.findViewById(R.id.tvRight);
            ivEnter = itemView.findViewById(R.id.ivEnter);
            llAction = itemView.findViewById(R.id.llAction);
        }
    }

}
