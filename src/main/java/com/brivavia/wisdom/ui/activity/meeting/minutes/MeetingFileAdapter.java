/*
 * Lists VehicleInfoModel items as file rows in a RecyclerView, showing each row's file name and a
 * type icon taken from the item's local path. Every bound row shows a delete icon that reports its
 * position to the OnDeleteFileClickListener passed in the constructor. A tap on the row body goes
 * to the item click listener set through setOnItemClickListener. The list arrives through
 * setPaths.
 */
package com.brivavia.wisdom.ui.activity.meeting.minutes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.visit.vehicle.VehicleInfoModel;
import com.brivavia.wisdom.utils.JFileUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class MeetingFileAdapter extends RecyclerView.Adapter<MeetingFileAdapter.ViewHolder> {

    private final Context mContext;
    private final LayoutInflater mInflater;
    private final OnDeleteFileClickListener mOnDeleteFileClickListener;
    /**
     * Null until setPaths is called; getItemCount returns 0 in that case, so no row is bound
     * before then.
     */
    private List<VehicleInfoModel> mPaths;
    /**
     * Must be set before any row body is tapped, because the row click lambda calls it without a
     * null check.
     */
    protected RecyclerViewHolder.OnItemClickListener<VehicleInfoModel> mOnItemClickListener;


    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<VehicleInfoModel> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public MeetingFileAdapter(Context context, OnDeleteFileClickListener mOnDeleteFileClickListener) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mOnDeleteFileClickListener = mOnDeleteFileClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.item_show_file, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        VehicleInfoModel path = mPaths.get(position);
        holder.itemFileDeleteIv.setVisibility(View.VISIBLE);

        // Passes the position from this bind to the listener, which decides how to remove the
        // item.
        holder.itemFileDeleteIv.setOnClickListener(view -> mOnDeleteFileClickListener.onDeleteFileClick(position));
        holder.itemFileRl.setOnClickListener(v -> mOnItemClickListener.onItemClick(v, path, position));
        // Name and icon both come from the file name of getMLocalPath; for example, a path ending
        // in report.pdf shows report.pdf and the icon that JFileUtils.getFileIcon returns for that
        // name.
        holder.itemFileNameTv.setText(FileUtils.getFileName(path.getMLocalPath()));
        holder.itemFileTypeIv.setImageResource(JFileUtils.getFileIcon(FileUtils.getFileName(path.getMLocalPath())));
    }

    /**
     * Keeps the given list reference without copying it, then redraws every row.
     */
    public void setPaths(List<VehicleInfoModel> paths) {
        this.mPaths = paths;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mPaths == null ? 0 : mPaths.size();
    }

    /**
     * Looks up the four row views once, so each bind reuses them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemFileRl;
        ImageView itemFileTypeIv;
        ImageView itemFileDeleteIv;
        TextView itemFileNameTv;

        public ViewHolder(View convertView) {
            super(convertView);
            itemFileRl = convertView.findViewById(R.id.item_file_rl);
            itemFileTypeIv = convertView.findViewById(R.id.item_file_type_iv);
            itemFileDeleteIv = convertView.findViewById(R.id.item_file_delete_iv);
            itemFileNameTv = convertView.findViewById(R.id.item_file_name_tv);
        }
    }

    public interface OnDeleteFileClickListener {
        void onDeleteFileClick(int position);
    }
}
