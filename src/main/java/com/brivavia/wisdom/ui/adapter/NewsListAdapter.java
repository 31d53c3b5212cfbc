/*
 * Lists news items as text-only rows of title, adduser text and add time. setInfoList swaps in the
 * data and redraws everything. setIsShowDepart switches the adduser text on or off for every row,
 * and onBindViewHolder applies that flag as it binds. A click sends the row's current position and
 * view to the listener.
 */
package com.brivavia.wisdom.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.NewsInfo;
import com.brivavia.wisdom.ui.inf.OnItemClickListener;
import com.brivavia.wisdom.utils.TimeUtils;

import java.util.List;

public class NewsListAdapter extends RecyclerView.Adapter<NewsListAdapter.ViewHolder> {
    private final LayoutInflater inflater;

    /**
     * Null until setInfoList runs. getItemCount turns null into zero rows.
     */
    private List<NewsInfo> infoList;
    //是否显示 科室
    private boolean isShowDepart = true;

    private final Context context;

    public NewsListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @NonNull
    @Override
    public NewsListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NewsListAdapter.ViewHolder(inflater.inflate(R.layout.item_news_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NewsListAdapter.ViewHolder holder, int position) {
        final NewsInfo info = infoList.get(position);
        holder.newsTitleTv.setText(TextUtils.isEmpty(info.getTitle()) ? "" : info.getTitle());
        // Both branches set the visibility because holders are recycled, and a row hidden earlier
        // must be shown again when the flag is true.
        if (isShowDepart) {
            holder.newsDepartTv.setVisibility(View.VISIBLE);
        } else {
            holder.newsDepartTv.setVisibility(View.GONE);
        }
        // The text is filled in even while hidden, so turning the flag back on needs no extra
        // data.
        holder.newsDepartTv.setText(TextUtils.isEmpty(info.getAdduser()) ? "" : info.getAdduser());
        // The add time is shown as month-day hour:minute, or as an empty string when missing.
        holder.newsTimeTv.setText(TextUtils.isEmpty(info.getAddtime()) ? "" : TimeUtils.getTimeForStr(info.getAddtime(), "MM-dd HH:mm"));

        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                // The position is taken at click time, so it matches the row's current place and
                // is NO_POSITION if the holder is detached.
                final int holderPosition = holder.getBindingAdapterPosition();
                mOnItemClickListener.onItemClick(holderPosition,v);
            });
        }
    }

    @Override
    public int getItemCount() {
        return infoList == null ? 0 : infoList.size();
    }

    public void setInfoList(List<NewsInfo> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * Does not trigger a refresh, so the new value only reaches rows bound afterwards. Call it
     * before setInfoList, or refresh the list after it.
     */
    public void setIsShowDepart(boolean isShowDepart){
        this.isShowDepart=isShowDepart;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView newsTitleTv;
        TextView newsDepartTv;
        TextView newsTimeTv;

        public ViewHolder(View itemView) {
            super(itemView);
            newsTitleTv = itemView.findViewById(R.id.item_news_title_tv);
            newsDepartTv = itemView.findViewById(R.id.item_news_depart_tv);
            newsTimeTv = itemView.findViewById(R.id.item_news_time_tv);
        }
    }

    protected OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
