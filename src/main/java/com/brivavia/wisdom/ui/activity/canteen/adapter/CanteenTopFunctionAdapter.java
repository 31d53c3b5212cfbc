package com.brivavia.wisdom.ui.activity.canteen.adapter;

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

/**
 * APP列表适配器
 */

public class CanteenTopFunctionAdapter extends RecyclerView.Adapter<CanteenTopFunctionAdapter.ViewHolder> {

    private LayoutInflater inflater;
    protected RecyclerViewHolder.OnItemClickListener<AppInfo> mItemClickListener;
    private List<AppInfo> infoList;
    private Context context;

    public CanteenTopFunctionAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_new_app, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AppInfo data = infoList.get(position);
        holder.appTitleTv.setText(data.getTitle());
        // With an empty openway the placeholder is shown.
        if (!TextUtils.isEmpty(data.getOpenway())) {
            if (data.getOpenway().equals("other")) {
                // When openway is "other", the more icon is always shown, whatever icon3 holds.
                Glide.with(context).load(R.drawable.ic_more).into(holder.appIv);
            } else {
                // A positive icon3 is loaded as the image, and zero or less falls back to
                // ic_temp_person. Disk caching is turned off in both cases.
                if (data.getIcon3() > 0) {
                    Glide.with(context)
                            .load(data.getIcon3())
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
            Glide.with(context).clear(holder.appIv);
            holder.appIv.setImageResource(R.mipmap.ic_new_placeholder_2);
        }
        // The badge shows only for a non-null, non-zero total. Otherwise it is hidden, so a reused
        // row drops an old count.
        if (!EmptyUtil.isNullOrEmpty(data.getMsgTotal()) && data.getMsgTotal() != 0) {
            holder.itemUnread.setVisibility(View.VISIBLE);
            holder.itemUnread.setText(String.valueOf(data.getMsgTotal()));
        } else {
            holder.itemUnread.setVisibility(View.GONE);
        }

        // Clicks dispatch on openway. "h5" opens h5Url in BrowserActivity and passes the title as
        // an extra.
        holder.itemView.setOnClickListener(v -> {
            switch (data.getOpenway()) {
                case "h5":
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.getH5Url()), context, BrowserActivity.class).putExtra("title", data.getTitle()));
                    break;
                case "api":
                    // A single api entry opens its URL straight in the browser. Zero or several
                    // entries open SecondActivity with the whole list and the app title.
                    if (data.getApiData().size() == 1) {
                        // If reading the first entry fails, the error is logged and nothing opens.
                        try {
                            String url = data.getApiData().get(0).getAppUrl();
                            String title = data.getApiData().get(0).getTitle();
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url), context, BrowserActivity.class).putExtra("title", title));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        context.startActivity(new Intent(context, SecondActivity.class).putExtra("list", (Serializable) data.getApiData()).putExtra("title", data.getTitle()));
                    }
                    break;
                case "origin":
                    StartActUtils.startActivityUtil(context, data.getId());
                    break;
                case "other":
                    MainActivity.setIndex(1);
                    break;
                // "local" and any openway not listed above go to the item click listener, but only
                // if one is set.
                case "local":
                default:
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(v,data,position);
                    }
                    break;
            }
        });
    }

    @Override
    public int getItemCount() {
        return infoList == null ? 0 : infoList.size();
    }

    public void setInfoList(List<AppInfo> list) {
        this.infoList = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<AppInfo> itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }


    /* 自定义布局中的内容 */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout appRl;
        ImageView appIv;
        TextView appTitleTv;
        TextView itemUnread;

        public ViewHolder(View itemView) {
            super(itemView);
            // appRl is looked up but not read anywhere in the binding above.
            appRl = (RelativeLayout) itemView.findViewById(R.id.item_app_rl);
            appIv = (ImageView) itemView.findViewById(R.id.item_app_iv);
            appTitleTv = (TextView) itemView.findViewById(R.id.item_app_title_tv);
            itemUnread = itemView.findViewById(R.id.item_unread);
        }

    }
}
