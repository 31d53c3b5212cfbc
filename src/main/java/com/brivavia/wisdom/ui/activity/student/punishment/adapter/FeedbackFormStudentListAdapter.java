/*
 * Shows the selected students as collapsible rows, each headed by the student's name with the
 * student number in brackets. Expanding a row reveals its dormitory and class sections. A tap on a
 * row flips the expend flag stored on that StudentSelectInfo itself, tells the item listener, and
 * rebinds every row so that layout follows the flag. A separate listener handles the delete icon.
 * Callers load data with setInfoList or addInfoList, and read the current list back with
 * getInfoList.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.punishment.model.StudentSelectInfo;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class FeedbackFormStudentListAdapter extends RecyclerView.Adapter<FeedbackFormStudentListAdapter.ViewHolder> {
    private List<StudentSelectInfo> mInfoList;
    private Context mContext;
    private final LayoutInflater mInflater;
    /**
     * Paging marker read through isNoMoreFlag and set through setNoMoreFlag; every data load
     * resets it to false.
     */
    private boolean noMoreFlag = false;
    private String mType;

    protected RecyclerViewHolder.OnItemClickListener<StudentSelectInfo> mItemClickListener;
    /**
     * Fired only by the ivDelete icon. It receives the same entry and position as the row
     * listener, and removing the entry is left to the callback.
     */
    protected RecyclerViewHolder.OnItemClickListener<StudentSelectInfo> mItemDeleteClickListener;


    public FeedbackFormStudentListAdapter(@NonNull Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.recycler_item_feedback_form_add_student_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Binding is only reached for positions below getItemCount, which is 0 while mInfoList is
        // null.
        final StudentSelectInfo info = mInfoList.get(position);

        try {
            {
                // Name and number each pass through ToolUtils.getEmptyCheck before display, and
                // the title is built as name(number).
                String studentName = ToolUtils.getEmptyCheck(info.getStudentName());
                String studentNumber = ToolUtils.getEmptyCheck(info.getStudentNumber());
                holder.tvTitle.setText(studentName + "(" + studentNumber + ")");

                holder.tvDormSubtitle.setText(ToolUtils.getEmptyCheck(info.getDormitory()));
                holder.tvClassSubtitle.setText(ToolUtils.getEmptyCheck(info.getClassName()));

                // Every visible state is set in both branches because holders are recycled, and a
                // row left half-set would keep a previous student's layout. An entry with isExpend
                // true shows the dorm and class sections, the 收起 label and the up arrow. A false
                // entry hides both sections and shows 展开 with the down arrow.
                if (info.isExpend()){
                    holder.clClassContent.setVisibility(View.VISIBLE);
                    holder.clDormContent.setVisibility(View.VISIBLE);
                    holder.tvSubtitle.setText("收起");
                    holder.ivAddStudent.setImageResource(R.drawable.ic_baseline_up);
                }else {
                    holder.tvSubtitle.setText("展开");
                    holder.clClassContent.setVisibility(View.GONE);
                    holder.clDormContent.setVisibility(View.GONE);
                    holder.ivAddStudent.setImageResource(R.drawable.ic_baseline_down);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Both listeners are attached on every bind, whether or not a callback is set yet, so a
        // callback registered later takes effect without rebinding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipping the flag on the model object makes the expanded state live in the data,
                // so it is kept across recycling. It is also visible to any other holder of the
                // same list.
                info.setExpend(!info.isExpend());

                if (mItemClickListener != null) {
                    // The listener runs after the flag has been flipped, so info.isExpend()
                    // already reports the new state. position is the value captured when this row
                    // was last bound.
                    mItemClickListener.onItemClick(v, info,position);
                }

                // A full rebind redraws the tapped row with its new expanded state.
                notifyDataSetChanged();
            }
        });

        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemDeleteClickListener != null) {
                    mItemDeleteClickListener.onItemClick(v, info,position);
                }
            }
        });

    }

    // 添加新的数据集合
    public void addInfoList(List<StudentSelectInfo> infoList) {
        // When the current list is null or empty, the adapter adopts the caller's list object, and
        // later appends modify it. Once items are held, infoList must be non-null.
        if (EmptyUtil.isNullOrEmpty(this.mInfoList)) {
            this.mInfoList = infoList;
        } else {
            this.mInfoList.addAll(infoList);
        }
        noMoreFlag = false;
        notifyDataSetChanged();
    }

    // 重置数据
    public void setInfoList(List<StudentSelectInfo> infoList) {
        // Keeps the caller's reference; passing null shows zero rows.
        this.mInfoList = infoList;
        noMoreFlag = false;
        notifyDataSetChanged();
    }

    /**
     * Replaces the backing list without notifying RecyclerView, so the change appears on the next
     * rebind.
     */
    public void updateSelect(List<StudentSelectInfo> entityList, int position) {
        this.mInfoList = entityList;
        noMoreFlag = false;
    }

    /**
     * mType is only stored here; setting it still rebinds all rows.
     */
    public void setType(String type) {
        this.mType = type;
        notifyDataSetChanged();
    }

    /**
     * 列表是否为空
     */
    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    @Override
    public int getItemCount() {
        return mInfoList == null ? 0 : mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<StudentSelectInfo> itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public void setOnItemDeleteClickListener(RecyclerViewHolder.OnItemClickListener<StudentSelectInfo> itemClickListener) {
        this.mItemDeleteClickListener = itemClickListener;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout rlContent;
        ImageView ivDelete;
        TextView tvTitle;
        TextView tvSubtitle;
        ImageView ivAddStudent;
        View viewSplit1;
        ConstraintLayout clDormContent;
        TextView tvDorm;
        TextView tvDormSubtitle;
        View viewSplit2;
        ConstraintLayout clClassContent;
        TextView tvClass;
        TextView tvClassSubtitle;

        /**
         * Looks up all views once per inflated row. The dorm and class containers are the parts
         * that binding shows or hides.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            rlContent = (ConstraintLayout) itemView.findViewById(R.id.rlContent);
            ivDelete = (ImageView) itemView.findViewById(R.id.ivDelete);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvSubtitle = (TextView) itemView.findViewById(R.id.tvSubtitle);
            ivAddStudent = (ImageView) itemView.findViewById(R.id.ivAddStudent);
            viewSplit1 = (View) itemView.findViewById(R.id.viewSplit1);
            clDormContent = (ConstraintLayout) itemView.findViewById(R.id.clDormContent);
            tvDorm = (TextView) itemView.findViewById(R.id.tvDorm);
            tvDormSubtitle = (TextView) itemView.findViewById(R.id.tvDormSubtitle);
            viewSplit2 = (View) itemView.findViewById(R.id.viewSplit2);
            clClassContent = (ConstraintLayout) itemView.findViewById(R.id.clClassContent);
            tvClass = (TextView) itemView.findViewById(R.id.tvClass);
            tvClassSubtitle = (TextView) itemView.findViewById(R.id.tvClassSubtitle);
        }
    }

    /**
     * Returns the live backing list, so changes made by the caller affect what the adapter shows
     * at its next rebind.
     */
    public List<StudentSelectInfo> getInfoList() {
        return mInfoList;
    }

    public boolean isNoMoreFlag() {
        return noMoreFlag;
    }


    public void setNoMoreFlag(boolean noMoreFlag) {
        this.noMoreFlag = noMoreFlag;
    }

}
