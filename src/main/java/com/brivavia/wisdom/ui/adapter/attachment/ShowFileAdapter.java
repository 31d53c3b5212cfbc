/*
 * Lists files given as Uris, each row showing a type icon, a display name and a visible delete
 * button. On each bind, JFileUtils resolves the Uri to a path for the icon and to a name for the
 * label. Delete taps and row taps report the row's position to listeners. The delete listener is
 * fixed at construction, while the item listener is optional and set later. setPaths replaces the
 * list and rebinds every row.
 */
package com.brivavia.wisdom.ui.adapter.attachment;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.utils.JFileUtils;

import java.util.List;

/**
 * 展示文件
 */
public class ShowFileAdapter extends RecyclerView.Adapter<ShowFileAdapter.ViewHolder> {

    private final LayoutInflater mInflater;
    private final Context mContext;
    private List<android.net.Uri> mPaths;
    /**
     * Called without a null check, so the constructor must receive a non-null listener.
     */
    private final OnDeleteFileClickListener mOnDeleteFileClickListener;
    protected OnItemClickListener mOnItemClickListener;

    public ShowFileAdapter(Context context, OnDeleteFileClickListener onDeleteFileClickListener) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mOnDeleteFileClickListener = onDeleteFileClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_show_file, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Uri uri = mPaths.get(position);
        // Path and name are worked out again on every bind, since holders are recycled across
        // positions.
        final String path = JFileUtils.getPath(mContext, uri);
        final String name = JFileUtils.getFileName(mContext, uri);

        // The row layout is shared with the other attachment adapters. The delete button is made
        // visible explicitly, and only here.
        holder.itemFileDeleteIv.setVisibility(View.VISIBLE);
        // Both lambdas capture the position at bind time. Replacing the list through setPaths
        // rebinds all rows, which keeps these positions in step with mPaths.
        holder.itemFileDeleteIv.setOnClickListener(v -> mOnDeleteFileClickListener.onDeleteFileClick(position));
        holder.itemFileRl.setOnClickListener(v -> {
            // The null check allows rows to be shown before any item listener is set. In that case
            // a tap is ignored.
            if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(position);
        });

        holder.itemFileNameTv.setText(name);
        holder.itemFileTypeIv.setImageResource(JFileUtils.getFileIcon(path));
    }

    @Override
    public int getItemCount() {
        // A null list, before setPaths is first called, yields zero rows.
        return mPaths == null ? 0 : mPaths.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout itemFileRl;
        ImageView itemFileTypeIv;
        ImageView itemFileDeleteIv;
        TextView itemFileNameTv;

        public ViewHolder(View itemView) {
            super(itemView);
            itemFileRl = itemView.findViewById(R.id.item_file_rl);
            itemFileTypeIv = itemView.findViewById(R.id.item_file_type_iv);
            itemFileDeleteIv = itemView.findViewById(R.id.item_file_delete_iv);
            itemFileNameTv = itemView.findViewById(R.id.item_file_name_tv);
        }
    }

    public void setPaths(List<android.net.Uri> paths) {
        mPaths = paths;
        notifyDataSetChanged();
    }

    public interface OnDeleteFileClickListener {
        void onDeleteFileClick(int position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
