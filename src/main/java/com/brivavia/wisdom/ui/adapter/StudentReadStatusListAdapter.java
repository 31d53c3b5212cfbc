/*
 * Shows one row per StudentReadStatusModel with the student's realname and a mail icon for read or
 * unread, chosen from is_read. setInfoList keeps the caller's list without copying and redraws
 * every row; a null list shows nothing. Rows have no click handling.
 */
package com.brivavia.wisdom.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.StudentReadStatusModel;

import java.util.List;

/**
 * 通知的学生阅读情况：姓名和已读/未读图标
 */
public class StudentReadStatusListAdapter extends RecyclerView.Adapter<StudentReadStatusListAdapter.ViewHolder> {

    private final LayoutInflater inflater;
    private List<StudentReadStatusModel> infoList;

    public StudentReadStatusListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setInfoList(List<StudentReadStatusModel> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return infoList == null ? 0 : infoList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // item_call_read2 is inflated against the parent without being attached, since the
        // RecyclerView adds the view itself.
        return new ViewHolder(inflater.inflate(R.layout.item_call_read2, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        StudentReadStatusModel model = infoList.get(position);
        holder.itemNameTv.setText(model.getRealname());
        // Only "1" counts as read; null or any other value shows the unread icon. Both branches
        // set an image, so a recycled row never keeps the previous icon.
        if ("1".equals(model.getIs_read())) {
            holder.ivImage.setImageResource(R.mipmap.ic_mail_read);
        } else {
            holder.ivImage.setImageResource(R.mipmap.ic_mail_unread);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView itemNameTv;
        ImageView ivImage;

        public ViewHolder(View itemView) {
            super(itemView);
            itemNameTv = itemView.findViewById(R.id.item_name_tv);
            ivImage = itemView.findViewById(R.id.ivImage);
        }
    }
}
