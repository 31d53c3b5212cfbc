/*
 * Shows AppInfo entries as cards, each with its title, an icon picked by its open way, and a
 * background that cycles through three drawables by position. setInfoList supplies the list and
 * redraws every card; until then the adapter is empty. A tap reads the open way and does one of
 * four things: starts a native screen by id, opens a web page in BrowserActivity, opens one API
 * entry directly or lists several in SecondActivity, or switches the main screen's index.
 */
package com.brivavia.wisdom.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.brivavia.wisdom.utils.StartActUtils;
import com.socks.library.KLog;

import java.io.Serializable;
import java.util.List;

/**
 * 功能列表 归属应用 Adapter
 */
public class CardAppAdapter extends RecyclerView.Adapter<CardAppAdapter.ViewHolder> {

    private final LayoutInflater inflater;
    private final Context context;
    /**
     * Held by reference from setInfoList and null until then, which getItemCount reports as zero
     * rows.
     */
    private List<AppInfo> infoList;
    protected OnItemClickListener mItemClickListener;

    /**
     * The same context inflates rows, drives Glide and starts every activity launched from a tap.
     */
    public CardAppAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getItemCount() {
        if (infoList == null)
            return 0;
        else
            return infoList.size();
    }

    @Override
    public CardAppAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardAppAdapter.ViewHolder(inflater.inflate(R.layout.item_card_app, parent, false));
    }

    @Override
    public void onBindViewHolder(CardAppAdapter.ViewHolder holder, int position) {
        final AppInfo info = infoList.get(position);
        holder.appTitleTv.setText(info.getTitle());
        // Icons load only when an open way is set, else the placeholder shows. "other" rows show
        // the fixed more icon instead of a remote one.
        if (!TextUtils.isEmpty(info.getOpenway())) {

            if (info.getOpenway().equals("other")) {
                Glide.with(context).load(R.drawable.ic_more).into(holder.appIv);
            } else {
                // With DiskCacheStrategy.NONE the icon is not written to disk, so rebinding after
                // it leaves memory fetches it again.
                Glide.with(context)
                        .load(info.getIcon3())
                        .placeholder(R.mipmap.ic_new_placeholder_2)
                        .error(R.mipmap.ic_new_placeholder_2)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(holder.appIv);
            }
        } else {
            // Clearing first cancels any Glide load still pending for this recycled view, so an
            // older icon cannot land over the placeholder afterwards.
            Glide.with(context).clear(holder.appIv);
            holder.appIv.setImageResource(R.mipmap.ic_new_placeholder_2);
        }

        // Backgrounds follow the position, not the item: positions 0, 3, 6 get background1,
        // positions 1, 4, 7 get background2, and positions 2, 5, 8 get background3. For example,
        // position 7 gives 7 % 3 = 1.
        int temp = position % 3;
        if (temp == 0) {
            holder.llBackground.setBackgroundResource(R.drawable.ic_app_background1);
        } else if (temp == 1) {
            holder.llBackground.setBackgroundResource(R.drawable.ic_app_background2);
        } else {
            holder.llBackground.setBackgroundResource(R.drawable.ic_app_background3);
        }

        // 设置item的点击事件
        holder.itemView.setOnClickListener(view -> {

            // The open way is read when the card is tapped, not at bind time; values matching no
            // case, including an empty string, do nothing.
            switch (info.getOpenway()) {
                // 本地 原生应用
                case "origin":
                    StartActUtils.startActivityUtil(context, info.getId());
                    break;
                // The H5 address travels as the intent data, and the card title travels as the
                // browser's title extra.
                case "h5":
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getH5Url()), context, BrowserActivity.class)
                            .putExtra("title", info.getTitle()));
                    break;
                case "api":
                    // Exactly one API entry opens straight in the browser with that entry's URL
                    // and title; zero or several entries open SecondActivity with the whole list.
                    if (info.getApiData().size() == 1) {

                        String mUrl = "";
                        String mTitle = "";
                        // Any exception from reading the entry or starting the browser is only
                        // printed, so the tap then has no visible effect.
                        try {
                            mUrl = info.getApiData().get(0).getAppUrl();
                            mTitle = info.getApiData().get(0).getTitle();
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mUrl), context, BrowserActivity.class)
                                    .putExtra("title", mTitle));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        // The cast to Serializable succeeds only when the runtime list type
                        // implements it, as ArrayList does.
                        context.startActivity(new Intent(context, SecondActivity.class)
                                .putExtra("list", (Serializable) info.getApiData())
                                .putExtra("title", info.getTitle()));
                    }
                    break;
                case "other":
                    KLog.d("------------->");
                    // Sets index 1 through OldMainActivity's static setter; no new screen is
                    // started here.
                    OldMainActivity.setIndex(1);
                    break;
                default:
                    break;
            }

        });

    }


    /**
     * Stores the caller's list itself and redraws all rows, so later edits to that list show only
     * after another notify.
     */
    public void setInfoList(List<AppInfo> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }


    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Views are looked up once per inflated row and reused each time the holder is rebound.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout appRl;
        ImageView appIv;
        TextView appTitleTv;
        LinearLayout llBackground;

        public ViewHolder(View itemView) {
            super(itemView);
            appRl = itemView.findViewById(R.id.item_app_rl);
            appIv = itemView.findViewById(R.id.item_app_iv);
            appTitleTv = itemView.findViewById(R.id.item_app_title_tv);
            llBackground = itemView.findViewById(R.id.llBackground);
        }

    }
}
