/*
 * Lists AppInfo entries as icon-and-title tiles and turns a tap into navigation chosen by the
 * entry's openway. "api" opens either the browser on the single api entry or SecondActivity with
 * the whole api list. "h5" opens the browser on h5Url, "origin" hands the id to StartActUtils, and
 * "other" only calls OldMainActivity.setIndex(1). Data arrives through setInfoList for a refresh
 * or addInfoList to append, and both redraw every row.
 */
package com.brivavia.wisdom.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivavia.wisdom.OldMainActivity;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.AppInfo;
import com.brivavia.wisdom.ui.activity.basicFunction.browser.BrowserActivity;
import com.brivavia.wisdom.ui.activity.second.SecondActivity;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.StartActUtils;
import com.socks.library.KLog;

import java.io.Serializable;
import java.util.List;

/**
 * 消息的功能列表的适配器
 */
public class MessageFunctionListAdapter extends RecyclerView.Adapter<MessageFunctionListAdapter.ViewHolder> {

    private List<AppInfo> infoList;
    private final LayoutInflater inflater;
    private final Context context;

    //构造方法
    public MessageFunctionListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }


    @NonNull
    @Override
    public MessageFunctionListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.recycler_item_message_function, parent, false);
        return new MessageFunctionListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageFunctionListAdapter.ViewHolder holder, int position) {
        AppInfo data = this.infoList.get(position);
        holder.tvTitle.setText(data.getTitle());

        // icon3 must hold a decimal integer, which Glide loads as a drawable resource id. A null
        // or non-numeric value makes Integer.valueOf throw before loading starts. Nothing is
        // written to Glide's disk cache.
        Glide.with(context)
                .load(Integer.valueOf(data.getIcon3()))
                .placeholder(R.mipmap.ic_new_placeholder_2)
                .error(R.mipmap.ic_new_placeholder_2)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(holder.ivTitle);

        //item的点击事件
        holder.itemView.setOnClickListener(v -> {
            // A string switch throws NullPointerException if openway is null, and an unmatched
            // value makes the tap do nothing.
            switch (data.getOpenway()) {
                case "api":
                    // Exactly one api entry skips the intermediate screen. Zero or several entries
                    // go to SecondActivity, which receives the list as a Serializable extra, so
                    // the list object must implement Serializable for the cast to succeed.
                    if (data.getApiData().size() == 1) {
                        // Failures while building or starting the browser intent are printed, and
                        // the tap then has no effect.
                        try {
                            String url = data.getApiData().get(0).getAppUrl();
                            String title = data.getApiData().get(0).getTitle();
                            // The URL travels as the intent's data while the component is set
                            // explicitly to BrowserActivity, with the title passed as an extra.
                            Intent intentBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(url), context, BrowserActivity.class);
                            intentBrowser.putExtra("title", title);
                            context.startActivity(intentBrowser);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Intent intentSecond = new Intent(context, SecondActivity.class);
                        intentSecond.putExtra("list", (Serializable) data.getApiData());
                        intentSecond.putExtra("title", data.getTitle());
                        context.startActivity(intentSecond);
                    }
                    break;
                case "h5":
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data.getH5Url()), context, BrowserActivity.class);
                    intent.putExtra("title", data.getTitle());
                    context.startActivity(intent);
                    break;
                case "origin":
                    StartActUtils.startActivityUtil(context, data.getId());
                    break;
                case "other":
                    KLog.d("------------->");
                    OldMainActivity.setIndex(1);
                    break;
            }
        });
    }

    @Override
    public int getItemCount() {
        if (this.infoList == null) {
            return 0;
        }
        return this.infoList.size();
    }


    /**
     * 设置数据源   刷新
     *
     * @param infoList 数据源
     */
    public void setInfoList(List<AppInfo> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * 设置数据源   加载更多
     *
     * @param infoList 数据源
     */
    @SuppressLint("NotifyDataSetChanged")
    public void addInfoList(List<AppInfo> infoList) {
        // A null source adopts the given list object. Otherwise the new page is appended in place,
        // which also changes a list the caller passed to setInfoList earlier.
        if (this.infoList == null) {
            this.infoList = infoList;
        } else {
            this.infoList.addAll(infoList);
        }
        notifyDataSetChanged();
    }


    /**
     * 判断适配器 中的 数据源 是否为空
     *
     * @return 是否空
     */
    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(this.infoList);
    }

    // 内部类
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivTitle;
        TextView tvTitle;
        TextView tvUnread;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivTitle = itemView.findViewById(R.id.ivTitle);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvUnread = itemView.findViewById(R.id.tvUnread);
        }
    }
}
