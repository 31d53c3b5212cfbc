package com.brivavia.wisdom.ui.adapter;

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
import com.brivavia.wisdom.OldMainActivity;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.AppInfo;
import com.brivavia.wisdom.ui.activity.basicFunction.browser.BrowserActivity;
import com.brivavia.wisdom.ui.activity.second.SecondActivity;
import com.brivavia.wisdom.ui.adapter.interfaces.OnItemClickListener;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.StartActUtils;
import com.socks.library.KLog;

import java.io.Serializable;
import java.util.List;

/**
 * App tiles whose tap action depends on openway: "origin", "h5", "api" or "other".
 */
@SuppressWarnings("unused")
public class AppAdapter extends RecyclerView.Adapter<AppAdapter.ViewHolder> {

    private List<AppInfo> infoList;
    private LayoutInflater inflater;
    protected OnItemClickListener mItemClickListener;
    private Context context;

    public AppAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return infoList == null ? 0 : infoList.size();
    }

    public void setInfoList(List<AppInfo> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }


    @Override
    public AppAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_app, parent, false));
    }

    @Override
    public void onBindViewHolder(final AppAdapter.ViewHolder holder, int position) {
        final AppInfo info = infoList.get(position);
        holder.appTitleTv.setText(info.getTitle());
        // With a null or empty openway the tile shows the placeholder.
        if (!TextUtils.isEmpty(info.getOpenway())) {
            // "other" is the more tile and always shows the local ic_more drawable.
            if (info.getOpenway().equals("other")) {
                Glide.with(context)
                        .load(R.drawable.ic_more)
                        .into(holder.appIv);
            } else {
                // With DiskCacheStrategy.NONE, icon2 is fetched again on every load instead of
                // being read from a disk copy. The placeholder covers both loading and failure.
                Glide.with(context)
                        .load(info.getIcon2())
                        .placeholder(R.mipmap.ic_new_placeholder_2)
                        .error(R.mipmap.ic_new_placeholder_2)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(holder.appIv);
            }

        } else {
            Glide.with(context).clear(holder.appIv);
            holder.appIv.setImageResource(R.mipmap.ic_new_placeholder_2);
        }
        // The null check runs first so the == 0 comparison only sees a present count; null and
        // zero both hide the badge.
        if (EmptyUtil.isNullOrEmpty(info.getMsgTotal()) || info.getMsgTotal() == 0) {
            holder.itemUnread.setVisibility(View.GONE);
        }else {
            holder.itemUnread.setVisibility(View.VISIBLE);
            holder.itemUnread.setText(String.valueOf(info.getMsgTotal()));
        }
        holder.itemView.setOnClickListener(v -> {
            String openway = TextUtils.isEmpty(info.getOpenway()) ? "" : info.getOpenway();
            // A null openway counts as empty; an unknown value falls through to default and does
            // nothing.
            switch (openway) {
                //原生
                case "origin":
                    StartActUtils.startActivityUtil(context, info.getId());
                    break;
                //h5
                case "h5":
                    context.startActivity(new Intent(
                            Intent.ACTION_VIEW, Uri.parse(info.getH5Url()),
                            context, BrowserActivity.class
                    ).putExtra("title", info.getTitle()));
                    break;
                //二级页面
                case "api":
                    // Exactly one sub-entry opens its URL directly in the browser, with the parent
                    // id added. Zero or several entries open SecondActivity with the whole list
                    // instead.
                    if (info.getApiData().size() == 1) {
                        try {
                            String appUrl = info.getApiData().get(0).getAppUrl();
                            String title = info.getApiData().get(0).getTitle();
                            context.startActivity(new Intent(
                                    Intent.ACTION_VIEW, Uri.parse(appUrl),
                                    context, BrowserActivity.class
                            ).putExtra("title", title).putExtra("id", info.getId()));
                        } catch (Exception e) {
                            // A failure here is only printed, and the tap has no visible effect.
                            e.printStackTrace();
                        }
                    } else {
                        // The cast needs the runtime list to implement Serializable, otherwise it
                        // throws ClassCastException.
                        context.startActivity(new Intent(context, SecondActivity.class)
                                .putExtra("list", (Serializable) info.getApiData())
                                .putExtra("title", info.getTitle()));
                    }
                    break;
                case "other":
                    KLog.d("------------->");
                    // Switches the main screen to index 1 instead of starting an activity.
                    OldMainActivity.setIndex(1);
                    break;
                default:
                    break;
            }

        });
    }

    /**
     * Returns true only when the list is non-null and non-empty.
     */
    public boolean setIsUploadFavor() {
        if (EmptyUtil.isNullOrEmpty(infoList)) {
            return false;
        }
        return true;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout appRl;
        ImageView appIv;
        TextView appTitleTv;
        TextView itemUnread;

        public ViewHolder(View itemView) {
            super(itemView);
            appRl = itemView.findViewById(R.id.item_app_rl);
            appIv = itemView.findViewById(R.id.item_app_iv);
            appTitleTv = itemView.findViewById(R.id.item_app_title_tv);
            itemUnread = itemView.findViewById(R.id.item_unread);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }
}
