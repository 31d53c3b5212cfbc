/*
 * Backs a ListView of attached files from two parallel lists, paths and type suffixes, read at the
 * same index. Each row shows the last path segment and an icon chosen from the suffix. The row's
 * delete button removes the file from both lists, and a tap on the row opens it through
 * JFileUtils.
 */
package com.brivavia.wisdom.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.utils.BaseViewHolder;
import com.brivavia.wisdom.utils.FileUtils;
import com.brivavia.wisdom.utils.JFileUtils;

import java.util.List;

public class FileDocumentAdapter extends BaseAdapter {

    /**
     * Both lists are the caller's own. The row count follows file_paths, so files_names needs at
     * least as many entries.
     */
    private List<String> file_paths;
    private List<String> files_names;
    private Context context;
    private boolean isChoose;

    public FileDocumentAdapter(Context context, List<String> file_paths, List<String> files_names, boolean isChoose) {
        this.context = context;
        this.file_paths = file_paths;
        this.files_names = files_names;
        this.isChoose = isChoose;
    }

    @Override
    public int getCount() {
        if (file_paths == null) {
            return 0;
        } else {
            return file_paths.size();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Rows are recycled: a new view stores its holder as the tag, and a reused view reads it
        // back.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_show_file, null);
            viewHolder = new ViewHolder();
            viewHolder.mail_file = BaseViewHolder.getViewHolder(convertView, R.id.item_file_rl);
            viewHolder.mail_details_file_img = BaseViewHolder.getViewHolder(convertView, R.id.item_file_type_iv);
            viewHolder.mail_details_file = BaseViewHolder.getViewHolder(convertView, R.id.item_file_name_tv);
            viewHolder.file_delete = BaseViewHolder.getViewHolder(convertView, R.id.item_file_delete_iv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final String file_path = file_paths.get(position);
        // Keeps the text after the last slash; for example, /sdcard/docs/report.pdf gives
        // report.pdf. With no slash, lastIndexOf is -1 and the whole path is kept.
        final String file_name = file_path.substring(file_path.lastIndexOf("/") + 1);
        final String file_suffix = files_names.get(position);
        viewHolder.mail_details_file_img.setImageResource(FileUtils.getFileIcon(file_suffix));
        viewHolder.mail_details_file.setText(file_name);
        viewHolder.mail_details_file.setFocusable(true);
        viewHolder.mail_details_file.requestFocus();

        viewHolder.file_delete.setOnClickListener(v -> {
            // remove(Object) drops the first equal value in each list, so with duplicate paths or
            // suffixes the removed entries are the earliest matches. The caller's lists shrink
            // too.
            file_paths.remove(file_path);
            files_names.remove(file_suffix);
            notifyDataSetChanged();
        });

        viewHolder.mail_file.setOnClickListener(v -> {

            JFileUtils.showFile(context, file_path, file_suffix);

        });


        return convertView;
    }

    @Override
    public Object getItem(int position) {
        // No item objects or ids are provided, so callers read the lists directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    static class ViewHolder {
        RelativeLayout mail_file; //文档
        ImageView mail_details_file_img;
        TextView mail_details_file;
        ImageView file_delete;
    }
}
