/*
 * Lists attached files, one row per FileList entry, showing the file name and a type icon chosen
 * from that name. setPaths replaces the whole list and redraws it. Each bind wires two taps, one
 * on the download area and one on the whole row, and each hands the item and its position to a
 * listener set through the matching setter. With no listener set, the tap does nothing.
 */
package com.brivavia.wisdom.ui.activity.xxzx;

import android.annotation.SuppressLint;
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
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class ShowXxzxFileAdapter extends RecyclerView.Adapter<ShowXxzxFileAdapter.ViewHolder> {

    private final Context mContext;
    private final LayoutInflater mInflater;
    private RecyclerViewHolder.OnItemClickListener<ServiceXxzxDetailModel.FileList> mOnItemClickListener;
    private RecyclerViewHolder.OnItemClickListener<ServiceXxzxDetailModel.FileList> mOnDownloadFileClickListener;
    /**
     * Kept by reference as passed to setPaths; null counts as an empty list.
     */
    private List<ServiceXxzxDetailModel.FileList> mPaths;

    public ShowXxzxFileAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_show_file4, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Binding only happens for positions below getItemCount, so mPaths is non-null here.
        final ServiceXxzxDetailModel.FileList item = mPaths.get(position);

        try {
            // The name is cut to its last path segment, e.g. "docs/report.pdf" gives "report.pdf",
            // and that same name picks the icon; any failure is printed and binding still goes on
            // to wire the listeners.
            String fileName = FileUtils.getFileName(ToolUtils.getEmptyCheck(item.getFileName()));
            holder.tvTitle.setText(fileName);
            holder.ivType.setImageResource(JFileUtils.getFileIcon(fileName));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both handlers capture the position from this bind and look up the listener at tap time,
        // so a listener set after binding still receives taps.
        holder.rlDownload.setOnClickListener(v -> {
            if (mOnDownloadFileClickListener != null) {
                mOnDownloadFileClickListener.onItemClick(v, item, position);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, item, position);
                }
            }
        });
    }

    /**
     * Every call redraws all rows; no per-item change events are sent.
     */
    public void setPaths(List<ServiceXxzxDetailModel.FileList> paths) {
        mPaths = paths;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so the adapter can be attached before setPaths is called.
        return mPaths == null ? 0 : mPaths.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivType;
        TextView tvTitle;
        RelativeLayout rlEye;
        RelativeLayout rlDownload;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivType = itemView.findViewById(R.id.ivType);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            rlEye = itemView.findViewById(R.id.rlEye);
            rlDownload = itemView.findViewById(R.id.rlDownload);
        }
    }

    public void setOnItemClickListener(final RecyclerViewHolder.OnItemClickListener<ServiceXxzxDetailModel.FileList> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemDownloadClickListener(final RecyclerViewHolder.OnItemClickListener<ServiceXxzxDetailModel.FileList> onDownloadFileClickListener) {
        mOnDownloadFileClickListener = onDownloadFileClickListener;
    }
}
