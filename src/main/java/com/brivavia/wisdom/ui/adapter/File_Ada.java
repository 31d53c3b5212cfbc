/*
 * Backs a read-only ListView of attached files from parallel path and name lists, with the delete
 * button hidden. A tap, gated by ToolUtils.isFastClick, opens either a web preview page in
 * WebActivity or the file through JFileUtils. A fixed server base is put in front of paths that
 * are not full URLs. Row views are bound through ButterKnife in the holder.
 */
package com.brivavia.wisdom.ui.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.RegexUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.basicFunction.browser.WebActivity;
import com.brivavia.wisdom.utils.FileUtils;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.ToolUtils;

import java.util.List;

public class File_Ada extends BaseAdapter {

    private List<String> listPath;
    private List<String> listName;
    private Context context;
    private ProgressDialog progressDialog;

    public File_Ada(Context context, List<String> listPath, List<String> listName) {
        this.context = context;
        this.listPath = listPath;
        this.listName = listName;
    }

    @Override
    public int getCount() {
        // There is no null check here, so listPath must be non-null, and listName needs at least
        // as many entries.
        return listPath.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_show_file, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // An index past listName's end is caught here, leaving the row with whatever a recycled
        // view showed before.
        try {
            final String file_path = listPath.get(position);
            final String file_name = listName.get(position);

            // The icon is chosen from the display name rather than the path.
            viewHolder.img.setImageResource(FileUtils.getFileIcon(file_name));
            viewHolder.file.setText(file_name);
            viewHolder.fileDelete.setVisibility(View.GONE);

            viewHolder.mailFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ToolUtils.isFastClick()) {
                        // The preview page is used only for paths that contain the preview host
                        // marker and are neither compressed files nor full URLs; its query carries
                        // the server base followed by the path.
                        if (file_path.contains("office.example") && !JFileUtils.isCompressedFile(file_path) && !RegexUtils.isURL(file_path))
                            context.startActivity(new Intent(context, WebActivity.class)
                                    .putExtra("tag", file_name)
                                    .putExtra("url", "http:\\/\\/203.0.113.10:9091\\/preview?appid=YOUR_APP_ID&url=http://portal.example" + file_path));
                        else {
                            // Full URLs are opened as given; any other path, such as
                            // /files/a.docx, gets the server base prepended first.
                            if (RegexUtils.isURL(file_path))
                                JFileUtils.showFile(context, file_path, file_name);
                            else
                                JFileUtils.showFile(context, "http://portal.example" + file_path, file_name);
                        }
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }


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
            // Binding sets the four annotated fields from this row view.
            ButterKnife.bind(this, view);
        }
    }
}
