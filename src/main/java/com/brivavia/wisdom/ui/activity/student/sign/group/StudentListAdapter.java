/*
 * RecyclerView adapter that shows StudentInfoModel rows from recycler_item_class_list, with the
 * student's real name as title and class as subtitle. setInfoList replaces the list and
 * addInfoList appends to it, and both redraw every row. A tap on a row passes its view, model and
 * bound position to the listener given to setOnItemClickListener. The type and group ID are only
 * stored and returned here.
 */
package com.brivavia.wisdom.ui.activity.student.sign.group;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class StudentListAdapter extends RecyclerView.Adapter<StudentListAdapter.ShowItemViewHolder> {
    /**
     * Rows in display order; null until a list is set or added.
     */
    private List<StudentInfoModel> mInfoList;
    protected RecyclerViewHolder.OnItemClickListener<StudentInfoModel> mOnItemClickListener;

    /**
     * 列表类型
     */
    private String mType = "list";

    /**
     * 班组ID
     */
    private String mGroupId = "";

    public StudentListAdapter(String type) {
        mType = type;
    }

    public StudentListAdapter() {
    }

    private Context context = null;

    @NonNull
    @Override
    public ShowItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params resolve against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_class_list, parent, false);
        return new ShowItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ShowItemViewHolder holder, int position) {
        StudentInfoModel model = mInfoList.get(position);
        holder.tvTitle.setText(model.getRealname());
        holder.tvSubtitle.setText(model.getDatumClass());
        // The listener is read at click time, so one set after binding still fires.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, model, position);
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list reports zero rows, so nothing is drawn before a list arrives.
        return mInfoList == null ? 0 : mInfoList.size();
    }

    public static class ShowItemViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        TextView tvSubtitle;
        ImageView ivEnter;

        public ShowItemViewHolder(@NonNull View view) {
            super(view);
            ivEnter = view.findViewById(R.id.ivEnter);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvSubtitle = view.findViewById(R.id.tvSubtitle);
        }
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<StudentInfoModel> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setInfoList(List<StudentInfoModel> infoList) {
        // Keeps the caller's list object, so a later addInfoList appends into that same list.
        mInfoList = infoList;
        notifyDataSetChanged();
    }

    public void addInfoList(List<StudentInfoModel> infoList) {
        if (mInfoList != null) {
            mInfoList.addAll(infoList);
        } else {
            // With no list yet, the incoming one is taken as is rather than copied.
            mInfoList = infoList;
        }
        notifyDataSetChanged();
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    public String getmGroupId() {
        return mGroupId;
    }

    public void setmGroupId(String mGroupId) {
        this.mGroupId = mGroupId;
    }
}
