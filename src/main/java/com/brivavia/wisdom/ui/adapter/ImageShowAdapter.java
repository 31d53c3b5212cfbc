/*
 * Shows a list of Attach images, loading each one from its URL string when that is non-empty and
 * otherwise from its Uri. Glide centre-crops each image over a colour placeholder and caches it on
 * disk. The list is supplied through setInfoList, which also refreshes the view, and a null list
 * gives no rows. Taps on a row go to the listener set through setOnItemClickListener, together
 * with the Attach and its position.
 */
package com.brivavia.wisdom.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.Attach;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

/**
 * 图片显示
 */
public class ImageShowAdapter extends RecyclerView.Adapter<ImageShowAdapter.ViewHolder> {
    private RecyclerViewHolder.OnItemClickListener<Attach> mItemClickListener;
    /**
     * Used to inflate every row, so it must be a Context that can inflate views.
     */
    private final Context context;

    public ImageShowAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_image_show, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Direct indexing is valid here, because getItemCount returns zero while infoList is null.
        Attach attach = infoList.get(position);
        KLog.d(attach.getUrl());
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.color.bottom_notepad_panel_bg)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // A null or empty URL falls back to the Attach's Uri, which covers images that have no URL
        // string.
        if (!EmptyUtil.isNullOrEmpty(attach.getUrl())) {
            Glide.with(holder.itemView.getContext())
                    .load(attach.getUrl())
                    .apply(options)
                    .into(holder.ivPic);
        } else {
            Glide.with(holder.itemView.getContext())
                    .load(attach.getUri())
                    .apply(options)
                    .into(holder.ivPic);
        }
        // The listener is checked at bind time, so one registered after rows are bound only takes
        // effect once those rows are bound again.
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> mItemClickListener.onItemClick(v, attach, position));
        }
    }

    @Override
    public int getItemCount() {
        return infoList == null ? 0 : infoList.size();
    }


    public List<Attach> getInfoList() {
        return infoList;
    }

    /**
     * The list is the caller's own reference, and getInfoList returns that same list.
     */
    private List<Attach> infoList;

    public void setInfoList(List<Attach> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * 点击事件
     */
    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<Attach> listener) {
        this.mItemClickListener = listener;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivPic;

        public ViewHolder(View itemView) {
            super(itemView);

            ivPic = itemView.findViewById(R.id.iv_pic);
        }
    }
}
