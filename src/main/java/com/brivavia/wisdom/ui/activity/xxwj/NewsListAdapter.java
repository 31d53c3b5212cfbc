/*
 * ListView adapter for school-file rows. It inflates item_news_adjust_type and reuses
 * NewListRecyclerViewAdapter.ViewHolder through the row's tag. It binds the title as HTML, the
 * publisher, the formatted time, an add-user label and the unread mark. All binding sits inside
 * one try/catch, so a bad record leaves its row partly bound instead of crashing the list.
 */
package com.brivavia.wisdom.ui.activity.xxwj;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.utils.Utils;

import java.util.List;

/**
 * ListView rows of school files, as NewListRecyclerViewAdapter shows them in a RecyclerView. It
 * keeps the caller's list, so notifyDataSetChanged shows changes made to it.
 */
public class NewsListAdapter extends BaseAdapter {
    private List<NewsListBean.DataBean> listBeen;
    private Context context;

    public NewsListAdapter(List<NewsListBean.DataBean> listBeen, Context context) {
        this.listBeen = listBeen;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getItem and getView, which do not check for null,
        // are only reached for positions below a real size.
        return listBeen == null ? 0 : listBeen.size();
    }

    @Override
    public Object getItem(int position) {
        return listBeen.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list changes order or length.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewListRecyclerViewAdapter.ViewHolder holder;
        // Only a newly inflated row builds a holder. Recycled rows read it back from the tag, so
        // the view lookups run once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_news_adjust_type, parent, false);
            holder = new NewListRecyclerViewAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (NewListRecyclerViewAdapter.ViewHolder) convertView.getTag();
        }
        NewsListBean.DataBean dataBean = listBeen.get(position);
        // An exception from any setter skips the setters after it, so a recycled row can keep the
        // earlier item's values in those views. The error is only printed.
        try {
            holder.tvTitle.setText(Html.fromHtml(dataBean.getTitle()));
            holder.tvRightTitle.setText(dataBean.getAdduser());
            // The raw addtime is passed to Utils.formatTimeStamp; the text shown is whatever that
            // formatter returns.
            holder.tvRightSubtitle.setText(Utils.formatTimeStamp(dataBean.getAddtime()));
            holder.tvAddUser.setVisibility(View.VISIBLE);
            // Formats the add_user string resource with the publisher as its argument.
            holder.tvAddUser.setText(StringUtils.getString(R.string.add_user, dataBean.getAdduser()));
            // "0" marks a file not read yet
            holder.tvMark.setVisibility("0".equals(dataBean.getIs_read()) ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }
}
