/*
 * Fills item_news_information cards from NewsInfo rows, each with a cover picture, title, adduser
 * text and add time. The caller swaps in data through setInfoList, which refreshes every row.
 * Glide loads the picture with one placeholder shown while loading and on error, and it keeps
 * nothing in the disk cache. A click passes the row's live position and the clicked view to the
 * listener set beforehand.
 */
package com.brivavia.wisdom.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.NewsInfo;
import com.brivavia.wisdom.ui.inf.OnItemClickListener;
import com.brivavia.wisdom.utils.TimeUtils;

import java.util.List;

public class NewsInformAdapter extends RecyclerView.Adapter<NewsInformAdapter.ViewHolder> {
    private final LayoutInflater inflater;

    private List<NewsInfo> infoList;
    private final Context context;

    public NewsInformAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @NonNull
    @Override
    public NewsInformAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NewsInformAdapter.ViewHolder(inflater.inflate(R.layout.item_news_information, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NewsInformAdapter.ViewHolder holder, int position) {
        // getItemCount returns zero for a null list, so this lookup only happens once data has
        // been set.
        final NewsInfo info = infoList.get(position);
        Glide.with(context).load(info.getAtcPic())
                .placeholder(R.mipmap.ic_placeholder_1).error(R.mipmap.ic_placeholder_1)
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.newsIv);
        // Null or empty values become empty strings so that a recycled holder is fully
        // overwritten.
        holder.newsTitleTv.setText(TextUtils.isEmpty(info.getTitle()) ? "" : info.getTitle());
        holder.newsDepartTv.setText(TextUtils.isEmpty(info.getAdduser()) ? "" : info.getAdduser());
        // The time text is formatted as month-day hour:minute, and it is left blank when no add
        // time exists.
        holder.newsTimeTv.setText(TextUtils.isEmpty(info.getAddtime()) ? "" : TimeUtils.getTimeForStr(info.getAddtime(),"MM-dd HH:mm"));

        // Rows bound before a listener is set keep no click handler until they are bound again.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                // This is evaluated at click time, so the index follows any shift made after
                // binding. It is RecyclerView.NO_POSITION if the holder has been unbound.
                final int holderPosition = holder.getBindingAdapterPosition();
                mOnItemClickListener.onItemClick(holderPosition,v);
            });
        }
    }

    @Override
    public int getItemCount() {
        return infoList == null ? 0 : infoList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView newsIv;
        TextView newsTitleTv;
        TextView newsDepartTv;
        TextView newsTimeTv;

        public ViewHolder(View itemView) {
            super(itemView);
            newsIv = itemView.findViewById(R.id.item_news_iv);
            newsTitleTv = itemView.findViewById(R.id.item_news_title_tv);
            newsDepartTv = itemView.findViewById(R.id.item_news_depart_tv);
            newsTimeTv = itemView.findViewById(R.id.item_news_time_tv);
        }
    }

    protected OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setInfoList(List<NewsInfo> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }
}
