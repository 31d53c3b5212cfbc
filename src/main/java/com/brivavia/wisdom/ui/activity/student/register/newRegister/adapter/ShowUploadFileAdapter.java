/*
 * Shows uploaded files as rows, each with a type icon chosen from the file name, the name itself
 * and a delete button. Delete taps go to the listener given at construction, while row taps go to
 * an optional listener set later; both receive the file record and its position. getIds joins the
 * ids of every file currently held, so the list passed to setPaths is also the source of the ids
 * handed back to callers.
 */
package com.brivavia.wisdom.ui.activity.student.register.newRegister.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.FileUploadBackModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JFileUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class ShowUploadFileAdapter extends RecyclerView.Adapter<ShowUploadFileAdapter.ViewHolder> {
    /**
     * Fixed at construction; if it is null, delete taps do nothing.
     */
    private final RecyclerViewHolder.OnItemClickListener<FileUploadBackModel> mOnDeleteFileClickListener;
    private final Context mContext;
    private final LayoutInflater mInflater;
    /**
     * Stored by reference from setPaths, so edits the caller makes to that list show after the
     * next redraw.
     */
    private List<FileUploadBackModel> mPaths;//file

    protected RecyclerViewHolder.OnItemClickListener<FileUploadBackModel> mOnItemClickListener;

    public ShowUploadFileAdapter(Context context, RecyclerViewHolder.OnItemClickListener<FileUploadBackModel> onDeleteClickListener) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mOnDeleteFileClickListener = onDeleteClickListener;
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<FileUploadBackModel> onItemClickListener){
        mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_show_file, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FileUploadBackModel path = mPaths.get(position);
        // The delete icon is forced to 24dp square on every bind; the cast requires the icon's
        // parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.itemFileDeleteIv.getLayoutParams();
        layoutParams.height = ConvertUtils.dp2px(24);
        layoutParams.width = ConvertUtils.dp2px(24);
        holder.itemFileDeleteIv.setLayoutParams(layoutParams);
        holder.itemFileDeleteIv.setVisibility(View.VISIBLE);
        // The same drawable is set as both background and image.
        holder.itemFileDeleteIv.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.ic_minus_circle));
        holder.itemFileDeleteIv.setImageResource(R.drawable.ic_minus_circle);
        // Both listeners are checked for null at tap time, so a row listener set after binding
        // still takes effect without a rebind.
        holder.itemFileDeleteIv.setOnClickListener(v -> {
            if (mOnDeleteFileClickListener != null) {
                mOnDeleteFileClickListener.onItemClick(v, path, position);
            }
        });


        holder.itemFileRl.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, path, position);
            }
        });
        holder.itemFileNameTv.setText(path.getFileName());
        // The type icon is picked by JFileUtils from the file name.
        holder.itemFileTypeIv.setImageResource(JFileUtils.getFileIcon(path.getFileName()));
    }

    /**
     * Replaces the list reference and redraws all rows.
     */
    public void setPaths(List<FileUploadBackModel> paths) {
        mPaths = paths;
        notifyDataSetChanged();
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

        public ViewHolder(View itemView) {
            super(itemView);
            itemFileRl = itemView.findViewById(R.id.item_file_rl);
            itemFileTypeIv = itemView.findViewById(R.id.item_file_type_iv);
            itemFileDeleteIv = itemView.findViewById(R.id.item_file_delete_iv);
            itemFileNameTv = itemView.findViewById(R.id.item_file_name_tv);
        }
    }

    /**
     * Joins every file id with commas, then removes the last comma: ids 3 and 8 give "3,8"; an
     * empty list gives "".
     */
    public String getIds() {
        StringBuilder ids = new StringBuilder();
        for (FileUploadBackModel backDataModel : mPaths) {
            ids.append(backDataModel.getId()).append(",");
        }
        if (!EmptyUtil.isNullOrEmpty(ids.toString())) {
            ids.deleteCharAt(ids.lastIndexOf(","));
        }
        return ids.toString();
    }

}
