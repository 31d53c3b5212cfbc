package com.brivavia.wisdom.ui.activity.student.graduate.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.graduate.model.StudentTodoItemModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.TimeUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class StudentTodoListAdapter extends RecyclerView.Adapter<StudentTodoListAdapter.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * Null until setInfoList or addInfoList is called, and getItemCount returns 0 in the meantime.
     * Holds the caller's list object itself, not a copy.
     */
    private List<StudentTodoItemModel> infoList;
    private Context context;
    private RecyclerViewHolder.OnItemClickListener<StudentTodoItemModel> mOnItemClickListener;
    private String mType = "academic_id";

    public StudentTodoListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.recycler_item_student_form_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Any exception while binding is printed and the rest of this row's binding is skipped, so
        // the row may show partly updated or recycled content.
        try {
            final StudentTodoItemModel info = infoList.get(position);

            holder.tvTitle.setText(info.getTitle());
            // TextView.setTextSize(float) takes scaled pixels, so this is 16sp.
            holder.tvTitle.setTextSize(16);
            // These views are reset on every bind because holders are reused; a bound card shows
            // only the title and the bottom row.
            holder.ivEnter.setVisibility(View.GONE);
            holder.tvContent1.setVisibility(View.GONE);
            holder.tvContent2.setVisibility(View.GONE);
            holder.tvContent3.setVisibility(View.GONE);
            holder.ivSelect.setVisibility(View.GONE);
            holder.viewSplitLine.setVisibility(View.GONE);
            holder.rlBottomContent.setVisibility(View.VISIBLE);
            holder.ivCalender.setVisibility(View.VISIBLE);
            // An empty or null creation time gives an empty label; otherwise TimeUtils formats it
            // with the year-to-minute pattern.
            holder.tvLeft.setText(EmptyUtil.isNullOrEmpty(info.getCreateTime()) ? "" : TimeUtils.getTime2StringMultiType(info.getCreateTime(), "yyyy-MM-dd HH:mm"));
            holder.tvRight.setText(info.getState_dictText());
            // State "0" is blue, and "1" and "2" are green. Any other code keeps the colour left
            // by the recycled view. A null state is treated like any other code.
            switch (info.getState() == null ? "" : info.getState()) {
                case "0":
                    holder.tvRight.setTextColor(ColorUtils.getColor(R.color.item_blue));
                    break;
                case "1":
                    holder.tvRight.setTextColor(ColorUtils.getColor(R.color.item_green));
                    break;
                case "2":
                    holder.tvRight.setTextColor(ColorUtils.getColor(R.color.item_green));
                    break;
            }
            // A new listener is set on each bind, and the null check runs at click time, so a
            // listener registered after binding still receives clicks. The position passed on is
            // the one captured at bind time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(view, info, position);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return infoList == null ? 0 : infoList.size();
    }

    public void setInfoList(List<StudentTodoItemModel> infoList) {
        // Stores the given list itself, so a later addInfoList appends into the caller's list.
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    public void addInfoList(List<StudentTodoItemModel> infoList) {
        // Appends into the list held now, which is the caller's list object from an earlier call.
        // With no list yet, the given list is adopted as is.
        if (this.infoList != null) {
            this.infoList.addAll(infoList);
        } else {
            this.infoList = infoList;
        }
        notifyDataSetChanged();
    }


    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<StudentTodoItemModel> mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(infoList);
    }

    /**
     * 设置列表操作类型
     */
    public void setType(String type) {
        // Stores the type without calling notifyDataSetChanged, so rows already shown are not
        // redrawn.
        mType = type;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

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
        ConstraintLayout clTopContent;
        LinearLayout llAction;

        /**
         * Looks up all of the row's views once, from the inflated recycler_item_student_form_list
         * layout.
         */
        public ViewHolder(View view) {
            super(view);
            clTopContent = view.findViewById(R.id.clTopContent);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvSubtitle = view.findViewById(R.id.tvSubtitle);
            ivDelete = view.findViewById(R.id.ivDelete);
            tvContent1 = view.findViewById(R.id.tvContent1);
            tvContent2 = view.findViewById(R.id.tvContent2);
            tvContent3 = view.findViewById(R.id.tvContent3);
            rlBottomContent = view.findViewById(R.id.rlBottomContent);
            viewSplitLine = view.findViewById(R.id.viewSplitLine);
            ivCalender = view.findViewById(R.id.ivCalender);
            ivSelect = view.findViewById(R.id.ivSelect);
            tvLeft = view.findViewById(R.id.tvLeft);
            tvRight = view.findViewById(R.id.tvRight);
            ivEnter = view.findViewById(R.id.ivEnter);
            llAction = view.findViewById(R.id.llAction);
        }
    }
}
