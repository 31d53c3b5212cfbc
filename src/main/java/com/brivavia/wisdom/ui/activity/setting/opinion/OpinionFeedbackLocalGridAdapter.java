/*
 * Adapter for an image-picker grid. Position 0 is always an "add" tile. Every later position shows
 * the selected item at index position - 1. Each image loads through Glide from the item's own uri
 * when it has one, otherwise from filePrefix joined to its fileId. Taps are reported through three
 * callbacks: the add tile, the delete control and the image itself. The selection can be read back
 * as items or as file ids.
 */
package com.brivavia.wisdom.ui.activity.setting.opinion;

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
import com.brivavia.wisdom.bean.kotlin.SliderFileInfo;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class OpinionFeedbackLocalGridAdapter extends RecyclerView.Adapter<OpinionFeedbackLocalGridAdapter.ViewHolder> {

    /**
     * setSelectList and update store the caller's list itself, and getSelectImage hands that same
     * list back, so changes made on either side are shared.
     */
    private List<SliderFileInfo> mList = new ArrayList<>();
    private int mSelectMax = 7;
    /**
     * Used only for items with no uri. It can be replaced through setFilePrefix.
     */
    private String filePrefix = "https://static.example/xsxxgl-server/sys/common/static/";
    /**
     * Called without a null check when the add tile is tapped, so the constructor argument must
     * not be null.
     */
    private RecyclerViewHolder.OnItemClickListener<SliderFileInfo> mOnAddPicClickListener;
    private LayoutInflater mInflater;

    protected RecyclerViewHolder.OnItemClickListener<SliderFileInfo> mItemClickListener;
    /**
     * Called without a null check, so setItemDeleteClickListener must run before any image row is
     * bound and tapped.
     */
    private RecyclerViewHolder.OnItemClickListener<SliderFileInfo> mOnDeleteClickListener;

    public OpinionFeedbackLocalGridAdapter(Context context, RecyclerViewHolder.OnItemClickListener<SliderFileInfo> onAddPicClickListener) {
        this.mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = onAddPicClickListener;
    }

    //设置选择最大值，最多图片选择数量
    public void setSelectMax(int selectMax) {
        this.mSelectMax = selectMax;
    }

    //选中图片
    public void setSelectList(List<SliderFileInfo> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * The same as setSelectList: replace the list, then redraw the whole grid.
     */
    public void update(List<SliderFileInfo> list) {
        this.mList = list;
        notifyDataSetChanged();
    }


    @Override
    public int  getItemCount() {
        // The extra 1 is the add tile. An empty selection still gives one cell.
        return mList.size() + 1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.recycler_item_select_image_grid_blue, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The add tile reports a null item and position 0. Its delete control stays INVISIBLE
        // rather than GONE, so the cell keeps its layout.
        if (position == 0) {
            holder.clAddContent.setOnClickListener(v -> {
                mOnAddPicClickListener.onItemClick(v, null, position);
            });

            holder.clAddContent.setVisibility(View.VISIBLE);
            holder.llDelete.setVisibility(View.INVISIBLE);
        } else {
            // Worked case: grid position 3 shows mList.get(2).
            final SliderFileInfo item = mList.get(position-1);
            holder.clAddContent.setVisibility(View.GONE);
            holder.llDelete.setVisibility(View.VISIBLE);

            // The position passed on is the grid position, one more than the list index, so a
            // listener that removes from the list must subtract 1.
            holder.llDelete.setOnClickListener(v -> {
                mOnDeleteClickListener.onItemClick(v, item, position);
            });

            String url;
            if (!EmptyUtil.isNullOrEmpty(item.getUri())) {
                url = item.getUri();
            } else {
                url = (filePrefix + item.getFileId());
            }
            // Center-crops the image, shows a solid color while loading and caches on disk.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.color.bottom_notepad_panel_bg)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            //图片加载
            Glide.with(holder.itemView.getContext())
                    .load(url)
                    .apply(options)
                    .into(holder.ivSelectPic);

            // The item-click listener is attached only when one has been set. The add tile never
            // gets it.
            if (mItemClickListener != null) {
                holder.itemView.setOnClickListener(v -> {
                    mItemClickListener.onItemClick(v, item, position);
                });
            }

        }

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivSelectPic;
        LinearLayout llDelete;
        ConstraintLayout clAddContent;

        public ViewHolder(View view) {
            super(view);
            ivSelectPic = (ImageView) view.findViewById(R.id.iv_select_pic);
            llDelete = (LinearLayout) view.findViewById(R.id.ll_delete);
            clAddContent = (ConstraintLayout) view.findViewById(R.id.clAddContent);
        }
    }

    public void setItemClickListener(RecyclerViewHolder.OnItemClickListener<SliderFileInfo> itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public void setItemDeleteClickListener(RecyclerViewHolder.OnItemClickListener<SliderFileInfo> itemDeleteClickListener) {
        mOnDeleteClickListener = itemDeleteClickListener;
    }

    /**
     * Gives one file id per selected item, in grid order. The add tile is not included.
     */
    public List<String> getSelectImageId() {
        List<String> urlList = new ArrayList<>();
        for (SliderFileInfo info : mList) {
            urlList.add(info.getFileId());
        }
        return urlList;
    }

    public List<SliderFileInfo> getSelectImage() {
        return mList;
    }

    public String getFilePrefix() {
        return filePrefix;
    }

    public void setFilePrefix(String filePrefix) {
        this.filePrefix = filePrefix;
    }
}
