/*
 * Lists StudentPhoneModel entries in a RecyclerView as rows showing a title and a phone number
 * line, reusing an app-item layout with its icon hidden and a white background. One optional
 * listener receives row clicks. setInfoList and addInfoList replace or extend the stored list and
 * refresh every row.
 */
package com.brivavia.wisdom.ui.activity.student.info.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.info.model.StudentPhoneModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class StudentPhoneListAdapter extends RecyclerView.Adapter<StudentPhoneListAdapter.ViewHolder> {

    /**
     * 数据源
     */
    private List<StudentPhoneModel> mInfoList;

    /**
     * 行点击监听接口
     */
    protected RecyclerViewHolder.OnItemClickListener<StudentPhoneModel> mOnItemClickListener;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout, whatever the viewType.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_second_app, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        StudentPhoneModel info = mInfoList.get(position);
        holder.itemView.getContext();
        try {

            // The background and icon visibility are set on every bind, so recycled holders look
            // the same whatever they showed before.
            holder.item_app_rl.setBackgroundColor(ColorUtils.getColor(R.color.white));
            holder.item_app_iv.setVisibility(View.GONE);
            holder.tvTitle.setText(info.getTitle());
            // A null or empty number shows "-"; any other number is shown through
            // JUtils.hidePhoneNo.
            holder.tvSubtitle.setText(EmptyUtil.isNullOrEmpty(info.getPhoneNumber()) ? "-" : JUtils.hidePhoneNo(info.getPhoneNumber()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener gets the model and the position from this bind; no refresh follows.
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
    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<StudentPhoneModel> listener) {
        mOnItemClickListener = listener;
    }

    /*************** 以下是数据源操作方法 begin ***************/

    /**
     * 设置数据源
     */
    public void setInfoList(List<StudentPhoneModel> infoList) {
        // Stored by reference, so the caller's later edits to the list appear after the next
        // notify.
        mInfoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * 添加行
     */
    public void addInfoList(List<StudentPhoneModel> infoList) {
        if (mInfoList != null) {
            // After setInfoList this appends into the caller's own list; with nothing stored, the
            // passed list is adopted.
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

        RelativeLayout item_app_rl;
        TextView tvTitle;
        ImageView item_app_iv;
        TextView tvSubtitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            item_app_rl = itemView.findViewById(R.id.item_app_rl);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            item_app_iv = itemView.findViewById(R.id.item_app_iv);
            tvSubtitle = itemView.findViewById(R.id.tvSubtitle);
        }
    }

}
