/*
 * Shows app entries (AppInfo) as icon tiles with a title and an unread badge, and routes taps by
 * the entry's openway string. "api" opens BrowserActivity for a single API entry, or
 * SecondActivity with the list when there is not exactly one. "h5" opens the entry's H5 URL in
 * BrowserActivity. "other" calls MainActivity.setIndex(1), and "origin" passes the id to
 * StartActUtils. "local" and any value no case matches fall through to the listener set with
 * setOnItemClickListener. GraduateBaseFunctionListAdapter creates one instance per group row and
 * feeds it that group's items.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.adapter;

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
import com.brivavia.wisdom.bean.info.AppSecondInfo;
import com.brivavia.wisdom.ui.activity.basicFunction.browser.BrowserActivity;
import com.brivavia.wisdom.ui.activity.second.SecondActivity;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.StartActUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.io.Serializable;
import java.util.List;

public class GraduateFunctionAdapter extends RecyclerView.Adapter<GraduateFunctionAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    private List<AppInfo> infoList;

    /**
     * Read at click time, so it can be set or replaced after rows are bound.
     */
    protected RecyclerViewHolder.OnItemClickListener<AppInfo> mItemClickListener;

    public GraduateFunctionAdapter(Context context) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @NonNull
    @Override
    public GraduateFunctionAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the tile itself.
        return new GraduateFunctionAdapter.ViewHolder(inflater.inflate(R.layout.item_new_app, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GraduateFunctionAdapter.ViewHolder holder, int position) {
        final AppInfo info = infoList.get(position);
        String name = info.getTitle();
        holder.appTitleTv.setText(name);

        // With an empty or null openway the placeholder is shown.
        if (!TextUtils.isEmpty(info.getOpenway())) {
            // "other" always shows the more icon, whatever icon3 holds.
            if (info.getOpenway().equals("other")) {
                Glide.with(context).load(R.drawable.ic_more).into(holder.appIv);
            } else {
                // A positive icon3 is passed to Glide as a drawable resource id; zero or negative
                // falls back to ic_temp_person. The disk cache is off for both because the images
                // come from app resources.
                if (info.getIcon3() > 0) {
                    Glide.with(context).load(info.getIcon3()).placeholder(R.mipmap.ic_new_placeholder_2)
                            .error(R.mipmap.ic_new_placeholder_2).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.appIv);
                } else {
                    Glide.with(context).load(R.mipmap.ic_temp_person).placeholder(R.mipmap.ic_new_placeholder_2)
                            .error(R.mipmap.ic_new_placeholder_2).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.appIv);
                }
            }
        } else {
            // Clearing first cancels any Glide request still pending on this recycled view, which
            // could otherwise overwrite the placeholder after it is set.
            Glide.with(context).clear(holder.appIv);
            holder.appIv.setImageResource(R.mipmap.ic_new_placeholder_2);
        }

        // The badge is hidden when the count is null or 0; a count of 5 shows the text 5.
        if (EmptyUtil.isNullOrEmpty(info.getMsgTotal()) || info.getMsgTotal() == 0) {
            holder.itemUnread.setVisibility(View.GONE);
        } else {
            holder.itemUnread.setVisibility(View.VISIBLE);
            holder.itemUnread.setText(String.valueOf(info.getMsgTotal()));
        }

        holder.itemView.setOnClickListener(v -> {
            // openway must be non-null here, because a switch on a null String throws
            // NullPointerException when the tile is tapped.
            switch (info.getOpenway()) {
                case "local": // 交给条目点击监听处理
                    break;
                case "api":
                    // getApiData must be non-null. With exactly one entry, its URL opens directly
                    // with its title. With zero entries or two or more, the else branch opens
                    // SecondActivity, passing the whole list (possibly empty).
                    if (info.getApiData().size() == 1) {
                        // A failure while parsing or starting the browser is printed, and the
                        // method still returns, so the item listener never runs for "api".
                        try {
                            String url = info.getApiData().get(0).getAppUrl();
                            String title = info.getApiData().get(0).getTitle();
                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(url), context, BrowserActivity.class).putExtra("title", title));
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    } else {
                        // The cast requires the runtime list to implement Serializable; otherwise
                        // a ClassCastException is thrown before the intent is built.
                        context.startActivity(new Intent(context, SecondActivity.class)
                                .putExtra("list", (Serializable) info.getApiData())
                                .putExtra("title", info.getTitle()));
                        return;
                    }
                // The H5 URL is parsed as is, and the entry title goes along as the page title.
                case "h5":  // app的h5都走webview
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(info.getH5Url()), context, BrowserActivity.class).putExtra("title", info.getTitle()));
                    return;

                case "other":
                    // 更多的button
                    MainActivity.setIndex(1);
                    return;
                case "origin": // app的origin都走原生逻辑
                    StartActUtils.startActivityUtil(context, info.getId());
                    return;
            }

            // Reached only for "local" and for openway values that no case matches; every other
            // branch returns first.
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, info, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return infoList == null ? 0 : infoList.size();
    }

    /**
     * Replaces the held reference and redraws all tiles; passing null empties the grid.
     */
    public void setInfoList(List<AppInfo> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<AppInfo> l) {
        this.mItemClickListener = l;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout appRl;
        ImageView appIv;
        TextView appTitleTv;
        TextView itemUnread;

        public ViewHolder(@NonNull View view) {
            super(view);
            appRl = view.findViewById(R.id.item_app_rl);
            appIv = view.findViewById(R.id.item_app_iv);
            appTitleTv = view.findViewById(R.id.item_app_title_tv);
            itemUnread = view.findViewById(R.id.item_unread);
        }
    }


}
