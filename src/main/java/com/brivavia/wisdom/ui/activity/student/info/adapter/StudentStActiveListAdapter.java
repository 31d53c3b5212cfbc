/*
 * Lists StudentBaseInfo.CjsthdsjList records as cards in a RecyclerView, using the same item
 * layout as the social-practice list. Data enters through setInfoList, which replaces the held
 * list, or addInfoList, which appends to it, and both rebind every row. Each bind fills a title
 * and two labelled lines, hides the remaining rows, and forwards taps with the record and its
 * position to the optional item listener. The adapter keeps the caller's list by reference, so
 * appends also change that list.
 */
package com.brivavia.wisdom.ui.activity.student.info.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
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
import com.brivavia.wisdom.ui.activity.student.info.model.StudentBaseInfo;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class StudentStActiveListAdapter extends RecyclerView.Adapter<StudentStActiveListAdapter.ViewHolder> {

    /**
     * Stays null until setOnItemClickListener is called; clicks are dropped while it is null.
     */
    protected RecyclerViewHolder.OnItemClickListener<StudentBaseInfo.CjsthdsjList> mOnItemClickListener;

    /**
     * Null before any data arrives; getItemCount maps that to zero.
     */
    private List<StudentBaseInfo.CjsthdsjList> mInfoList;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for correct layout params, but not attached, because
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_student_action_form_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final StudentBaseInfo.CjsthdsjList info = mInfoList.get(position);
        holder.itemView.getContext();
        // A failure while setting any text is printed and ignored, and binding still goes on to
        // set the click listener.
        try{
                holder.tvTitle.setText(ToolUtils.getEmptyCheck(info.getSthdmc()));
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ColorUtils.getColor(R.color.dialog_default_content_color));
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append("活动类型: " + ToolUtils.getEmptyCheck(info.getSthdlxm_dictText()));
                // "活动类型: " is six characters, so start index 5 is the space after the colon. Only
                // the value that follows is tinted with the content colour.
                builder.setSpan(foregroundColorSpan, 5, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tvContent1.setText(builder);

               SpannableStringBuilder builder2 = new SpannableStringBuilder();
               builder2.append("获奖日期: " + ToolUtils.getEmptyCheck(info.getHjrq()));
               // Same six-character label length as above, so the span again starts at index 5.
               builder2.setSpan(foregroundColorSpan, 5, builder2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
               holder.tvContent2.setText(builder2);

              // Only two content lines apply to this record type. Rows 3 and 4 and the bottom bar
              // are hidden on every bind and never shown again by this adapter.
              holder.tvContent3.setVisibility(View.GONE);
              holder.tvContent4.setVisibility(View.GONE);
             holder.rlBottomContent.setVisibility(View.GONE);
        }catch (Exception e){
            e.printStackTrace();
        }
        // The listener is looked up when the tap happens. The record and position captured here
        // stay valid because any data change goes through notifyDataSetChanged, which rebinds all
        // rows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, info, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (mInfoList == null) {
            return 0;
        }
        return mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<StudentBaseInfo.CjsthdsjList> listener) {
        mOnItemClickListener = listener;
    }

    public void setInfoList(List<StudentBaseInfo.CjsthdsjList> list) {
        mInfoList = list;
        notifyDataSetChanged();
    }

    /**
     * When a list is already held, the new items are added into it, which changes the list the
     * caller passed earlier. A null argument would throw at addAll in that case. Otherwise the
     * argument becomes the held list.
     */
    public void addInfoList(List<StudentBaseInfo.CjsthdsjList> list){
        if(mInfoList != null){
            mInfoList.addAll(list);
        }else{
            mInfoList = list;
        }
        notifyDataSetChanged();
    }

    public boolean isDataSourceEmpty(){
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    /**
     * Resolves all views of the shared layout up front. Only the title, two content rows and three
     * visibility flags are used here.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

         ConstraintLayout clTopContent;
         TextView tvTitle;
         TextView tvSubtitle;
         ImageView ivDelete;
         TextView tvContent1;
         TextView tvContent2;
         TextView tvContent3;
         TextView tvContent4;
         TextView tvContent5;
         TextView tvContent6;
         RelativeLayout rlBottomContent;
         TextView tvLeft;
         ImageView ivSelect;
         LinearLayout llActionContent;
         TextView tvAction1;
         TextView tvAction2;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            clTopContent = itemView.findViewById(R.id.clTopContent);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvSubtitle = itemView.findViewById(R.id.tvSubtitle);
            ivDelete = itemView.findViewById(R.id.ivDelete);
            tvContent1 = itemView.findViewById(R.id.tvContent1);
            tvContent2 = itemView.findViewById(R.id.tvContent2);
            tvContent3 = itemView.findViewById(R.id.tvContent3);
            tvContent4 = itemView.findViewById(R.id.tvContent4);
            tvContent5 = itemView.findViewById(R.id.tvContent5);
            tvContent6 = itemView.findViewById(R.id.tvContent6);
            rlBottomContent = itemView.findViewById(R.id.rlBottomContent);
            tvLeft = itemView.findViewById(R.id.tvLeft);
            ivSelect = itemView.findViewById(R.id.ivSelect);
            llActionContent = itemView.findViewById(R.id.llActionContent);
            tvAction1 = itemView.findViewById(R.id.tvAction1);
            tvAction2 = itemView.findViewById(R.id.tvAction2);

        }
    }

}
