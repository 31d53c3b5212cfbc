/*
 * Shows files already uploaded to the server, as FileUploadBackModel items, in the same row layout
 * as the local file list. Both listeners are the xui RecyclerViewHolder.OnItemClickListener type
 * and receive the tapped view, the model and its position. The delete icon appears only when a
 * delete listener was given to the constructor. A title line limit set through setMaxTitleLine
 * truncates long names with an ellipsis. The icon is chosen from the file name, not from a
 * resolved path.
 */
package com.brivavia.wisdom.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.FileUploadBackModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JFileUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class ShowServerFileAdapter extends RecyclerView.Adapter<ShowServerFileAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * 0 means no line limit; only values above 0 change the name view.
     */
    private int mMaxTitleLine=0;
    protected RecyclerViewHolder.OnItemClickListener<FileUploadBackModel> mOnItemClickListener;
    private RecyclerViewHolder.OnItemClickListener<FileUploadBackModel> mOnDeleteFileClickListener;
    private List<FileUploadBackModel> mPaths;

    public ShowServerFileAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
    }

    /**
     * Use this constructor for editable lists; the one-argument constructor leaves the delete
     * listener null, which hides the delete icon.
     */
    public ShowServerFileAdapter(Context context, RecyclerViewHolder.OnItemClickListener<FileUploadBackModel> onDeleteFileClickListener) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mOnDeleteFileClickListener = onDeleteFileClickListener;
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<FileUploadBackModel> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_show_file, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final FileUploadBackModel file = mPaths.get(position);
        holder.itemFileDeleteIv.setOnClickListener(v -> {
            if(mOnDeleteFileClickListener!=null){
                mOnDeleteFileClickListener.onItemClick(v,file,position);
            }
        });

        // Visibility is set in both branches because holders are recycled and may still carry the
        // state of an earlier row.
        if(!EmptyUtil.isNullOrEmpty(mOnDeleteFileClickListener)){
            holder.itemFileDeleteIv.setVisibility(View.VISIBLE);
        }else{
            holder.itemFileDeleteIv.setVisibility(View.GONE);
        }
        holder.itemFileRl.setOnClickListener(v -> {
            if(mOnItemClickListener !=null){
                mOnItemClickListener.onItemClick(v,file,position);
            }
        });

        holder.itemFileNameTv.setText(file.getFileName());
        // When the limit is 0, maxLines and ellipsize are left as they are, so layout defaults
        // apply.
        if(mMaxTitleLine>0){
            holder.itemFileNameTv.setMaxLines(mMaxTitleLine);
            holder.itemFileNameTv.setEllipsize(TextUtils.TruncateAt.END);
        }
        // Passes the stored file name to JFileUtils.getFileIcon directly, where ShowFileAdapter
        // passes a path resolved from a Uri.
        holder.itemFileTypeIv.setImageResource(JFileUtils.getFileIcon(file.getFileName()));

        holder.itemView.setOnClickListener(v -> {});

    }

    public void setPaths(List<FileUploadBackModel> paths) {
        this.mPaths = paths;
        notifyDataSetChanged();
    }

    /**
     * Delegates to EmptyUtil.isNullOrEmpty on the current list.
     */
    public boolean isDataSourceEmpty(){
        return EmptyUtil.isNullOrEmpty(mPaths);
    }

    @Override
    public int getItemCount() {
        if (mPaths == null)
            return 0;
        return mPaths.size();
    }
    /**
     * Does not refresh the list; call it before setPaths so the limit applies when rows are bound.
     */
    public void setMaxTitleLine(int maxTitleLine){
        mMaxTitleLine=maxTitleLine;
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

}
