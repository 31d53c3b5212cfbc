/*
 * Shows search results for app functions, each row with an icon loaded from the network and a
 * title. Parts of the title that match the current keyword are drawn in a highlight color,
 * ignoring case. The keyword set through setKeyword is only read during binding, so it takes
 * effect on the next redraw, for example through setInfoList. A tap passes the function and its
 * current position to the registered listener.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.bumptech.glide.Glide;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.kotlin.FileInfo;
import com.brivavia.wisdom.bean.kotlin.HomeFunctionInfo;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.Utils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class SearchServiceFunctionListAdapter extends RecyclerView.Adapter<SearchServiceFunctionListAdapter.ViewHolder> {

    private List<HomeFunctionInfo> mInfoList;

    protected RecyclerViewHolder.OnItemClickListener<HomeFunctionInfo> mOnItemClickListener;

    /**
     * Starts empty, so titles are drawn without highlighting until a keyword is set.
     */
    private String mKeyword = "";

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_second_app, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int position) {
        final HomeFunctionInfo info = mInfoList.get(position);
        Context context = viewHolder.itemView.getContext();

        try {
            // The white background, the visible icon and the hidden subtitle are reset on every
            // bind, so recycled rows never keep another layout's state.
            viewHolder.item_app_rl.setBackgroundColor(ColorUtils.getColor(R.color.white));
            viewHolder.item_app_iv.setVisibility(View.VISIBLE);

            FileInfo fileInfo = Utils.getIconFile(info.getMobileIcon());

            // The icon URL is a fixed host prefix followed by the icon file's URL. When no file
            // info is found, only the prefix is loaded and the placeholder image stands in on
            // error.
            String path = "https://cas.school.example";
            path += EmptyUtil.isNullOrEmpty(fileInfo) ? "" : fileInfo.getUrl();

            Glide.with(context).load(path)
                    .placeholder(R.mipmap.ic_new_placeholder_2)
                    .error(R.mipmap.ic_new_placeholder_2)
                    .into(viewHolder.item_app_iv);
            setHighlightedText(viewHolder.tvTitle, info.getFullName(), mKeyword);
            viewHolder.tvSubtitle.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, info, viewHolder.getBindingAdapterPosition());
                }
            }
        });

    }

    /**
     * 高亮显示关键词
     *
     * @param textView 目标TextView
     * @param text     完整文本
     * @param keyword  需要高亮的关键词
     */
    private void setHighlightedText(TextView textView, String text, String keyword) {
        // An empty or null title or keyword gives plain text, colored through setTextColor rather
        // than through a span.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            textView.setText(text);
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.dialog_default_action_color));
            return;
        }

        int highlightColor = ContextCompat.getColor(textView.getContext(), R.color.dialog_main_color);
        int baseColor = ContextCompat.getColor(textView.getContext(), R.color.dialog_default_action_color);

        SpannableString spannable = new SpannableString(text);
        // 设置基础文本颜色
        ForegroundColorSpan baseSpan = new ForegroundColorSpan(baseColor);
        // The base color covers the whole title; the keyword spans are laid over it.
        spannable.setSpan(baseSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置关键词高亮颜色
        String lowerText = text.toLowerCase();
        String lowerKeyword = keyword.toLowerCase();
        int keywordLength = keyword.length();
        int startIndex = 0;
        // The search resumes right after each match, so matches never overlap. Example: "Library
        // Lib" with keyword "lib" matches at 0 and then at 8, giving spans [0,3) and [8,11), and
        // the search ends at 11. With text "aaa" and keyword "aa", only [0,2) is marked.
        while (true) {
            int index = lowerText.indexOf(lowerKeyword, startIndex);
            if (index == -1) {
                break;
            }
            ForegroundColorSpan highlightSpan = new ForegroundColorSpan(highlightColor);
            spannable.setSpan(highlightSpan, index, index + keywordLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            startIndex = index + keywordLength;
        }

        textView.setText(spannable);
    }

    @Override
    public int getItemCount() {
        return mInfoList == null ? 0 : mInfoList.size();
    }

    /**
     * 设置条目点击事件
     *
     * @param onItemClickListener 监听器
     */
    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<HomeFunctionInfo> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * 刷新数据
     */
    public void setInfoList(List<HomeFunctionInfo> data) {
        mInfoList = data;
        notifyDataSetChanged();
    }

    /**
     * 加载更多数据
     */
    public void addInfoList(List<HomeFunctionInfo> data) {

        // data must be non-null once a list is held, and the held list must accept addAll.
        if (mInfoList != null) {
            mInfoList.addAll(data);
        } else {
            mInfoList = data;
        }

        notifyDataSetChanged();

    }

    public String getKeyword() {
        return mKeyword;
    }

    public void setKeyword(String keyword) {
        // Only stores the keyword and does not redraw. A null keyword behaves like an empty one,
        // because TextUtils.isEmpty treats both as empty.
        this.mKeyword = keyword;
    }

    /**
     * 数据源是否为空
     *
     * @return true: 是  false: 否
     */
    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout item_app_rl;
        TextView tvTitle;
        ImageView item_app_iv;
        TextView tvSubtitle;

        public ViewHolder(View itemView) {
            super(itemView);
            item_app_rl = itemView.findViewById(R.id.item_app_rl);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            item_app_iv = itemView.findViewById(R.id.item_app_iv);
            tvSubtitle = itemView.findViewById(R.id.tvSubtitle);
        }
    }
}
