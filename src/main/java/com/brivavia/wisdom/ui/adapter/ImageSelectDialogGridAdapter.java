/*
 * Drives an image-picking grid in which cell 0 is always an add button and every later cell shows
 * one uploaded file. The item count is therefore the list size plus one, and a cell's data index
 * is its position minus one. Each file cell builds its image URL by putting filePrefix in front of
 * the model's file path and loads it with Glide. Add, delete and cell taps go to three separate
 * listeners: the add listener comes from the constructor and the other two from setters. All three
 * receive the adapter position, and the add listener receives null as its model.
 */
package com.brivavia.wisdom.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.FileUploadBackModel;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择
 */

public class ImageSelectDialogGridAdapter extends RecyclerView.Adapter<ImageSelectDialogGridAdapter.ViewHolder> {

    /**
     * Held by reference; setSelectList and update both replace it and redraw every cell.
     */
    private List<FileUploadBackModel> mList = new ArrayList<>();
    private LayoutInflater mInflater;
    protected RecyclerViewHolder.OnItemClickListener<FileUploadBackModel> mItemClickListener;
    private int mSelectMax = 7; //设置默认选择数量 = 7
    private String filePrefix = "https://files.example/xsxxgl-server/sys/common/static/";
    private RecyclerViewHolder.OnItemClickListener<FileUploadBackModel> mOnAddPicClickListener;
    /**
     * Called without a null check, so setItemDeleteClickListener must run before any delete button
     * can be tapped.
     */
    private RecyclerViewHolder.OnItemClickListener<FileUploadBackModel> mOnDeleteClickListener;


    public void setSelectMax(int selectMax) {
        this.mSelectMax = selectMax;
    }


    public void setSelectList(List<FileUploadBackModel> stringList) {
        this.mList = stringList;
        notifyDataSetChanged();
    }


    public ImageSelectDialogGridAdapter(Context context, RecyclerViewHolder.OnItemClickListener<FileUploadBackModel> mOnAddPicClickListener) {
        mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;

    }


    public void update(List<FileUploadBackModel> stringList) {
        this.mList = stringList;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // The extra slot is the add button, so an empty list still shows it; with 3 files the grid
        // has 4 cells.
        return mList.size() + 1;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.recycler_item_select_image_grid, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // 第一项为添加按钮，其余为已选图片
        if (position == 0) {
            // The model is null because this cell has no file, and the position passed is always
            // 0.
            holder.clAddContent.setOnClickListener(view -> mOnAddPicClickListener.onItemClick(view, null, position));
            holder.clAddContent.setVisibility(View.VISIBLE);
            // INVISIBLE hides the delete area but keeps its space in the layout, unlike the GONE
            // used for the add content in file cells.
            holder.llDelete.setVisibility(View.INVISIBLE);
        } else {
            // Skips the add cell: position 2 reads mList.get(1).
            FileUploadBackModel fileUploadBackModel = mList.get(position - 1);
            // A recycled view may have been the add cell before, so each branch sets both
            // visibilities explicitly.
            holder.clAddContent.setVisibility(View.GONE);
            //delete
            holder.llDelete.setVisibility(View.VISIBLE);
            // The listener gets the adapter position, which includes the add slot, so it must
            // subtract one to index the list; the adapter does not remove the item itself.
            holder.llDelete.setOnClickListener(view -> mOnDeleteClickListener.onItemClick(view, fileUploadBackModel, position));
            // 加载图片地址
            String path = filePrefix + fileUploadBackModel.getFilePath();

            // Centre-crops each file image, shows a colour placeholder until loading ends, and
            // caches both the source and the resized images on disk.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.color.bottom_notepad_panel_bg)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);

            //使用Glide加载网络图片
            Glide.with(holder.itemView.getContext())
                    .load(path)//加载的路径
                    .apply(options)
                    .into(holder.ivSelectPic);//显示图片
            //设置图片点击事件
            if (mItemClickListener != null) {
                holder.itemView.setOnClickListener(v -> mItemClickListener.onItemClick(v, fileUploadBackModel, position));
            }
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivSelectPic;
        LinearLayout llDelete;
        ConstraintLayout clAddContent;

        public ViewHolder(View itemView) {
            super(itemView);
            ivSelectPic = itemView.findViewById(R.id.iv_select_pic);
            llDelete = itemView.findViewById(R.id.ll_delete);
            clAddContent = itemView.findViewById(R.id.clAddContent);
        }
    }


    public void setItemClickListener(RecyclerViewHolder.OnItemClickListener<FileUploadBackModel> itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * 设置文件删除点击监听器
     *
     * @param onDeleteClickListener
     */
    public void setItemDeleteClickListener(RecyclerViewHolder.OnItemClickListener<FileUploadBackModel> onDeleteClickListener) {
        this.mOnDeleteClickListener = onDeleteClickListener;
    }


    public String getFilePrefix() {
        return filePrefix;
    }

    /**
     * The new prefix only applies to cells bound afterwards, because no refresh is triggered here.
     */
    public void setFilePrefix(String filePrefix) {
        this.filePrefix = filePrefix;
    }
}
