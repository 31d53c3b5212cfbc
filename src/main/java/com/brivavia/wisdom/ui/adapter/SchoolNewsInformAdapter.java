/*
 * Shows SchoolNewsModel items as rows inflated from item_news_information. Each row has a picture
 * loaded by Glide, a title, an author, and a formatted date. setInfoList replaces the data and
 * redraws every row. setOnItemClickListener registers a RecyclerViewHolder.OnItemClickListener,
 * which receives the view, model and position of a tapped row.
 */
package com.brivavia.wisdom.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.SchoolNewsModel;
import com.brivavia.wisdom.utils.TimeUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class SchoolNewsInformAdapter extends RecyclerView.Adapter<SchoolNewsInformAdapter.ViewHolder> {
    /**
     * Read only at bind time, so it must be set before rows are bound. Rows bound while it is null
     * get no click handler until they are bound again.
     */
    protected RecyclerViewHolder.OnItemClickListener<SchoolNewsModel> mOnItemClickListener;
    private final LayoutInflater inflater;
    private final Context context;
    private List<SchoolNewsModel> infoList;

    public SchoolNewsInformAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_news_information, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final SchoolNewsModel model = infoList.get(position);
        // The same placeholder drawable shows while loading and when loading fails.
        // DiskCacheStrategy.NONE keeps these images out of Glide's disk cache.
        Glide.with(context)
                .load(model.getPic())
                .placeholder(R.mipmap.ic_placeholder_1)
                .error(R.mipmap.ic_placeholder_1)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(holder.newsIv);
        holder.newsTitleTv.setText(TextUtils.isEmpty(model.getTitle()) ? "" : model.getTitle());
        holder.newsDepartTv.setText(TextUtils.isEmpty(model.getAuthor()) ? "" : model.getAuthor());
        // The date string is formatted with the pattern MM-dd HH:mm through
        // TimeUtils.getTime2String. An empty or null date shows as blank.
        holder.newsTimeTv.setText(!TextUtils.isEmpty(model.getDate()) ? TimeUtils.getTime2String(model.getDate(), "MM-dd HH:mm") : "");
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(v, model, position));
        }
    }

    @Override
    public int getItemCount() {
        return infoList == null ? 0 : infoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<SchoolNewsModel> listener) {
        this.mOnItemClickListener = listener;
    }


    /**
     * Null is accepted and gives zero rows, because getItemCount guards against it.
     */
    public void setInfoList(List<SchoolNewsModel> list) {
        this.infoList = list;
        notifyDataSetChanged();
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
}
