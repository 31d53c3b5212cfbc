/*
 * Renders service messages as RecyclerView rows. Each row shows an HTML-rendered content, a title,
 * a send time trimmed to minutes, and a fixed details label. An unread mark appears only when the
 * message's viewed flag is "0". Clicks go to the listener given at construction, with the row
 * view, the message and its position. setInfoList swaps in a new list and redraws every row.
 */
package com.brivavia.wisdom.ui.activity.h5.message;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.kotlin.ServiceMessageInfo;
import com.brivavia.wisdom.utils.OnItemClickListener;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

public class ServiceMessageAdapter extends RecyclerView.Adapter<ServiceMessageAdapter.ViewHolder> {

    /**
     * Starts empty, so getItemCount returns 0 until setInfoList is called.
     */
    private List<ServiceMessageInfo> mInfoList = new ArrayList<>();
    private OnItemClickListener<ServiceMessageInfo> mOnItemClickListener;

    /**
     * The listener must be non-null, because every row click calls it directly.
     */
    public ServiceMessageAdapter(OnItemClickListener<ServiceMessageInfo> mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public ServiceMessageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_icon_notice_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ServiceMessageAdapter.ViewHolder holder, int position) {
        ServiceMessageInfo info = mInfoList.get(position);
        // The listener is set on each bind, so a recycled row always reports the message and
        // position from its latest bind.
        holder.itemView.setOnClickListener(v -> {
            mOnItemClickListener.onItemClick(holder.itemView, info, position);
        });

        // Content goes through getEmptyCheck before Html.fromHtml, so markup in the message is
        // rendered as styled text rather than shown literally.
        holder.tvContent.setText(Html.fromHtml(ToolUtils.getEmptyCheck(info.getContent())));
        holder.tvTitle.setText(ToolUtils.getEmptyCheck(info.getTitle()));

        // Parses the send time as "yyyy-MM-dd HH:mm:ss" and re-formats it as "yyyy-MM-dd HH:mm",
        // which drops the seconds.
        holder.tvLeft.setText(TimeUtils.getTime2String(info.getSendTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));
        holder.tvTime.setText("查看详情");

        try {
            // A null or any non-"0" viewed value hides the mark, because "0".equals(null) is
            // false.
            if ("0".equals(info.getViewed())) {
                holder.viewMark.setVisibility(View.VISIBLE);
            } else {
                holder.viewMark.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mInfoList.size();
    }

    public void setInfoList(List<ServiceMessageInfo> infoList) {
        // Stores the caller's list reference as is and then redraws all rows.
        mInfoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * findViewById returns null for any id that is missing from recycler_item_icon_notice_list.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;

        TextView tvSubtitle;

        TextView tvContent;

        TextView tvLeft;

        TextView tvTime;

        View viewMark;

        public ViewHolder(View view) {
            super(view);

            tvTitle = view.findViewById(R.id.tvTitle);

            tvSubtitle = view.findViewById(R.id.tvSubtitle);

            tvContent = view.findViewById(R.id.tvContent);

            tvLeft = view.findViewById(R.id.tvLeft);

            tvTime = view.findViewById(R.id.tvTime);

            viewMark = view.findViewById(R.id.viewMark);
        }
    }
}
