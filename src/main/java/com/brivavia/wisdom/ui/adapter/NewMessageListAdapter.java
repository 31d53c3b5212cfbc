/*
 * Shows a ranked list of news titles in a RecyclerView. The caller supplies NewsInfo rows through
 * setInfoList or addInfoList, and each call redraws the whole list. onBindViewHolder styles each
 * row by its position and then writes the title. The first row gets an image marker instead of a
 * number, the next three get red numbers and all later rows get orange ones. A click passes the
 * item and its position to the listener, but only on rows bound after the listener was set.
 */
package com.brivavia.wisdom.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.NewsInfo;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

/**
 * 新闻列表适配
 */
public class NewMessageListAdapter extends RecyclerView.Adapter<NewMessageListAdapter.ViewHolder> {
    private final LayoutInflater inflater;

    /**
     * Stays null until the first set or add call. getItemCount reports zero rows for null, so
     * onBindViewHolder is not called before data arrives.
     */
    private List<NewsInfo> infoList;
    //是否显示 科室
    private boolean isShowDepart = true;

    private final Context context;

    public NewMessageListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @NonNull
    @Override
    public NewMessageListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NewMessageListAdapter.ViewHolder(inflater.inflate(R.layout.recycler_item_new_message, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NewMessageListAdapter.ViewHolder holder, int position) {
        final NewsInfo info = infoList.get(position);

        // Each branch sets all three views because holders are recycled, and a view left unset
        // would keep the look of the row it showed before. For example, position 0 shows ivTitle
        // and ivImageEnd, position 2 a red "2" and position 5 an orange "5".
        if (position == 0) {
            holder.ivTitle.setVisibility(View.VISIBLE);
            holder.tvNumber.setVisibility(View.GONE);
            holder.ivImageEnd.setVisibility(View.VISIBLE);
        } else {
            if (position <= 3) {
                holder.ivTitle.setVisibility(View.GONE);
                holder.tvNumber.setVisibility(View.VISIBLE);
                holder.tvNumber.setTextColor(ColorUtils.getColor(R.color.item_red));
                holder.ivImageEnd.setVisibility(View.GONE);
            } else {
                holder.ivTitle.setVisibility(View.GONE);
                holder.tvNumber.setVisibility(View.VISIBLE);
                holder.tvNumber.setTextColor(ColorUtils.getColor(R.color.item_orange));
                holder.ivImageEnd.setVisibility(View.GONE);
            }
        }
        // The number shown is the adapter position itself, so the first numbered row reads 1. At
        // position 0 the text is set but stays hidden.
        holder.tvNumber.setText(String.valueOf(position));
        holder.tvContent.setText(info.getTitle());

        if (mOnItemClickListener != null) {
            // The lambda keeps the item and position from bind time and does not look them up
            // again when the row is clicked.
            holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(v, info, position));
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
     * With no list yet, the passed list itself becomes the data, so later adds append into that
     * same caller-owned object. Otherwise the items are appended to the current list, and the
     * whole list is redrawn either way.
     */
    public void addInfoList(List<NewsInfo> infos) {
        if (infoList == null) {
            infoList = infos;
        } else {
            infoList.addAll(infos);
        }
        notifyDataSetChanged();
    }

    public void setIsShowDepart(boolean isShowDepart){
        this.isShowDepart=isShowDepart;
    }

    /**
     * Reports true both before any data is set and after an empty list is set.
     */
    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(infoList);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivTitle;
        TextView tvNumber;
        TextView tvContent;
        ImageView ivImageEnd;

        public ViewHolder(View itemView) {
            super(itemView);
            ivTitle = itemView.findViewById(R.id.ivTitle);
            tvNumber = itemView.findViewById(R.id.tvNumber);
            tvContent = itemView.findViewById(R.id.tvContent);
            ivImageEnd = itemView.findViewById(R.id.ivImageEnd);
        }
    }

    protected RecyclerViewHolder.OnItemClickListener<NewsInfo> mOnItemClickListener;

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<NewsInfo> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
