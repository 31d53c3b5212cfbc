/*
 * Generic list adapter: each row comes from ViewHolder.get with one fixed item layout, then the
 * subclass's convert fills it from the item at that position.
 */
package com.brivavia.wisdom.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brivavia.wisdom.utils.ViewHolder;

import java.util.List;

/**
 * <p>描述：listView通用适配器</p>
 *
 */
public abstract class BaseListViewAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<T> mData;
    private int layoutId;

    public BaseListViewAdapter(Context context, List<T> data, int mItemLayoutId) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mData = data;
        layoutId = mItemLayoutId;
    }

    @Override
    public int getCount() {
        // mData must be non-null, or this throws.
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ViewHolder.get receives the recycled view, the parent, the layout id and the position,
        // and returns a holder whose view is returned below.
        ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent, layoutId, position);
        convert(viewHolder, getItem(position));
        return viewHolder.getConvertView();
    }

    /**
     * Subclasses fill the row's views from the item. This is called on every getView, for new and
     * recycled rows.
     */
    public abstract void convert(ViewHolder helper, T item);
}
