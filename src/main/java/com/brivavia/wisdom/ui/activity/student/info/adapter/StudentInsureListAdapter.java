/*
 * Shows a student's InsureList entries as cards in a RecyclerView, each with a product title, an
 * application time line and a charge line whose values are drawn in the content color. All rows
 * use one shared card layout; onBindViewHolder hides the parts of that layout this list does not
 * use. A single optional listener receives row clicks, and setInfoList and addInfoList replace or
 * extend the stored list and refresh every row.
 */
package com.brivavia.wisdom.ui.activity.student.info.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

public class StudentInsureListAdapter extends RecyclerView.Adapter<StudentInsureListAdapter.ViewHolder> {

    /**
     * 数据源
     */
    private List<StudentBaseInfo.InsureList> mInfoList;

    /**
     * 行点击监听接口
     */
    protected RecyclerViewHolder.OnItemClickListener<StudentBaseInfo.InsureList> mOnItemClickListener;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored because every row uses the same layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_student_action_form_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        StudentBaseInfo.InsureList info = mInfoList.get(position);
        Context context = holder.itemView.getContext();
        try {
            holder.tvTitle.setText(ToolUtils.getEmptyCheck(info.getProduct()));
            // One span instance is set on both builders below, and each builder keeps its own
            // range for it.
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ColorUtils.getColor(R.color.dialog_default_content_color));
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            // The line comes from a formatted string resource with the time as its argument.
            spannableStringBuilder.append(context.getString(R.string.insure_apply_time_item, ToolUtils.getEmptyCheck(info.getApplicantTimeStr())));
            // Characters from index 5 to the end take the content color and the first five keep
            // the TextView's color; if the formatted text is shorter than five characters, setSpan
            // throws and the catch below absorbs it.
            spannableStringBuilder.setSpan(foregroundColorSpan, 5, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvContent1.setText(spannableStringBuilder);
            SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder();
            // A null or empty charge is shown as "-" directly, without going through
            // ToolUtils.getEmptyCheck.
            spannableStringBuilder2.append(context.getString(R.string.insure_apply_money_item, EmptyUtil.isNullOrEmpty(info.getInsureCharge()) ? "-" : info.getInsureCharge()));
            // The colored range here starts at index 8, so the first eight characters of the
            // formatted charge line keep the TextView's color.
            spannableStringBuilder2.setSpan(foregroundColorSpan, 8, spannableStringBuilder2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvContent2.setText(spannableStringBuilder2);

            // These views are hidden on every bind; the subtitle, delete icon, fifth and sixth
            // lines and action views are left as the layout defines them.
            holder.tvContent3.setVisibility(View.GONE);
            holder.tvContent4.setVisibility(View.GONE);
            holder.rlBottomContent.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener gets the model and the position from this bind; no refresh follows, unlike
        // the content adapter.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, info, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mInfoList == null ? 0 : mInfoList.size();
    }

    /**
     * 设置点击监听
     */
    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<StudentBaseInfo.InsureList> listener) {
        mOnItemClickListener = listener;
    }

    /*************** 以下是数据源操作方法 begin ***************/

    /**
     * 设置数据源
     */
    public void setInfoList(List<StudentBaseInfo.InsureList> infoList) {
        // The list is stored by reference, so the caller's later changes appear after the next
        // notify.
        mInfoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * 添加行
     */
    public void addInfoList(List<StudentBaseInfo.InsureList> infoList) {
        if (mInfoList != null) {
            // Appends into the stored list, which after setInfoList is the caller's own list; with
            // nothing stored, the passed list is adopted.
            mInfoList.addAll(infoList);
        } else {
            mInfoList = infoList;
        }
        notifyDataSetChanged();
    }

    /**
     * 数据源是否为空
     */
    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }


    /*************** 以上是数据源操作方法 end ***************/

    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * All ids of the shared layout are looked up, though onBindViewHolder reads only the
         * title, first four content lines and the bottom area.
         */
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
