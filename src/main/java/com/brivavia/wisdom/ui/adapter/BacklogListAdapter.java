/*
 * Shows pending-work categories with an icon, a title, a count and a unit suffix. A tap routes by
 * the item's openway: "api" opens SecondActivity with the item's API data, "h5" opens
 * BrowserActivity on the item's URL, and "origin" hands the id to StartActUtils. Data comes only
 * through setInfoList, which refreshes the whole list.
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.BacklogInfo;
import com.brivavia.wisdom.ui.activity.basicFunction.browser.BrowserActivity;
import com.brivavia.wisdom.ui.activity.second.SecondActivity;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.StartActUtils;
import com.socks.library.KLog;

import java.io.Serializable;
import java.util.List;

/**
 * 待办列表
 */
public class BacklogListAdapter extends RecyclerView.Adapter<BacklogListAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private Context context;

    private List<BacklogInfo> infoList;

    public BacklogListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView itemShowIv;
        TextView itemTitleTv;
        TextView itemNumTv;
        TextView tvSubtitle;

        public ViewHolder(View itemView) {
            super(itemView);
            itemShowIv = itemView.findViewById(R.id.item_show_iv);
            itemTitleTv = itemView.findViewById(R.id.item_title_tv);
            itemNumTv = itemView.findViewById(R.id.item_num_tv);
            tvSubtitle = itemView.findViewById(R.id.tvSubtitle);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_backlog, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BacklogInfo backlogInfo = infoList.get(position);

        holder.itemTitleTv.setText(backlogInfo.getTitle());

        // A local drawable id greater than 0 takes priority over the remote icon2 source. Both
        // loads skip disk caching and share one placeholder and error image.
        if (backlogInfo.getLocalIcon() > 0) {
            Glide.with(context)
                    .load(backlogInfo.getLocalIcon())
                    .placeholder(R.mipmap.ic_new_placeholder_2)
                    .error(R.mipmap.ic_new_placeholder_2)
                    .diskCacheStrategy(DiskCacheStrategy.NONE) // 不缓存策略
                    .into(holder.itemShowIv);
        } else {
            Glide.with(context)
                    .load(backlogInfo.getIcon2())
                    .placeholder(R.mipmap.ic_new_placeholder_2)
                    .error(R.mipmap.ic_new_placeholder_2)
                    .diskCacheStrategy(DiskCacheStrategy.NONE) // 不缓存策略
                    .into(holder.itemShowIv);
        }

        // The item with id "6300" shows only the unit "项" (items). Every other item reads "项待办事项"
        // (pending items).
        if ("6300".equals(backlogInfo.getId())) {
            holder.tvSubtitle.setText("项");
        } else {
            holder.tvSubtitle.setText("项待办事项");
        }

        // A null or empty total shows blank text rather than a number.
        holder.itemNumTv.setText(TextUtils.isEmpty(backlogInfo.getMsgTotal()) ? "" : backlogInfo.getMsgTotal());

        holder.itemView.setOnClickListener(view -> {

            KLog.d("-----------跳转方式：" + backlogInfo.getOpenway());

            // Only these three openway values do anything. Any other value leaves the tap without
            // effect.
            switch (backlogInfo.getOpenway()) {
                case "api":
                    // The API data is cast to Serializable to go into the "list" extra, so its
                    // runtime type must implement Serializable. Otherwise the cast throws.
                    context.startActivity(new Intent(context, SecondActivity.class)
                            .putExtra("list", (Serializable) backlogInfo.getApiData())
                            .putExtra("title", backlogInfo.getTitle()));
                    break;
                case "h5":
                    // This constructor sets both the VIEW action with the URL as data and an
                    // explicit BrowserActivity component, so the intent goes to that activity.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(backlogInfo.getH5Url()),
                            context, BrowserActivity.class);
                    intent.putExtra("title", backlogInfo.getTitle());
                    context.startActivity(intent);
                    break;
                case "origin":
                    // id 为 79 的条目不跳转
                    if ("79".equals(backlogInfo.getId())) {
                        break;
                    }
                    StartActUtils.startActivityUtil(context, backlogInfo.getId());
                    break;
            }
        });
    }

    @Override
    public int getItemCount() {
        return infoList == null ? 0 : infoList.size();
    }

    public void setInfoList(List<BacklogInfo> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(infoList);
    }
}
