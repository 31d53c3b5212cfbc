/*
 * Shows news search results in a RecyclerView, one row per NewsPreviewInfo with a thumbnail, a
 * title and a formatted time. The host fills the list with setInfoList or addInfoList. It should
 * set the search keyword and the click listener before that, because neither setter refreshes rows
 * and the click handler is attached only during binding. While binding, each title goes through
 * setHighlightedText, which colors every case-insensitive match of the keyword inside it.
 */
package com.brivavia.wisdom.ui.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.kotlin.NewsPreviewInfo;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class SearchServiceNewsInfoAdapter extends RecyclerView.Adapter<SearchServiceNewsInfoAdapter.ViewHolder> {

    /**
     * Holds the reference passed to setInfoList, not a copy, so addInfoList appends into the
     * caller's list unless that list was null or empty.
     */
    private List<NewsPreviewInfo> infoList;
    protected RecyclerViewHolder.OnItemClickListener<NewsPreviewInfo> mOnItemClickListener;
    /**
     * Starts empty, so titles show in the default color until setKeyword is called.
     */
    private String mKeyword = "";

    private final LayoutInflater inflater;
    private final Context context;

    public SearchServiceNewsInfoAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @NonNull
    @NotNull
    @Override
    public SearchServiceNewsInfoAdapter.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_news_information3, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull SearchServiceNewsInfoAdapter.ViewHolder holder, int position) {

        NewsPreviewInfo info = infoList.get(position);
        // Disk caching is turned off for these thumbnails; the same placeholder image is shown
        // while loading and when loading fails.
        Glide.with(context)
                .load(info.getAtcPicUrl())
                .placeholder(R.mipmap.ic_placeholder_5)
                .error(R.mipmap.ic_placeholder_5)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(holder.newsIv);
        setHighlightedText(holder.newsTitleTv, info.getTitleFirst(), mKeyword);
        // getAddtime is parsed to a long by ToolUtils.getLongParse and formatted with the pattern
        // yyyy-MM-dd HH:mm.
        holder.newsTimeTv.setText(TimeUtils.getTimeForLong(ToolUtils.getLongParse(info.getAddtime()), "yyyy-MM-dd HH:mm"));

        // The handler is attached only if a listener is already set at bind time, so
        // setOnItemClickListener must be called before the rows are bound.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(v, info, position));
        }
    }


    /**
     * With an empty title or keyword the plain title is shown and the text color is set directly,
     * which also replaces a color left on a recycled view.
     */
    private void setHighlightedText(TextView tv, String textToHighlight, String sequence) {
        if (TextUtils.isEmpty(textToHighlight) || TextUtils.isEmpty(sequence)) {
            tv.setText(textToHighlight);
            tv.setTextColor(ContextCompat.getColor(tv.getContext(), R.color.dialog_default_action_color));
            return;
        }

        int mainColor = ContextCompat.getColor(tv.getContext(), R.color.dialog_main_color);
        int defaultColor = ContextCompat.getColor(tv.getContext(), R.color.dialog_default_action_color);

        // A default-color span over the whole title is laid down first, so parts that don't match
        // never keep a color from an earlier bind; the match spans are added over it.
        SpannableString tvt = new SpannableString(textToHighlight);

        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(defaultColor);
        tvt.setSpan(foregroundColorSpan1, 0, textToHighlight.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Matching is case-insensitive because both strings are lowered, and spans go at the same
        // indexes in the original text. For the title "Campus news campus" and the keyword
        // "CAMPUS", matches at 0 and 12 give spans 0-6 and 12-18.
        String string = textToHighlight.toLowerCase();
        sequence = sequence.toLowerCase();
        int index = string.indexOf(sequence);
        int sequenceLength = sequence.length();
        while (index != -1) {
            int end = index + sequenceLength;
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mainColor);
            tvt.setSpan(foregroundColorSpan, index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Searching resumes at the end of the last match, so matches never overlap: the
            // keyword "aa" in "aaa" colors only 0-2.
            index = string.indexOf(sequence, end);
        }
        tv.setText(tvt);
    }

    @Override
    public int getItemCount() {
        return infoList == null ? 0 : infoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<NewsPreviewInfo> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setInfoList(List<NewsPreviewInfo> list) {
        infoList = list;
        // Redraws every row, since no changed range is tracked.
        notifyDataSetChanged();
    }

    public void addInfoList(List<NewsPreviewInfo> list) {
        // An empty current list is replaced too, so items then go into an adapter-owned ArrayList;
        // otherwise the stored list must be mutable. The argument must be non-null for addAll.
        if (EmptyUtil.isNullOrEmpty(this.infoList)) {
            this.infoList = new ArrayList<>();
        }
        this.infoList.addAll(list);
        notifyDataSetChanged();
    }

    public String getKeyword() {
        return mKeyword;
    }

    public void setKeyword(String mKeyword) {
        // Only stored; rows already on screen keep their old highlighting until they are bound
        // again.
        this.mKeyword = mKeyword;
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(infoList);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView newsIv;
        TextView newsTitleTv;
        TextView newsTimeTv;

        public ViewHolder(@NonNull @NotNull View view) {
            super(view);
            newsIv = (ImageView) view.findViewById(R.id.item_news_iv);
            newsTitleTv = (TextView) view.findViewById(R.id.item_news_title_tv);
            newsTimeTv = (TextView) view.findViewById(R.id.item_news_time_tv);
        }
    }

}
