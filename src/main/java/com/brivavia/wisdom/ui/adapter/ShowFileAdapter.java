/*
 * Shows files picked on the device, given as content Uris, each row with a name, a type icon and a
 * delete button. setPaths replaces the list and redraws every row. Binding resolves each Uri
 * twice: through FilePathHelper to a path that picks the icon, and through JFileUtils to the
 * display name. Delete taps go to the listener passed to the constructor, and row taps go to an
 * optional item listener. Both receive the position captured when the row was bound.
 */
package com.brivavia.wisdom.ui.adapter;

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

    private LayoutInflater mInflater;
    private Context mContext;
    protected OnItemClickListener mOnItemClickListener;
    private OnDeleteFileClickListener mOnDeleteFileClickListener;
    private List<Uri> mPaths;

    /**
     * The delete listener can only be set here; there is no setter for it.
     */
    public ShowFileAdapter(Context context, OnDeleteFileClickListener onDeleteFileClickListener) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mOnDeleteFileClickListener = onDeleteFileClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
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
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Uri uri = mPaths.get(position);
        // The resolved path is used only to choose the icon; the shown name is read from the Uri
        // separately.
        String realPath = FilePathHelper.getRealPath(mContext, uri);
        String fileName = JFileUtils.getFileName(mContext, uri);
        holder.itemFileDeleteIv.setVisibility(View.VISIBLE);
        // The position is fixed at bind time; after the caller removes an entry and calls
        // setPaths, every row rebinds and gets its current position.
        holder.itemFileDeleteIv.setOnClickListener(v -> mOnDeleteFileClickListener.onDeleteFileClick(position));
        holder.itemFileRl.setOnClickListener(v -> {
            if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(position);
        });
        holder.itemFileNameTv.setText(fileName);
        holder.itemFileTypeIv.setImageResource(JFileUtils.getFileIcon(realPath));

        // An empty listener makes the root view clickable but gives it no action, so taps outside
        // itemFileRl do nothing.
        holder.itemView.setOnClickListener(v -> {});

    }

    /**
     * Keeps the caller's list itself rather than a copy.
     */
    public void setPaths(List<Uri> paths) {
        this.mPaths = paths;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list means no rows.
        if (mPaths == null)
            return 0;
        return mPaths.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemFileRl;
        ImageView itemFileTypeIv;
        ImageView itemFileDeleteIv;
        TextView itemFileNameTv;

        public ViewHolder(View view) {
            super(view);
            itemFileRl = view.findViewById(R.id.item_file_rl);
            itemFileTypeIv = view.findViewById(R.id.item_file_type_iv);
            itemFileDeleteIv = view.findViewById(R.id.item_file_delete_iv);
            itemFileNameTv = view.findViewById(R.id.item_file_name_tv);
        }
    }

    public interface OnDeleteFileClickListener {
        void onDeleteFileClick(int position);
    }
}
