/*
 * Lists picked file Uris, each row showing a file-type icon, the file name and a delete button.
 * For each row the Uri is resolved to a real path and a display name through FilePathHelper and
 * JFileUtils. Tapping the row opens that path with JFileUtils.startActionFile. Tapping delete
 * hands the row position and the adapter's requestCode to the OnDeleteFileClickListener given to
 * the constructor.
 */
package com.brivavia.wisdom.ui.activity.meeting;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landalix.superbottomsheet.tools.FilePathHelper;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.utils.JFileUtils;

import java.util.List;

public class ShowFileAdapter extends RecyclerView.Adapter<ShowFileAdapter.ViewHolder> {

    private final LayoutInflater mInflater;
    private final Context mContext;
    protected OnItemClickListener mOnItemClickListener;
    private final OnDeleteFileClickListener mOnDeleteFileClickListener;
    private List<Uri> mPaths;
    /**
     * Stays 0 until setRequestCode is called. It is passed unchanged with every delete click, so a
     * listener shared by several adapters can tell which list a delete came from.
     */
    private int requestCode;

    public ShowFileAdapter(Context context, OnDeleteFileClickListener onDeleteFileClickListener) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mOnDeleteFileClickListener = onDeleteFileClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_show_file, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final Uri uri = mPaths.get(position);
        // Path and name are resolved again on every bind, including when a recycled row scrolls
        // back into view.
        String path = FilePathHelper.getRealPath(mContext, uri);
        String name = JFileUtils.getFileName(mContext, uri);
        holder.item_file_delete_iv.setVisibility(View.VISIBLE);
        // The lambda captures the position given at bind time. After an item is removed, rows must
        // be rebound before their delete buttons report correct positions; setPaths does this by
        // notifying a full data change.
        holder.item_file_delete_iv.setOnClickListener(v -> mOnDeleteFileClickListener.onDeleteFileClick(position, requestCode));
        holder.item_file_rl.setOnClickListener(v -> JFileUtils.startActionFile(mContext, path));
        holder.item_file_name_tv.setText(name);
        // The icon is chosen from the resolved path, not from the Uri.
        holder.item_file_type_iv.setImageResource(JFileUtils.getFileIcon(path));
    }

    public void setPaths(List<Uri> paths) {
        mPaths = paths;
        notifyDataSetChanged();
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    @Override
    public int getItemCount() {
        // Returns 0 until setPaths receives a non-null list.
        return mPaths == null ? 0 : mPaths.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout item_file_rl;
        ImageView item_file_type_iv, item_file_delete_iv;
        TextView item_file_name_tv;

        public ViewHolder(View view) {
            super(view);

            item_file_rl = view.findViewById(R.id.item_file_rl);
            item_file_type_iv = view.findViewById(R.id.item_file_type_iv);
            item_file_delete_iv = view.findViewById(R.id.item_file_delete_iv);
            item_file_name_tv = view.findViewById(R.id.item_file_name_tv);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnDeleteFileClickListener {
        void onDeleteFileClick(int position, int requestCode);
    }
}
