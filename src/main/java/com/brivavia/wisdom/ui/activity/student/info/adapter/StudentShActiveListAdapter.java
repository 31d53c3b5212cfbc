/*
 * Shows a list of StudentBaseInfo.XsshsjhdsjList records in a RecyclerView, one card per record,
 * using the shared action-form item layout. Callers pass data in through setInfoList or
 * addInfoList, and both trigger a full rebind. onBindViewHolder then writes a title and three
 * labelled lines, hides the rows this record type does not use, and sends taps to the listener
 * given to setOnItemClickListener. The adapter holds a reference to the caller's list, not a copy,
 * so later appends land in that same list.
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

/**
 * 社会实践活动
 */
public class StudentShActiveListAdapter extends RecyclerView.Adapter<StudentShActiveListAdapter.ViewHolder> {

    /**
     * Optional; taps do nothing while it is null.
     */
    protected RecyclerViewHolder.OnItemClickListener<StudentBaseInfo.XsshsjhdsjList> mOnItemClickListener;

    /**
     * Null until data is first set; getItemCount reports zero rows in that state.
     */
    private List<StudentBaseInfo.XsshsjhdsjList> mInfoList;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the card the parent's layout params
        // while leaving attachment to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_student_action_form_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final StudentBaseInfo.XsshsjhdsjList info = mInfoList.get(position);
        holder.itemView.getContext();
        // Any exception while filling the texts is printed and swallowed, so the click listener
        // below is still attached for this row.
        try{
                holder.tvTitle.setText(ToolUtils.getEmptyCheck(info.getSjxm()));
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ColorUtils.getColor(R.color.dialog_default_content_color));
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append("实践单位: " + ToolUtils.getEmptyCheck(info.getSjdw()));
                // Colours only the value part. The label "实践单位: " is six characters long, so index
                // 5 is the space after the colon, and the span runs from there to the end.
                builder.setSpan(foregroundColorSpan, 5, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tvContent1.setText(builder);

               SpannableStringBuilder builder2 = new SpannableStringBuilder();
               builder2.append("时间起始日期: " + ToolUtils.getEmptyCheck(info.getSjqsrq_dictText()));
               // This label is eight characters long, so start index 7 again lands on the space
               // after the colon.
               builder2.setSpan(foregroundColorSpan, 7, builder2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
               holder.tvContent2.setText(builder2);

              SpannableStringBuilder builder4 = new SpannableStringBuilder();
              builder4.append("时间结束日期: " + ToolUtils.getEmptyCheck(info.getSjzzrq_dictText()));
              builder4.setSpan(foregroundColorSpan, 7, builder4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
              holder.tvContent3.setText(builder4);
               // These rows are hidden on every bind and never made visible here, so recycled
               // holders of this adapter never show them.
               holder.tvContent4.setVisibility(View.GONE);
             holder.rlBottomContent.setVisibility(View.GONE);
        }catch (Exception e){
            e.printStackTrace();
        }
        // The listener field is read at click time, so a listener set after binding still works.
        // info and position are fixed at bind time, which stays correct because every data change
        // here rebinds all rows through notifyDataSetChanged.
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

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<StudentBaseInfo.XsshsjhdsjList> listener) {
        mOnItemClickListener = listener;
    }

    public void setInfoList(List<StudentBaseInfo.XsshsjhdsjList> list) {
        mInfoList = list;
        notifyDataSetChanged();
    }

    /**
     * Appends into the list currently held, which is the caller's list from setInfoList, so that
     * caller sees the new items too. The argument must be non-null once data exists, because
     * addAll would throw on null. With nothing held yet, the given list is adopted as it is.
     */
    public void addInfoList(List<StudentBaseInfo.XsshsjhdsjList> list){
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
     * Looks up every view of the shared item layout once. This adapter only writes the title,
     * three content rows and two visibility flags.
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
