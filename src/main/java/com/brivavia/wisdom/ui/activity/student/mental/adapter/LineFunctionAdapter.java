/*
 * Renders app entry tiles from AppInfo items and routes a tap according to each item's openway
 * value. Binding sets the title, a person-count subtitle, an optional unread badge and an icon
 * chosen from openway and icon3. On click, "h5" opens the item's URL in BrowserActivity, and
 * "origin" hands the item id to StartActUtils. "other" calls MainActivity.setIndex(1). "api" opens
 * either its single entry's URL or SecondActivity with the whole list. Only "local", or a value
 * matching no case, reaches the item click listener.
 */
package com.brivavia.wisdom.ui.activity.student.mental.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivavia.wisdom.MainActivity;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.AppInfo;
import com.brivavia.wisdom.ui.activity.basicFunction.browser.BrowserActivity;
import com.brivavia.wisdom.ui.activity.second.SecondActivity;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.StartActUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.io.Serializable;
import java.util.List;

public class LineFunctionAdapter extends RecyclerView.Adapter<LineFunctionAdapter.ViewHolder> {
    private List<AppInfo> infoList;
    private LayoutInflater inflater;
    protected RecyclerViewHolder.OnItemClickListener<AppInfo> mItemClickListener;
    private Context context;
    /**
     * Applies to every row at once; setShowUnread rebinds all rows when it changes.
     */
    private boolean isShowUnread = false;

    public LineFunctionAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(inflater.inflate(R.layout.recycler_item_second_app, viewGroup, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        final AppInfo info = infoList.get(i);

        holder.appTitleTv.setText(info.getTitle());

        if (isShowUnread) {
            holder.tvUnread.setVisibility(View.VISIBLE);
            // Whenever badges are on, the badge shows the raw count, zero included.
            holder.tvUnread.setText(String.valueOf(info.getMsgTotal()));
        } else {
            holder.tvUnread.setVisibility(View.GONE);
        }

        // The subtitle is always visible. A positive count shows as that number followed by 人, so
        // 3 gives "3人", while an empty or non-positive count shows "0人". The emptiness check runs
        // first, so the comparison is only reached when the count is not empty.
        if (!EmptyUtil.isNullOrEmpty(info.getMsgTotal()) && info.getMsgTotal() > 0) {
            holder.tvSubtitle.setVisibility(View.VISIBLE);
            holder.tvSubtitle.setText(info.getMsgTotal() + "人");
        } else {
            holder.tvSubtitle.setVisibility(View.VISIBLE);
            holder.tvSubtitle.setText("0人");
        }

        // 显示箭头
        holder.ivEnter.setVisibility(View.VISIBLE);


        // Without an openway no icon is loaded. "other" gets the more icon, and any other openway
        // loads icon3 when it is positive or a default image otherwise, with disk caching turned
        // off.
        if (!TextUtils.isEmpty(info.getOpenway())) {
            if (info.getOpenway().equals("other")) {
                Glide.with(context)
                        .load(R.drawable.ic_more)
                        .into(holder.appIv);
            } else {
                if (info.getIcon3() > 0) {
                    Glide.with(context)
                            .load(info.getIcon3())
                            .placeholder(R.mipmap.ic_new_placeholder_2)
                            .error(R.mipmap.ic_new_placeholder_2)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(holder.appIv);
                } else {
                    Glide.with(context)
                            .load(R.mipmap.ic_temp_person)
                            .placeholder(R.mipmap.ic_new_placeholder_2)
                            .error(R.mipmap.ic_new_placeholder_2)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(holder.appIv);
                }

            }
        } else {
            // Clearing cancels any load still aimed at this recycled view, so a late result for
            // its previous item cannot appear; the drawable is then removed.
            Glide.with(context).clear(holder.appIv);
            holder.appIv.setImageDrawable(null);
        }

        holder.itemView.setOnClickListener(v -> {
            // 解析openway来判断是本地的还是h5的
            switch (info.getOpenway()) {
                // h5
                case "h5":
                    // Opens BrowserActivity explicitly, with the URL as the intent data and the
                    // title as an extra.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getH5Url())
                            , context, BrowserActivity.class)
                            .putExtra("title", info.getTitle()));
                    return;
                // 自带其他app
                case "origin":
                    StartActUtils.startActivityUtil(context, info.getId());
                    return;
                // 其他
                case "other":
                    // Changes MainActivity's index through a static call and starts no activity.
                    MainActivity.setIndex(1);
                    return;
                // 原生App
                case "local":
                    // Leaves the switch so that the click reaches the listener below.
                    break;
                // 二级界面
                case "api":
                    // With exactly one entry, its URL opens directly in the browser. With none or
                    // several, SecondActivity gets the whole list, which must be Serializable or
                    // the cast throws.
                    if (info.getApiData().size() == 1) {
                        try {
                            String url = info.getApiData().get(0).getAppUrl();
                            String title = info.getApiData().get(0).getTitle();
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)
                                    , context, BrowserActivity.class)
                                    .putExtra("title", title));
                        } catch (Exception e) {
                            // A failure while reading the entry or starting the activity is
                            // printed, and the click does nothing else.
                            e.printStackTrace();
                        }
                    } else {
                        context.startActivity(new Intent(context, SecondActivity.class)
                                .putExtra("list", (Serializable) info.getApiData())
                                .putExtra("title", info.getTitle()));
                    }
                    return;
            }

            // Reached only for "local" or for an openway that matches no case.
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, info, i);
            }
        });

    }

    @Override
    public int getItemCount() {
        return infoList == null ? 0 : infoList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout appRl;
        ImageView appIv;
        TextView appTitleTv;
        TextView tvSubtitle;
        TextView tvUnread;
        ImageView ivEnter;

        public ViewHolder(View view) {
            super(view);
            appRl = view.findViewById(R.id.item_app_rl);
            appIv = view.findViewById(R.id.item_app_iv);
            appTitleTv = view.findViewById(R.id.tvTitle);
            tvSubtitle = view.findViewById(R.id.tvSubtitle);
            tvUnread = view.findViewById(R.id.item_unread);
            ivEnter = view.findViewById(R.id.ivEnter);
        }
    }

    /**
     * Replaces the data and rebinds every row; null shows no rows.
     */
    public void setInfoList(List<AppInfo> list) {
        this.infoList = list;
        notifyDataSetChanged();
    }

    public void setShowUnread(boolean isShow) {
        isShowUnread = isShow;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<AppInfo> itemClickListener) {
        mItemClickListener = itemClickListener;
    }

}
