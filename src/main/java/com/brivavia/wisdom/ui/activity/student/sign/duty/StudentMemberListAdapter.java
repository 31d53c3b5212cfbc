/*
 * Shows a RecyclerView of StudentMemberModel rows with name, student number, college, class and
 * attendance group name, and forwards row taps to an optional listener. The adapter keeps the
 * caller's list by reference: setInfoList adopts it, and addInfoList appends into it or adopts the
 * new list when none is held. setType only stores the mode and does not redraw the rows.
 */
package com.brivavia.wisdom.ui.activity.student.sign.duty;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.OnItemClickListener;

import java.util.List;

/**
 * 适配器-成员列表
 */
public class StudentMemberListAdapter extends RecyclerView.Adapter<StudentMemberListAdapter.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * Held by reference; it stays null until setInfoList or addInfoList is called.
     */
    private List<StudentMemberModel> infoList; // 数组信息

    private Context context;

    private String mType = "";
    private int mSelectCount = 0;

    public StudentMemberListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public StudentMemberListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.recycler_item_leave_school_list, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Any exception while filling the row is printed, and the rest of the binding for that row
        // is skipped.
        try {
            final StudentMemberModel item = infoList.get(position);

            holder.tvTitle.setText(EmptyUtil.isNullOrEmpty(item.getXm()) ? "" : item.getXm());
            holder.tvContent1.setText(context.getString(R.string.register_item_student_no, EmptyUtil.isNullOrEmpty(item.getXh()) ? "" : item.getXh()));
            holder.tvContent2.setText(context.getString(R.string.register_item_department, EmptyUtil.isNullOrEmpty(item.getXymc()) ? "" : item.getXymc()));
            holder.tvContent3.setText(context.getString(R.string.register_item_class, EmptyUtil.isNullOrEmpty(item.getBjmc()) ? "" : item.getBjmc()));
            // Rows with no group name show a fixed fallback label instead of a blank.
            holder.tvLeft.setText(EmptyUtil.isNullOrEmpty(item.getGroup_name()) ? "无考勤组":item.getGroup_name());


            //设置回调
            holder.itemView.setOnClickListener(view -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, item, position);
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


    // 设置信息
    public void setInfoList(List<StudentMemberModel> infoList) {
        // No copy is made; later changes to the caller's list appear after the next refresh.
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    public void addInfoList(List<StudentMemberModel> infoList) {
        // Appending writes into the held list object, which is a list some caller passed in
        // earlier; when nothing is held, the new list is adopted instead.
        if (this.infoList != null) {
            this.infoList.addAll(infoList);
        } else {
            this.infoList = infoList;
        }
        notifyDataSetChanged();
    }

    //设置状态
    public void setType(String type) {
        // Stores the mode only; no redraw is triggered.
        mType = type;
    }


    // 绑定通用监听-可以单独给每个item设置监听器
    private OnItemClickListener<StudentMemberModel> mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<StudentMemberModel> listener) {
        this.mOnItemClickListener = listener;
    }


    public boolean isDataSourceEmpty() {
        // True for both a null list and an empty one.
        return EmptyUtil.isNullOrEmpty(infoList);
    }

    /**
     * 静态绑定-自定义ViewHolder-继承ViewHolder是为了缓存
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvTime;
        TextView tvContent1;
        TextView tvContent2;
        TextView tvContent3;
        TextView tvLeft;
        TextView btnEnsure;

        /**
         * Child views are found once per inflated row and reused on each bind.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvContent1 = itemView.findViewById(R.id.tvContent1);
            tvContent2 = itemView.findViewById(R.id.tvContent2);
            tvContent3 = itemView.findViewById(R.id.tvContent3);

            tvLeft = itemView.findViewById(R.id.tvLeft);
            btnEnsure = itemView.findViewById(R.id.btnEnsure);
        }
    }

}
