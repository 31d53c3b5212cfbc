package com.brivavia.wisdom.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.AppSecondInfo;
import com.brivavia.wisdom.ui.activity.basicFunction.browser.BrowserActivity;
import com.brivavia.wisdom.utils.CustomBitmapTransformation;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.OnItemClickListener;
import com.socks.library.KLog;

import java.util.List;

/**
 * Second-level app entries. A listener set through setOnItemClickListener replaces the default
 * browser launch.
 */
@SuppressWarnings("unused")
public class AppSecondAdapter extends RecyclerView.Adapter<AppSecondAdapter.ViewHolder> {

    private List<AppSecondInfo> infoList;
    private OnItemClickListener<AppSecondInfo> mOnItemClickListener;
    private boolean isShowUnread = false;

    private LayoutInflater inflater;
    private Context context;

    public AppSecondAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return infoList == null ? 0 : infoList.size();
    }

    public void setInfoList(List<AppSecondInfo> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }


    @Override
    public AppSecondAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_second_app, parent, false));
    }

    @Override
    public void onBindViewHolder(final AppSecondAdapter.ViewHolder holder, int position) {
        final AppSecondInfo info = infoList.get(position);
        holder.appTitleTv.setText(info.getTitle());
        // While enabled, the badge shows msgNum even when it is zero.
        if (isShowUnread) {
            holder.tvUnread.setVisibility(View.VISIBLE);
            holder.tvUnread.setText(String.valueOf(info.getMsgNum()));
        } else {
            holder.tvUnread.setVisibility(View.GONE);
        }
        // The decision uses localImageUrl, but the image loaded in the else branch is getLink().
        if (EmptyUtil.isNullOrEmpty(info.getLocalImageUrl())) {
            Glide.with(context)
                    .load(R.mipmap.ic_placeholder_4)
                    .into(holder.appIv);
        } else {
            // Transformations apply in order: the image is center-cropped first, then passed to
            // CustomBitmapTransformation(0.5f). skipMemoryCache forces a reload on every bind.
            Glide.with(context)
                    .load(info.getLink())
                    .placeholder(R.mipmap.ic_placeholder_4)
                    .skipMemoryCache(true)
                    .transform(new CenterCrop(), new CustomBitmapTransformation(0.5f))
                    .into(holder.appIv);
        }
        // Only appRl is clickable, not the whole item view.
        holder.appRl.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, info, position);
            } else {
                KLog.d(info.getAppUrl());
                context.startActivity(new Intent(
                        Intent.ACTION_VIEW, Uri.parse(info.getAppUrl()),
                        context, BrowserActivity.class
                ).putExtra("title", info.getTitle()));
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

    public void setOnItemClickListener(OnItemClickListener<AppSecondInfo> listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Rebinds every row so all badges show or hide together.
     */
    public void setShowUnread(boolean showUnread) {
        isShowUnread = showUnread;
        notifyDataSetChanged();
    }
}
