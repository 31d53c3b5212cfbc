/*
 * Shows function cards with an icon, title and description, and starts the matching screen when a
 * card is tapped. The list comes in through setInfoList or addInfoList. onBindViewHolder loads the
 * icon with Glide and attaches a click handler that switches on getOpenway. Depending on that
 * value, the handler opens a browser page, a native screen through StartActUtils, a MainActivity
 * index, or the API entries the item holds.
 */
package com.brivavia.wisdom.ui.adapter;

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
import com.brivavia.wisdom.MainActivity;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.AppInfo;
import com.brivavia.wisdom.ui.activity.basicFunction.browser.BrowserActivity;
import com.brivavia.wisdom.ui.activity.second.SecondActivity;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.StartActUtils;
import com.socks.library.KLog;

import java.io.Serializable;
import java.util.List;

public class CardFunctionListAdapter extends RecyclerView.Adapter<CardFunctionListAdapter.ViewHolder> {

    /**
     * Caches the image and two text views of a recycler_item_card_function row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        ImageView ivImage;
        TextView tvTitle;
        TextView tvSubtitle;

        public ViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.ivImage);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvSubtitle = itemView.findViewById(R.id.tvSubtitle);
        }
    }

    private List<AppInfo> infoList;
    private final LayoutInflater inflater;
    private final Context context;
    private boolean isShowDepart = true;

    public CardFunctionListAdapter(@NonNull Context c) {
        this.inflater = LayoutInflater.from(c);
        this.context = c;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.recycler_item_card_function, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final AppInfo info = infoList.get(position);
        // The icon is passed to Glide as an Integer, which Glide loads as a resource id. The same
        // placeholder shows while loading and on error, and disk caching is off for these images.
        Glide.with(context)
                .load(Integer.valueOf(info.getIcon3()))
                .placeholder(R.mipmap.ic_new_placeholder_2)
                .error(R.mipmap.ic_new_placeholder_2)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(holder.ivImage);

        holder.tvTitle.setText(info.getTitle());
        holder.tvSubtitle.setText(info.getDesc());

        holder.itemView.setOnClickListener(v -> {
            // An openway value matching none of the four cases falls through the switch, so the
            // tap does nothing.
            switch (info.getOpenway()){
                case "h5": //打开H5
                    // The browser screen receives the page URL as the intent data and the card
                    // title as the "title" extra.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(info.getH5Url()), context, BrowserActivity.class);
                    intent.putExtra("title", info.getTitle());
                    context.startActivity(intent);
                    break;
                case "origin": //打开原生
                    StartActUtils.startActivityUtil(context, info.getId());
                    break;
                case "other": //其他
                    KLog.d("------------->");
                    // Does not start a screen; it only passes index 1 to a static setter on
                    // MainActivity.
                    MainActivity.setIndex(1);
                    break;
                case "api":
                    // With exactly one API entry, its URL opens directly. If reading the entry as
                    // an AppSecondInfo or the intent setup fails, the error is printed and the tap
                    // does nothing.
                    if (info.getApiData().size() == 1){
                        try {
                            String url = info.getApiData().get(0).getAppUrl();
                            String title = info.getApiData().get(0).getTitle();
                            // Reuses the intent variable declared in the "h5" case, because all
                            // cases share the switch block's scope and a second declaration here
                            // would not compile.
                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url), context, BrowserActivity.class);
                            intent.putExtra("title", title);
                            context.startActivity(intent);
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }else{
                        // Any count other than one lands here, so an item with zero API entries
                        // still opens SecondActivity, with an empty list.
                        Intent it = new Intent(context, SecondActivity.class);
                        // The entries travel as one Serializable extra, so the runtime list must
                        // be serializable or the cast throws before the screen starts.
                        it.putExtra("list", (Serializable) info.getApiData());
                        it.putExtra("title", info.getTitle());
                        context.startActivity(it);
                    }
                    break;
            }

        });

    }

    @Override
    public int getItemCount() {
        // A list that has not been set counts as zero rows, so nothing is bound before setInfoList
        // or addInfoList.
        return infoList == null ? 0 : infoList.size();
    }

    public void setInfoList(List<AppInfo> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * Adopts the given list when none is set yet; after that, later calls append into that same
     * list object before redrawing every row.
     */
    public void addInfoList(List<AppInfo> infoList) {
        if(this.infoList==null){
            this.infoList = infoList;
        }else{
            this.infoList.addAll(infoList);
        }
        notifyDataSetChanged();
    }

    public void setIsShowDepart(boolean b){
        isShowDepart = b;
    }

    /**
     * Delegates to EmptyUtil.isNullOrEmpty on the current list, so callers can ask before any list
     * has been set.
     */
    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(infoList);
    }

}
