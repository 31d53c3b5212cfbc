/*
 * RecyclerView adapter that shows one row per remote attachment, pairing each server-relative path
 * in filePaths with the label at the same index in fileNames. The icon is picked by JFileUtils
 * from the path, and a tap hands the full URL to JFileUtils.showFile. Rows exist only after
 * setFilePaths has supplied both lists, and fileNames must hold at least as many entries as
 * filePaths, because the row count comes from filePaths alone.
 */
package com.brivavia.wisdom.ui.adapter.attachment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.utils.JFileUtils;

import java.util.List;

/**
 * Lists attachments by their server-relative paths. Tapping a row fetches or opens that
 * attachment.
 */
public class ATTOnLineAdapter extends RecyclerView.Adapter<ATTOnLineAdapter.ViewHolder> {
    private final Context context;
    private List<String> filePaths;
    private List<String> fileNames;
    private final LayoutInflater inflater;

    public ATTOnLineAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @NonNull
    @Override
    public ATTOnLineAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_show_file, parent, false);
        return new ATTOnLineAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ATTOnLineAdapter.ViewHolder viewHolder, int position) {
        // The path and the label are read at the same index, so the two lists must stay aligned.
        String s = filePaths.get(position);
        String name = fileNames.get(position);
        viewHolder.fileIcon.setImageResource(JFileUtils.getFileIcon(s));
        viewHolder.fileName.setText(name);
        // The attachment is fetched or opened under the name JFileUtils.getFileName derives from
        // the path, and only when its row is tapped.
        String filename = JFileUtils.getFileName(s);

        String url = "http://oa.example/" + s;

        viewHolder.itemView.setOnClickListener(v -> {
            JFileUtils.showFile(context, url, filename);
        });
    }

    @Override
    public int getItemCount() {
        // Until setFilePaths runs, filePaths is null and the list shows no rows, so binding never
        // reads the null lists.
        return filePaths == null ? 0 : filePaths.size();
    }

    /**
     * Only the references are stored, and nothing is notified here, so the visible rows change
     * only when the adapter is refreshed elsewhere.
     */
    public void setFilePaths(List<String> filePaths, List<String> fileNames) {
        this.filePaths = filePaths;
        this.fileNames = fileNames;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView fileIcon;
        TextView fileName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            fileIcon = itemView.findViewById(R.id.item_file_type_iv);
            fileName = itemView.findViewById(R.id.item_file_name_tv);

        }
    }
}
