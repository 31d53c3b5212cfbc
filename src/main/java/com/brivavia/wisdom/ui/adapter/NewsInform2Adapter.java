/*
 * Binds NewsInfo rows into item_news_information2 cards showing a cover picture, title, adduser
 * text and add time. setInfoList replaces the data and redraws every row. Glide loads each picture
 * with a placeholder that also stands in on load failure, and it skips the disk cache, so images
 * are fetched again after eviction from memory. A click hands the row's current position and the
 * clicked view to the listener.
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

public class NewsInform2Adapter extends RecyclerView.Adapter<NewsInform2Adapter.ViewHolder> {
    private final LayoutInflater inflater;

    private List<NewsInfo> infoList;
    private final Context context;

    public NewsInform2Adapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_news_information2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Only runs for positions below getItemCount, which is zero while infoList is null.
        final NewsInfo info = infoList.get(position);
        Glide.with(context).load(info.getAtcPic())
                .placeholder(R.mipmap.ic_placeholder_1).error(R.mipmap.ic_placeholder_1)
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.newsIv);
        // An empty or null field shows as an empty string, so text from a recycled row never
        // remains on screen.
        holder.newsTitleTv.setText(TextUtils.isEmpty(info.getTitle()) ? "" : info.getTitle());
        holder.newsDepartTv.setText(TextUtils.isEmpty(info.getAdduser()) ? "" : info.getAdduser());
        // The time is converted only when present and is shown as month-day hour:minute.
        holder.newsTimeTv.setText(TextUtils.isEmpty(info.getAddtime()) ? "" : TimeUtils.getTimeForStr(info.getAddtime(),"MM-dd HH:mm"));

        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                // The position is read when the click happens, not when the row is bound, so rows
                // that moved after binding still report their current index. A holder that is no
                // longer bound yields RecyclerView.NO_POSITION.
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

    /**
     * Keeps the given list without copying and redraws every row.
     */
    public void setInfoList(List<NewsInfo> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }
}
