/*
 * Backs a ListView of attachments. getCount follows pathList alone, and each row reads nameList at
 * the same index. getView reuses a recycled row through the ViewHolder kept in the view's tag. It
 * picks the icon from the file name, hides the layout's delete icon and installs a click handler
 * that passes the captured path and name to JFileUtils.showFile whenever ToolUtils.isFastClick
 * returns true.
 */
package com.brivavia.wisdom.ui.activity.zoudu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.ToolUtils;

import java.util.List;

/**
 * @description 附件: rows from two lists matched by index, the file's address and its name. A tap
 * opens the file.
 */
public class FileQjAdapter extends BaseAdapter {

    private Context context;
    /**
     * Both lists belong to the caller and are not copied, so later changes to them show after the
     * adapter is refreshed.
     */
    private List<String> pathList;
    private List<String> nameList;

    public FileQjAdapter(Context context, List<String> pathList, List<String> nameList) {
        this.context = context;
        this.pathList = pathList;
        this.nameList = nameList;
    }

    @Override
    public int getCount() {
        // A null pathList gives an empty list, no matter what nameList holds.
        return pathList == null ? 0 : pathList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the path rather than the name and has no null check, so it is valid only for
        // positions below getCount.
        return pathList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated and its holder stored as the tag; a recycled row hands back the
        // holder stored earlier.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_show_file, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // If nameList is shorter than pathList, get throws here and the catch returns the row
        // without updating it.
        try {
            // Copied into locals so the listener set below opens this row's file; every bind
            // replaces the listener of a recycled row.
            String path = pathList.get(position);
            String name = nameList.get(position);
            viewHolder.img.setImageResource(JFileUtils.getFileIcon(name));
            viewHolder.file.setText(name);
            // Hidden on every bind, so no row here shows the delete icon.
            viewHolder.fileDelete.setVisibility(View.GONE);
            viewHolder.mailFile.setOnClickListener(v -> {
                // The open call runs only when isFastClick returns true; any other tap is dropped.
                if (ToolUtils.isFastClick()) {
                    JFileUtils.showFile(context, path, name);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * These fields are filled by FileQjAdapter$ViewHolder_ViewBinding when ButterKnife.bind runs
     * in the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.item_file_type_iv)
        ImageView img;
        @BindView(R.id.item_file_name_tv)
        TextView file;
        @BindView(R.id.item_file_delete_iv)
        ImageView fileDelete;
        @BindView(R.id.item_file_rl)
        RelativeLayout mailFile;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
