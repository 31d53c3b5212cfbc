/*
 * Shows uploaded files as RecyclerView rows, each with a type icon, the file's original name and a
 * delete icon. The owner supplies the data through setPaths. Row taps and delete taps come back to
 * the owner as row positions through the two listener interfaces, so the owner must map each
 * position back to its own list.
 */
package com.brivavia.wisdom.ui.activity.student.conference;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.conference.model.UploadFileModel;
import com.brivavia.wisdom.utils.JFileUtils;

import java.util.List;

public class ShowServerFileAdapter extends RecyclerView.Adapter<ShowServerFileAdapter.ViewHolder> {

    private final LayoutInflater mInflater;

    private final Context mContext;

    protected OnItemClickListener mOnItemClickListener;

    /**
     * Stays null until setPaths is called; getItemCount treats null as an empty list, so no row is
     * bound before data arrives.
     */
    private List<UploadFileModel> mPaths;

    private final OnDeleteFileClickListener mOnDeleteFileClickListener;

    public ShowServerFileAdapter(Context context, OnDeleteFileClickListener deleteFileClickListener) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mOnDeleteFileClickListener = deleteFileClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_show_file, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        UploadFileModel model = mPaths.get(position);
        // 显示删除按钮
        holder.itemFileDeleteIv.setVisibility(View.VISIBLE);
        // Both lambdas capture the position given to this bind; setPaths refreshes every row, so
        // after the owner passes a changed list each row is rebound with its new index.
        holder.itemFileDeleteIv.setOnClickListener(v -> {
            mOnDeleteFileClickListener.onDeleteFileClick(position);
        });
        holder.itemFileRl.setOnClickListener(v -> {
            mOnItemClickListener.onItemClick(position);
        });
        holder.itemFileNameTv.setText(model.getOrigin());
        // The icon is chosen from the file URL, not from the displayed name.
        holder.itemFileTypeIv.setImageResource(JFileUtils.getFileIcon(model.getUrl()));
    }

    public void setPaths(List<UploadFileModel> paths) {
        this.mPaths = paths;
        // A full refresh rather than item-level notifications, so the owner can edit the list in
        // place and simply pass it again.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return null == mPaths ? 0 : mPaths.size();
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

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnDeleteFileClickListener {
        void onDeleteFileClick(int position);
    }
}
