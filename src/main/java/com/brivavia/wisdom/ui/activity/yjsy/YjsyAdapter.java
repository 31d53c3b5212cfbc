/*
 * ListView adapter for the to-do rows. It reuses convertView but keeps no view holder, so each
 * bind looks up the title and time views again. It shows the title as HTML and the time as given,
 * and hides the progress view on every bind.
 */
package com.brivavia.wisdom.ui.activity.yjsy;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import com.brivavia.wisdom.R;

/**
 * 待办列表（旧版）：每行显示标题和申请时间；持有调用方的列表，调用方改完列表后 notifyDataSetChanged
 */
public class YjsyAdapter extends BaseAdapter {
    private final List<XtbgListBean.ValueBean> dataBeans;
    private final Context context;

    public YjsyAdapter(List<XtbgListBean.ValueBean> dataBeans, Context context) {
        this.dataBeans = dataBeans;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list means zero rows, so getItem and getView are only called for real positions.
        return dataBeans == null ? 0 : dataBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return dataBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions and change when the caller's list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a missing convertView is inflated; a recycled row is rebound in place.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_wen, parent, false);
        }
        XtbgListBean.ValueBean bean = dataBeans.get(position);
        ((TextView) convertView.findViewById(R.id.tv_item_wen_title)).setText(Html.fromHtml(bean.getTitle() == null ? "" : bean.getTitle()));
        ((TextView) convertView.findViewById(R.id.tv_item_wen_swtime)).setText(bean.getTime());
        // Hidden on every bind, recycled rows included, so this list never shows progress.
        convertView.findViewById(R.id.tv_progress).setVisibility(View.GONE);
        return convertView;
    }
}
