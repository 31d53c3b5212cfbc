/*
 * Shows a list of attachments as RecyclerView rows. Each row is built from the same index in two
 * parallel lists: listPath gives the file location, and listName gives the display name and the
 * icon. Rows are inflated from item_show_file and filled with the name. Tapping a row passes the
 * path and name to JFileUtils.showFile. Data comes from the three-argument constructor or later
 * from setPaths or setPathsAndName, and both setters replace the references and redraw every row.
 */
package com.brivavia.wisdom.ui.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.utils.JFileUtils;
import com.socks.library.KLog;

import java.util.List;

/**
 * @describe 显示全部附件
 */

public class PerformanceFileAdapter extends RecyclerView.Adapter<PerformanceFileAdapter.ViewHolder> {

    private final LayoutInflater mInflater;
    private final Context mContext;
    /**
     * Runs parallel to listName, so entry i of both lists describes the same file. Only this list
     * decides the row count.
     */
    private List<String> listPath;
    private List<String> listName;
    private ProgressDialog progressDialog;

    public PerformanceFileAdapter(Context context, List<String> listPath, List<String> listName) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.listPath = listPath;
        this.listName = listName;
    }

    /**
     * Leaves both lists null, so getItemCount reports 0 until a setter supplies data.
     */
    public PerformanceFileAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_show_file, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Any failure while binding is printed and swallowed, for example listName being shorter
        // than listPath or null. The row then keeps whatever the recycled holder last showed.
        try {
            String path = listPath.get(position);
            String name = listName.get(position);
            holder.img.setImageResource(JFileUtils.getFileIcon(name));
            holder.file.setText(name);
            // The shared row layout includes a delete icon, which is hidden here for every row.
            holder.fileDelete.setVisibility(View.GONE);
            // path and name are captured on each bind, so a recycled holder gets a new listener
            // that points at its current file.
            holder.mailFile.setOnClickListener(v -> {
                try {
                    KLog.d("path: " + path + " name: " + name);
                    JFileUtils.showFile(mContext, path,name);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        return listPath == null ? 0 : listPath.size();
    }

    /**
     * Replaces only the paths. listName stays as it was, so its entries must still line up index
     * by index with the new paths.
     */
    public void setPaths(List<String> paths) {
        this.listPath = paths;
        notifyDataSetChanged();
    }

    public void setPathsAndName(List<String> paths,List<String> names) {
        this.listPath = paths;
        this.listName = names;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView file;
        RelativeLayout mailFile;
        ImageView fileDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.item_file_type_iv);
            file = itemView.findViewById(R.id.item_file_name_tv);
            fileDelete = itemView.findViewById(R.id.item_file_delete_iv);
            mailFile = itemView.findViewById(R.id.item_file_rl);
        }
    }
}
