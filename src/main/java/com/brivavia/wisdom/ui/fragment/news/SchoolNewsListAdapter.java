/*
 * Renders SchoolNewsModel items as rows showing title, author and a formatted date, with an
 * optional click listener. setInfoList replaces the data and addInfoList appends to it; both
 * refresh the whole list. getItemCount returns 0 while no list has been set.
 */
package com.brivavia.wisdom.ui.fragment.news;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.SchoolNewsModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.TimeUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class SchoolNewsListAdapter extends RecyclerView.Adapter<SchoolNewsListAdapter.ViewHolder> {

    private final Context context;
    private List<SchoolNewsModel> infoList;
    private boolean isShowDepart = true;

    private final LayoutInflater inflater;

    protected RecyclerViewHolder.OnItemClickListener<SchoolNewsModel> mOnItemClickListener;

    public SchoolNewsListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_news_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SchoolNewsModel info = infoList.get(position);
        // A null or empty title shows as empty text rather than "null".
        holder.newsTitleTv.setText(TextUtils.isEmpty(info.getTitle()) ? "" : info.getTitle());
        // Visibility is set in both branches because holders are recycled, and a hidden field must
        // be shown again when its holder is reused.
        if (isShowDepart) {
            holder.newsDepartTv.setVisibility(View.VISIBLE);
        } else {
            holder.newsDepartTv.setVisibility(View.GONE);
        }
        holder.newsDepartTv.setText(TextUtils.isEmpty(info.getAuthor()) ? "" : info.getAuthor());
        // TimeUtils formats the date as month-day hour:minute; an empty date shows as empty text.
        holder.newsTimeTv.setText(TextUtils.isEmpty(info.getDate()) ? "" : TimeUtils.getTime2String(info.getDate(), "MM-dd HH:mm"));
        // The listener is attached at bind time, so rows bound before setOnItemClickListener is
        // called get no click handler from this call.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(v, info, position));
        }
    }

    @Override
    public int getItemCount() {
        return infoList == null ? 0 : infoList.size();
    }

    /**
     * 数据为空检测
     */
    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(infoList);
    }

    public void setInfoList(List<SchoolNewsModel> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * 添加数据
     */
    public void addInfoList(List<SchoolNewsModel> infoList) {
        if (this.infoList != null) {
            // Appends into the list object passed in earlier, so the caller's list grows as well.
            this.infoList.addAll(infoList);
        } else {
            this.infoList = infoList;
        }
        notifyDataSetChanged();
    }

    public void setIsShowDepart(boolean choice){
        // Takes effect only when rows are next bound, because this method does not call notify.
        isShowDepart = choice;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView newsTitleTv, newsDepartTv, newsTimeTv;

        public ViewHolder(View itemView) {
            super(itemView);
            newsTitleTv = itemView.findViewById(R.id.item_news_title_tv);
            newsDepartTv = itemView.findViewById(R.id.item_news_depart_tv);
            newsTimeTv = itemView.findViewById(R.id.item_news_time_tv);
        }
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<SchoolNewsModel> itemClickListener) {
        this.mOnItemClickListener = itemClickListener;
    }

}
