/*
 * Shows news previews as rows of a picture, a title and a date in a single layout. The placeholder
 * and error image for the picture are chosen on each bind from the type string set through
 * setType, and Glide loads the picture without using its disk cache. The list is held by
 * reference, replaced by setInfoList or extended by addInfoList, and every change redraws all
 * rows. A row click reaches the item listener only if the listener was set before that row was
 * bound.
 */
package com.brivavia.wisdom.ui.adapter;

import android.content.Context;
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
import com.brivavia.wisdom.bean.kotlin.NewsPreviewInfo;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ServiceNewsAdapter extends RecyclerView.Adapter<ServiceNewsAdapter.ViewHolder> {

    private List<NewsPreviewInfo> infoList;
    private final LayoutInflater inflater;
    private final Context context;
    /**
     * Selects the placeholder image in onBindViewHolder. It starts empty and must not be set to
     * null, because a switch on a null String throws NullPointerException.
     */
    private String mType = "";

    private RecyclerViewHolder.OnItemClickListener<NewsPreviewInfo> mOnItemClickListener;

    public ServiceNewsAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setType(String type) {
        mType = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_news_information3, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final NewsPreviewInfo info = infoList.get(position);

        // Example: type "12" uses ic_placeholder_12, while the starting empty type or any value
        // other than "11", "12", "13" and "25" keeps ic_placeholder_5.
        int defaultImg = R.mipmap.ic_placeholder_5;
        switch (mType) {
            case "11":
                defaultImg = R.mipmap.ic_placeholder_11;
                break;
            case "12":
                defaultImg = R.mipmap.ic_placeholder_12;
                break;
            case "13":
                defaultImg = R.mipmap.ic_placeholder_13;
                break;
            case "25":
                defaultImg = R.mipmap.ic_placeholder_25;
                break;
            default:
                break;
        }

        // The same image is shown while loading and on failure, and DiskCacheStrategy.NONE means
        // the picture is neither read from nor written to Glide's disk cache.
        Glide.with(context)
                .load(info.getAtcPicUrl())
                .placeholder(defaultImg)
                .error(defaultImg)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(holder.newsIv);
        holder.newsTitleTv.setText(TextUtils.isEmpty(info.getTitleFirst()) ? "" : info.getTitleFirst());
        // The add time text is parsed to a long by ToolUtils and then formatted with the pattern
        // yyyy-MM-dd.
        holder.newsTimeTv.setText(TimeUtils.getTimeForLong(ToolUtils.getLongParse(info.getAddtime()), "yyyy-MM-dd"));

        // Checked at bind time, so rows bound before setOnItemClickListener is called get no click
        // handler until they are bound again.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v ->
                    mOnItemClickListener.onItemClick(v, info, position));
        }

    }

    @Override
    public int getItemCount() {
        return infoList == null ? 0 : infoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<NewsPreviewInfo> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView newsIv;
        TextView newsTitleTv;
        TextView newsTimeTv;

        public ViewHolder(View view) {
            super(view);

            newsIv = view.findViewById(R.id.item_news_iv);
            newsTitleTv = view.findViewById(R.id.item_news_title_tv);
            newsTimeTv = view.findViewById(R.id.item_news_time_tv);
        }
    }

    public void setInfoList(List<NewsPreviewInfo> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * A held list that is null or empty is replaced by a new ArrayList before appending, so an
     * empty list given to setInfoList is dropped rather than filled. A non-empty held list is
     * appended to directly.
     */
    public void addInfoList(List<NewsPreviewInfo> list) {
        if (EmptyUtil.isNullOrEmpty(infoList)) {
            infoList = new ArrayList<>();
        }
        infoList.addAll(list);
        notifyDataSetChanged();
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(infoList);
    }
}
