/*
 * Lists uploaded-file records in a RecyclerView, one row per FileUploadBackModel, showing the file
 * name and a type icon, and passes row taps and download-area taps to two separately set
 * listeners. setPaths supplies the list, and until it is called getItemCount reports zero rows.
 * Each click handler reads its listener field when the click happens, so listeners can be set
 * before or after rows are bound.
 */
package com.brivavia.wisdom.ui.activity.xxwj;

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
import com.brivavia.wisdom.bean.model.FileUploadBackModel;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class ShowXxwjFileAdapter extends RecyclerView.Adapter<ShowXxwjFileAdapter.ViewHolder> {
    private final LayoutInflater mInflater;
    /**
     * The adapter keeps the list reference passed to setPaths. Later changes to that list show
     * only after a notify call such as the one setPaths makes.
     */
    private List<FileUploadBackModel> mPaths;
    private RecyclerViewHolder.OnItemClickListener<FileUploadBackModel> mOnItemClickListener;
    private RecyclerViewHolder.OnItemClickListener<FileUploadBackModel> mOnDownloadFileClickListener;
    private final Context mContext;


    public ShowXxwjFileAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_show_file4, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The model and position are captured here, so each click lambda reports the row as it was
        // when it was bound.
        final FileUploadBackModel model = mPaths.get(position);
        try {
            // The title is the result of running the possibly null file name through
            // ToolUtils.getEmptyCheck and then FileUtils.getFileName. The same string picks the
            // icon, so title and icon always agree. If anything here throws, the exception is only
            // logged, and the reused holder keeps the title and icon from the row it showed
            // before.
            String realName = FileUtils.getFileName(ToolUtils.getEmptyCheck(model.getFileName()));

            holder.tvTitle.setText(realName);
            holder.ivType.setImageResource(JFileUtils.getFileIcon(realName));
        } catch (Exception e) {
            e.printStackTrace();
        }


        // A tap on the download area calls only the download listener. A tap elsewhere on the row
        // goes to the item listener. A listener that is still null makes the tap do nothing.
        holder.rlDownload.setOnClickListener(v -> {
            if (mOnDownloadFileClickListener != null) {
                mOnDownloadFileClickListener.onItemClick(v, model, position);
            }
        });

        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, model, position);
            }
        });
    }


    /**
     * Passing null is allowed. getItemCount then returns 0 and no row is bound.
     */
    public void setPaths(List<FileUploadBackModel> paths) {
        this.mPaths = paths;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return mPaths == null ? 0 : mPaths.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<FileUploadBackModel> listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnItemDownloadClickListener(RecyclerViewHolder.OnItemClickListener<FileUploadBackModel> listener) {
        this.mOnDownloadFileClickListener = listener;
    }


    /**
     * Looks up each row's child views once, when the row is inflated, so binding does not repeat
     * findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivType;
        TextView tvTitle;
        RelativeLayout rlEye;
        RelativeLayout rlDownload;

        public ViewHolder(View itemView) {
            super(itemView);
            ivType = itemView.findViewById(R.id.ivType);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            rlEye = itemView.findViewById(R.id.rlEye);
            rlDownload = itemView.findViewById(R.id.rlDownload);

        }
    }
}
