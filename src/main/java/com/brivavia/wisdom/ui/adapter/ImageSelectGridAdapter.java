/*
 * Drives a RecyclerView grid of picked LocalMedia whose position 0 is always the add tile, so list
 * index equals adapter position minus one throughout. Position 0 routes clicks on its add content
 * to OnAddPicClickListener. Every other cell loads its image through Glide, shows a delete button
 * that removes the entry from the held list, and passes item clicks to the optional item listener.
 * setSelectList and delete both redraw the whole grid with notifyDataSetChanged.
 */
package com.brivavia.wisdom.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.luck.picture.lib.entity.LocalMedia;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地图片选择九宫格：第一格是添加按钮，其后是已选图片，点删除直接从列表移除
 */
public class ImageSelectGridAdapter extends RecyclerView.Adapter<ImageSelectGridAdapter.ViewHolder> {

    /**
     * Starts empty so getItemCount works before any list is set, and setSelectList swaps null for
     * a new empty list.
     */
    private List<LocalMedia> mList = new ArrayList<>();
    private final LayoutInflater mInflater;
    private final OnAddPicClickListener mOnAddPicClickListener;
    private RecyclerViewHolder.OnItemClickListener<LocalMedia> mItemClickListener;

    public ImageSelectGridAdapter(Context context, OnAddPicClickListener onAddPicClickListener) {
        this.mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = onAddPicClickListener;
    }

    /**
     * 持有调用方的列表，删除图片会直接改这个列表
     */
    public void setSelectList(List<LocalMedia> list) {
        this.mList = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    /**
     * Same as setSelectList, including the null handling and the full redraw.
     */
    public void update(List<LocalMedia> list) {
        setSelectList(list);
    }

    public void setItemClickListener(RecyclerViewHolder.OnItemClickListener<LocalMedia> itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // The extra slot is the add tile, so an empty list still shows one cell.
        return mList.size() + 1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.recycler_item_select_image_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The add tile resets every view it uses, because any holder may have shown an image
        // before.
        if (position == 0) {
            holder.clAddContent.setVisibility(View.VISIBLE);
            holder.llDelete.setVisibility(View.INVISIBLE);
            // Clears an image left by a recycled image cell.
            holder.ivSelectPic.setImageDrawable(null);
            holder.clAddContent.setOnClickListener(v -> {
                if (mOnAddPicClickListener != null) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
            // Removes an item click left by a recycled image cell, so only the add content
            // responds here.
            holder.itemView.setOnClickListener(null);
            return;
        }
        // Position 3, for example, shows mList index 2.
        LocalMedia media = mList.get(position - 1);
        holder.clAddContent.setVisibility(View.GONE);
        holder.llDelete.setVisibility(View.VISIBLE);
        holder.llDelete.setOnClickListener(v -> {
            // The position is read at click time, not captured at bind time, so after earlier
            // deletes a click on position 2 still removes index 1. A holder that is no longer
            // bound returns -1, which becomes -2 and fails the range check.
            int index = holder.getBindingAdapterPosition() - 1;
            if (index >= 0 && index < mList.size()) {
                // Removes the entry from the caller's own list, since setSelectList kept it
                // without copying.
                mList.remove(index);
                notifyDataSetChanged();
            }
        });
        // getShowPath chooses the file to load. The placeholder colour shows while it loads, and
        // DiskCacheStrategy.ALL caches both the source data and the decoded image.
        Glide.with(holder.itemView.getContext())
                .load(getShowPath(media))
                .apply(new RequestOptions()
                        .centerCrop()
                        .placeholder(R.color.bottom_notepad_panel_bg)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(holder.ivSelectPic);
        // Passes the media captured at bind time together with the position read at click time.
        holder.itemView.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, media, holder.getBindingAdapterPosition());
            }
        });
    }

    /**
     * 压缩图优先，其次真实路径，最后原始路径
     */
    private String getShowPath(LocalMedia media) {
        // A compressed item with an empty compress path falls through to the real path, and an
        // empty real path falls through to getPath.
        if (media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())) {
            return media.getCompressPath();
        }
        if (!TextUtils.isEmpty(media.getRealPath())) {
            return media.getRealPath();
        }
        return media.getPath();
    }

    public interface OnAddPicClickListener {
        void onAddPicClick();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivSelectPic;
        LinearLayout llDelete;
        ConstraintLayout clAddContent;

        /**
         * Each holder looks its three views up once, and every bind toggles them instead of using
         * separate view types.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ivSelectPic = itemView.findViewById(R.id.iv_select_pic);
            llDelete = itemView.findViewById(R.id.ll_delete);
            clAddContent = itemView.findViewById(R.id.clAddContent);
        }
    }
}
