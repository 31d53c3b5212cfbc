/*
 * Shows uploaded pictures in a RecyclerView grid, loading each one with Glide from a base prefix
 * joined to the model's file path. setSelectList and update do the same thing: they replace the
 * whole list and redraw every row. Each cell hides the add and delete parts of its item layout, so
 * it only displays a picture. A tap passes the row's model and position to an optional listener,
 * which has to be set before rows are bound to reach them.
 */
package com.brivavia.wisdom.ui.activity.student.register.newRegister.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.FileUploadBackModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ImageShowGridAdapter extends RecyclerView.Adapter<ImageShowGridAdapter.ViewHolder> {


    /**
     * Starts out empty, but setSelectList and update can replace it with null, and getItemCount
     * guards against that.
     */
    private List<FileUploadBackModel> mList = new ArrayList<>();
    private LayoutInflater mInflater;
    /**
     * Changing this through setFilePrefix does not trigger a refresh, so only rows bound
     * afterwards use the new prefix.
     */
    private String filePrefix = "https://files.example/xsxxgl-server/sys/common/static/";
    protected RecyclerViewHolder.OnItemClickListener<FileUploadBackModel> mItemClickListener;

    public ImageShowGridAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list object rather than a copy, so later changes the caller makes show up
     * the next time rows are bound.
     */
    public void setSelectList(List<FileUploadBackModel> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    public void update(List<FileUploadBackModel> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so onBindViewHolder is never called against a null
        // list.
        if (EmptyUtil.isNullOrEmpty(mList)) {
            return 0;
        } else {
            return mList.size();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.recycler_item_select_image_grid, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final FileUploadBackModel bean = mList.get(position);
        try {

            // The item layout also holds an add area and a delete control; hiding both leaves only
            // the picture.
            holder.clAddContent.setVisibility(View.GONE);
            holder.llDelete.setVisibility(View.GONE);

            // No separator is inserted, so the prefix must end with a slash; for example, prefix
            // "P/" and path "img/a.jpg" give "P/img/a.jpg", and a null path becomes the text
            // "null".
            String finalPic = filePrefix + bean.getFilePath();

            // The placeholder color shows while loading, and the ALL disk strategy caches both the
            // fetched and the cropped image.
            RequestOptions options = new RequestOptions().centerCrop().placeholder(R.color.bottom_notepad_panel_bg)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);

            Glide.with(holder.itemView.getContext()).load(finalPic)
                    .apply(options)
                    .centerCrop().into(holder.ivSelectPic);
        } catch (Exception e) {
            // Any failure is only logged, and the click binding below still runs for the row.
            e.printStackTrace();
        }

        if (mItemClickListener != null) {
            // The position is captured at bind time; this holds because every list change goes
            // through notifyDataSetChanged, which rebinds all rows.
            holder.itemView.setOnClickListener(v -> mItemClickListener.onItemClick(v, bean, position));
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivSelectPic;
        LinearLayout llDelete;
        ConstraintLayout clAddContent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivSelectPic = itemView.findViewById(R.id.iv_select_pic);
            llDelete = itemView.findViewById(R.id.ll_delete);
            clAddContent = itemView.findViewById(R.id.clAddContent);
        }
    }

    /**
     * 点击事件
     *
     * @param itemClickListener itemClickListener
     */
    public void setItemClickListener(RecyclerViewHolder.OnItemClickListener<FileUploadBackModel> itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public String getFilePrefix() {
        return filePrefix;
    }

    public void setFilePrefix(String filePrefix) {
        this.filePrefix = filePrefix;
    }
}
