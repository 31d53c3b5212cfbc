/*
 * Shows student message attachments as rows whose icon and label come from each record's origin.
 * Tapping a row opens the record's url through JFileUtils.showFile, but only when
 * ToolUtils.isFastClick2 returns true. setAttachments supplies the list and rebinds every row.
 */
package com.brivavia.wisdom.ui.adapter.attachment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.Attach;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.ToolUtils;

import java.util.List;

/**
 * 学生留言 附件
 */
public class StudentMassageFileAdapter extends RecyclerView.Adapter<StudentMassageFileAdapter.ViewHolder> {

    private final LayoutInflater inflater;
    private final Context context;
    private List<Attach> attachments;

    public StudentMassageFileAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.item_show_file, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Attach attach = attachments.get(position);
        holder.fileIcon.setImageResource(JFileUtils.getFileIcon(attach.getOrigin()));

        // FileUtils.getFileName keeps only the part after the last path separator, so an origin of
        // "dir/a.doc" is shown as "a.doc".
        holder.fileName.setText(FileUtils.getFileName(attach.getOrigin()));

        holder.itemView.setOnClickListener(v -> {
            if (ToolUtils.isFastClick2()) {
                // The url is passed on as it stands, with no host prefix added, and origin is
                // given as the file name.
                JFileUtils.showFile(context, attach.getUrl(), attach.getOrigin());
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list, before setAttachments is first called, yields zero rows.
        return attachments == null ? 0 : attachments.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView fileIcon;
        TextView fileName;

        public ViewHolder(View itemView) {
            super(itemView);
            fileIcon = itemView.findViewById(R.id.item_file_type_iv);
            fileName = itemView.findViewById(R.id.item_file_name_tv);
        }
    }

    public void setAttachments(List<Attach> attachments) {
        // The list is kept by reference, and notifyDataSetChanged redraws every row for it.
        this.attachments = attachments;
        notifyDataSetChanged();
    }
}
