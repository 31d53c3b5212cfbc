/*
 * RecyclerView adapter that lists locally picked LocalMedia files, one row each, showing the file
 * name taken from the media's real path and an icon chosen from that name. Every row shows a
 * delete icon. A tap on the delete icon reports the row position to the listener given at
 * construction, and a tap on the row reports it to the listener set through
 * setOnItemClickListener. That listener must be set before any row is tapped, because the row's
 * click handler calls it directly. setPaths replaces the whole list and rebinds every row.
 */
package com.brivavia.wisdom.ui.adapter.attachment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.utils.JFileUtils;

import java.util.List;

public class ShowLocalFileAdapter extends RecyclerView.Adapter<ShowLocalFileAdapter.ViewHolder> {
    /**
     * Null until setPaths is called, which getItemCount treats as an empty list.
     */
    private List<LocalMedia> mPaths;
    private final LayoutInflater mInflater;
    private final Context mContext;
    private final OnDeleteFileClickListener mOnDeleteFileClickListener;
    protected OnItemClickListener mOnItemClickListener;

    public ShowLocalFileAdapter(Context context, OnDeleteFileClickListener onDeleteFileClickListener) {
        super();
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mOnDeleteFileClickListener = onDeleteFileClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mOnItemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_show_file, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        // FileUtils.getFileName keeps only the last path segment, so "/sdcard/Download/report.pdf"
        // is shown as "report.pdf".
        String fileName = FileUtils.getFileName(mPaths.get(position).getRealPath());
        viewHolder.itemFileDeleteIv.setVisibility(View.VISIBLE);
        // The position is captured when the row is bound. Each listener therefore receives the
        // index the row had at that moment, which stays correct only because setPaths rebinds all
        // rows after the list changes.
        viewHolder.itemFileDeleteIv.setOnClickListener(view -> mOnDeleteFileClickListener.onDeleteFileClick(position));
        viewHolder.itemFileRl.setOnClickListener(view -> mOnItemClickListener.onItemClick(position));
        viewHolder.itemFileNameTv.setText(fileName);
        try {
            // The icon lookup receives only the file name, so the choice rests on its extension.
            // If the lookup throws, the exception is printed and the recycled view keeps whatever
            // image it showed before.
            viewHolder.itemFileTypeIv.setImageResource(JFileUtils.getFileIcon(fileName));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPaths(List<LocalMedia> paths) {
        this.mPaths = paths;
        // Every row is rebound, so the positions captured in the click handlers match the new
        // list.
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mPaths == null ? 0 : mPaths.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemFileRl;
        ImageView itemFileTypeIv;
        ImageView itemFileDeleteIv;
        TextView itemFileNameTv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemFileRl = itemView.findViewById(R.id.item_file_rl);
            itemFileTypeIv = itemView.findViewById(R.id.item_file_type_iv);
            itemFileDeleteIv = itemView.findViewById(R.id.item_file_delete_iv);
            itemFileNameTv = itemView.findViewById(R.id.item_file_name_tv);

        }
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Receives the adapter position whose delete icon was tapped. Removing that item and calling
     * setPaths again keeps the positions consistent.
     */
    public interface OnDeleteFileClickListener {
        void onDeleteFileClick(int position);
    }
}
