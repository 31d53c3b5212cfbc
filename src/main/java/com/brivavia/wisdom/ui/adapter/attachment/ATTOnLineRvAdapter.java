/*
 * Shows a list of online attachment records as rows, each with a file-type icon and the record's
 * title. Tapping a row opens the file through JFileUtils.showFile, using a full link built from
 * the record's address. setAttachments supplies the list, and until it is called the adapter
 * reports no rows.
 */
package com.brivavia.wisdom.ui.adapter.attachment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.ATTInfo;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.RegexUtils;

import java.util.List;

/**
 * 在线附件
 */
public class ATTOnLineRvAdapter extends RecyclerView.Adapter<ATTOnLineRvAdapter.ViewHolder> {

    private final LayoutInflater inflater;
    private final Context context;
    private List<ATTInfo> attachments;

    public ATTOnLineRvAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing the parent with false lets the row pick up RecyclerView layout params while
        // leaving RecyclerView to attach the view itself.
        View view = inflater.inflate(R.layout.item_show_file, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ATTInfo info = attachments.get(position);
        // Both the icon and the file name given to showFile come from the address. Only the row
        // label uses the title.
        String addr = info.getAddr();
        String name = info.getTitle();
        holder.fileIcon.setImageResource(JFileUtils.getFileIcon(addr));

        holder.fileName.setText(name);

        String fileName = JFileUtils.getFileName(addr);
        // 相对地址补全为完整链接
        final String url =RegexUtils.isURL(addr) ? addr : "http://oa.campus.example/" + addr;

        // The listener is set again on every bind, so a recycled holder always opens its current
        // record. For example, an addr of "docs/a.pdf" that fails RegexUtils.isURL is opened as
        // the fixed host prefix followed by "docs/a.pdf".
        holder.itemView.setOnClickListener(v -> JFileUtils.showFile(context, url, fileName));

    }

    @Override
    public int getItemCount() {
        // A null list, before setAttachments is first called, yields zero rows instead of a crash
        // in onBindViewHolder.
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

    public void setAttachments(List<ATTInfo> attachments) {
        // The caller's list is stored as the same reference, so later changes to it show up only
        // after another notify call.
        this.attachments = attachments;
        notifyDataSetChanged();
    }
}
