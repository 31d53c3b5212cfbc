/*
 * Lists the children of a student message detail, one row per child, showing each child's teacher
 * name and a read or unread mail icon. The list arrives through setInfoList, which refreshes all
 * rows. Until a list is set, or while it is null, the count is zero.
 */
package com.brivavia.wisdom.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.StudentMessageDetailModel;

import java.util.List;

public class ItemCall2Adapter extends RecyclerView.Adapter<ItemCall2Adapter.ViewHolder> {
    private LayoutInflater inflater;
    private AppAdapter appAdapter;
    private List<StudentMessageDetailModel.Child> infoList;
    private Context context;

    public ItemCall2Adapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_call_read2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Indexing is valid because getItemCount reports zero rows until a non-null list is set.
        StudentMessageDetailModel.Child child1 = infoList.get(position);
        holder.item_name_tv.setText(child1.getTeaName());
        Context context = holder.itemView.getContext();
        // Only the exact string "1" counts as read, and any other value, null included, shows the
        // unread icon. Putting the constant first makes the null case return false instead of
        // throwing.
        if ("1".equals(child1.getIsRead())) {
            holder.ivImage.setImageResource(R.mipmap.ic_mail_read);
        } else {
            holder.ivImage.setImageResource(R.mipmap.ic_mail_unread);
        }
    }

    @Override
    public int getItemCount() {
        return infoList == null ? 0 : infoList.size();
    }

    /**
     * Keeps the caller's list without copying it and redraws every row.
     */
    public void setInfoList(List<StudentMessageDetailModel.Child> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llBg;
        TextView item_name_tv;
        ImageView ivImage;

        public ViewHolder(View convertView) {
            super(convertView);
            ivImage = convertView.findViewById(R.id.ivImage);
            item_name_tv = convertView.findViewById(R.id.item_name_tv);
            llBg = convertView.findViewById(R.id.llBg);
        }
    }
}
