/*
 * Shows note image attachments as centre-cropped thumbnails. Each Attach loads from its URL when
 * one is set and from its local Uri otherwise. The list comes from setInfoList, and a tap is
 * passed to the optional listener with the Attach and its position.
 */
package com.brivavia.wisdom.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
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
 * <p>描述：笔记中的选择图片适配器</p>
 */
public class ClassImageShowAdapter extends RecyclerView.Adapter<ClassImageShowAdapter.ViewHolder> {

    private final Context context;
    private List<Attach> infoList;
    private RecyclerViewHolder.OnItemClickListener<Attach> mItemClickListener;

    public ClassImageShowAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ClassImageShowAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.recycler_item_image_show, parent, false);
        return new ClassImageShowAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ClassImageShowAdapter.ViewHolder holder, final int position) {
        final Attach attach = infoList.get(position);
        KLog.d(attach.getUrl());

        // Rebuilt on each bind. DiskCacheStrategy.ALL keeps both the fetched source and the
        // cropped result on disk, and the colour resource shows while loading.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.color.bottom_notepad_panel_bg)
                .diskCacheStrategy(DiskCacheStrategy.ALL);


        // A non-empty URL wins; the Uri is loaded only when EmptyUtil reports the URL null or
        // empty.
        if (!EmptyUtil.isNullOrEmpty(attach.getUrl())) {
            // Using the row view's context ties the request to the lifecycle of the screen holding
            // the list.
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

        // The listener is checked at bind time, so it must be set before rows bind; rows bound
        // earlier gain a click handler only when rebound.
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(view -> {
                mItemClickListener.onItemClick(view, attach, position);
            });
        }
    }

    @Override
    public int getItemCount() {
        if (infoList == null)
            return 0;
        else
            return infoList.size();
    }

    /**
     * Returns the adapter's own list, so changes made through it need a notify before they show.
     */
    public List<Attach> getInfoList() {
        return infoList;
    }

    public void setInfoList(List<Attach> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<Attach> mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_pic);
        }
    }
}
