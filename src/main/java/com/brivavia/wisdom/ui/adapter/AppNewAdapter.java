/*
 * Shows app entries as rows with an icon, a title and an unread badge, and decides on a tap how
 * each entry opens. Both the icon and the tap action come from the entry's openway value. "origin"
 * starts a screen through StartActUtils by id. "h5" opens the H5 URL in BrowserActivity. "api"
 * opens one sub-entry in the browser or the whole list in SecondActivity. "other" shows a fixed
 * more icon and sets OldMainActivity's index.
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

@SuppressWarnings("unused")
public class AppNewAdapter extends RecyclerView.Adapter<AppNewAdapter.ViewHolder> {

    /**
     * Null until setInfoList is called, which getItemCount reports as zero rows.
     */
    private List<AppInfo> infoList;
    private LayoutInflater inflater;
    protected OnItemClickListener mItemClickListener;
    private Context context;

    public AppNewAdapter(Context context) {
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
    public AppNewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_new_app, parent, false));
    }

    @Override
    public void onBindViewHolder(final AppNewAdapter.ViewHolder holder, int position) {
        final AppInfo info = infoList.get(position);
        holder.appTitleTv.setText(info.getTitle());
        // "other" gets the fixed more icon. Any other non-empty openway loads icon3 as a drawable
        // resource id when it is positive, and a person icon otherwise. Both of those loads show
        // the placeholder while loading and on error, and skip the disk cache.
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
            // Clearing cancels any load still pending for this recycled view, so it cannot
            // overwrite the placeholder set next.
            Glide.with(context).clear(holder.appIv);
            holder.appIv.setImageResource(R.mipmap.ic_new_placeholder_2);
        }
        // A count that EmptyUtil reports as null or empty, or a zero count, hides the badge; a
        // count of 5 shows "5".
        if (EmptyUtil.isNullOrEmpty(info.getMsgTotal()) || info.getMsgTotal() == 0) {
            holder.itemUnread.setVisibility(View.GONE);
        }else {
            holder.itemUnread.setVisibility(View.VISIBLE);
            holder.itemUnread.setText(String.valueOf(info.getMsgTotal()));
        }
        holder.itemView.setOnClickListener(v -> {
            String openway = TextUtils.isEmpty(info.getOpenway()) ? "" : info.getOpenway();
            // A null openway counts as empty; unrecognised values are ignored.
            switch (openway) {
                //原生
                case "origin":
                    StartActUtils.startActivityUtil(context, info.getId());
                    break;
                //h5
                case "h5":
                    // The URL goes in as intent data and the title as an extra. The explicit class
                    // sends the view action to BrowserActivity rather than to another app.
                    context.startActivity(new Intent(
                            Intent.ACTION_VIEW, Uri.parse(info.getH5Url()),
                            context, BrowserActivity.class
                    ).putExtra("title", info.getTitle()));
                    break;
                //二级页面
                case "api":
                    // With exactly one sub-entry, the second-level page is skipped and that
                    // entry's URL opens directly, with the parent id added. Any exception here is
                    // only printed, so the tap then does nothing.
                    if (info.getApiData().size() == 1) {
                        try {
                            String appUrl = info.getApiData().get(0).getAppUrl();
                            String title = info.getApiData().get(0).getTitle();
                            context.startActivity(new Intent(
                                    Intent.ACTION_VIEW, Uri.parse(appUrl),
                                    context, BrowserActivity.class
                            ).putExtra("title", title).putExtra("id", info.getId()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Zero or several sub-entries go to SecondActivity as a Serializable
                        // extra, so the list object itself must be Serializable at runtime.
                        context.startActivity(new Intent(context, SecondActivity.class)
                                .putExtra("list", (Serializable) info.getApiData())
                                .putExtra("title", info.getTitle()));
                    }
                    break;
                case "other":
                    // Only sets OldMainActivity's static index to 1; no screen is started here.
                    KLog.d("------------->");
                    OldMainActivity.setIndex(1);
                    break;
                default:
                    break;
            }
        });
    }


    /**
     * Looks up the row's views once per inflated layout, so binding reuses them.
     */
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
