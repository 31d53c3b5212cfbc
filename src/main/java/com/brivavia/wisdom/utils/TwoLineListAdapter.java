/*
 * BaseAdapter that fills the platform's two-line list item layout, leaving subclasses to supply
 * only the two texts for each item.
 */
package com.brivavia.wisdom.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 两行列表（android.R.layout.simple_list_item_2）：子类只给出每行上下两行的文字；列表为 null 时没有行。
 */
public abstract class TwoLineListAdapter<T> extends BaseAdapter {
    private final List<T> dataBeans;
    private final Context context;

    protected TwoLineListAdapter(List<T> dataBeans, Context context) {
        this.dataBeans = dataBeans;
        this.context = context;
    }

    /** 上行文字 */
    protected abstract CharSequence text1(T bean);

    /** 下行文字 */
    protected abstract CharSequence text2(T bean);

    @Override
    public int getCount() {
        // A null list counts as empty, so the list never asks getItem or getView for any position.
        return dataBeans == null ? 0 : dataBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return dataBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay stable when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with the parent so it gets layout params, but not attached; recycled rows
            // reuse the view, and both texts are set again below.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        T bean = dataBeans.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(text1(bean));
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(text2(bean));
        return convertView;
    }
}
