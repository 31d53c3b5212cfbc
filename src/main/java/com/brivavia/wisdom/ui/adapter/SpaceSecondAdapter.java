/*
 * Lists second-level space-service entries from AppSecondInfo records, each with a Glide-loaded
 * icon and a title, and passes row clicks to an optional listener. A count set through
 * setActiveNumber is drawn as a badge only on the entry whose id equals ACTIVE_ITEM_ID. Both
 * setters redraw every row, so they can be called in either order.
 */
package com.brivavia.wisdom.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.AppSecondInfo;
import com.brivavia.wisdom.utils.OnItemClickListener;

import java.util.List;

/**
 * 空间服务二级入口（场地预约、阅读推广、活动、座位预约）。“活动”一项（id 103）显示进行中的活动数。
 */
public class SpaceSecondAdapter extends RecyclerView.Adapter<SpaceSecondAdapter.ViewHolder> {

    /**
     * Compared with String.equals, so the id must match this text exactly.
     */
    private static final String ACTIVE_ITEM_ID = "103";

    private final LayoutInflater inflater;
    private final Context context;
    /**
     * The caller's list is not copied; a null list shows no rows.
     */
    private List<AppSecondInfo> infoList;
    private OnItemClickListener<AppSecondInfo> mOnItemClickListener;
    /**
     * Starts at 0 so the badge stays hidden until a count is set.
     */
    private int activeNumber = 0;

    public SpaceSecondAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setInfoList(List<AppSecondInfo> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * @param activeNumber 进行中的活动数，0时不显示角标
     */
    public void setActiveNumber(int activeNumber) {
        this.activeNumber = activeNumber;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<AppSecondInfo> listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return infoList == null ? 0 : infoList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_second_app, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AppSecondInfo info = infoList.get(position);
        holder.appTitleTv.setText(info.getTitle());
        // Glide is bound to the adapter's context, not the row's view; the placeholder shows until
        // the link loads.
        Glide.with(context)
                .load(info.getLink())
                .placeholder(R.mipmap.ic_placeholder_4)
                .into(holder.appIv);
        // With id "103" and activeNumber 5, the badge shows 5. With the same id and a count of 0,
        // or with any other id, the badge is hidden, which also clears it from a recycled row.
        if (ACTIVE_ITEM_ID.equals(info.getId()) && activeNumber > 0) {
            holder.tvUnread.setVisibility(View.VISIBLE);
            holder.tvUnread.setText(String.valueOf(activeNumber));
        } else {
            holder.tvUnread.setVisibility(View.GONE);
        }
        // The position is read at click time, so it stays current even if the row has moved since
        // it was bound.
        holder.appRl.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, info, holder.getBindingAdapterPosition());
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout appRl;
        ImageView appIv;
        TextView appTitleTv;
        TextView tvUnread;

        public ViewHolder(View itemView) {
            super(itemView);
            appRl = itemView.findViewById(R.id.item_app_rl);
            appIv = itemView.findViewById(R.id.item_app_iv);
            appTitleTv = itemView.findViewById(R.id.tvTitle);
            tvUnread = itemView.findViewById(R.id.item_unread);
        }
    }
}
