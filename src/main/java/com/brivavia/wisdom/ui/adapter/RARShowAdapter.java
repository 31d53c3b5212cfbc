/*
 * Shows a list of File objects as rows, reusing the item_show_file layout. Each row has an icon
 * picked by JFileUtils.getFileIcon from the file name, with the name as text. setFileList replaces
 * the list and redraws every row. Tapping a row passes the file's path and name to
 * JFileUtils.showFile.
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
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.ToolUtils;

import java.io.File;
import java.util.List;

/**
 * @describe 压缩包显示所有文件
 */

public class RARShowAdapter extends RecyclerView.Adapter<RARShowAdapter.ViewHolder> {
    private final LayoutInflater inflater;
    private final Context context;
    private List<File> fileList;

    public RARShowAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_show_file, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        File file = fileList.get(position);
        holder.fileIcon.setImageResource(JFileUtils.getFileIcon(file.getName()));
        holder.fileName.setText(file.getName());
        // The listener sits on the whole row view, so a tap anywhere on the row counts.
        holder.itemView.setOnClickListener(v -> {
            // The file opens only when ToolUtils.isFastClick2() returns true; otherwise the tap
            // does nothing.
            if (ToolUtils.isFastClick2()) {
                JFileUtils.showFile(context, file.getPath(), file.getName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return fileList == null ? 0 : fileList.size();
    }

    /**
     * Null is accepted and shows an empty list, because getItemCount treats null as zero.
     */
    public void setFileList(List<File> list) {
        this.fileList = list;
        notifyDataSetChanged();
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
}
