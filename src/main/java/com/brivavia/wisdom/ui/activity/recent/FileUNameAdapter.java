/*
 * Shows each directory entry from FileUListActivity as one list row with its name, extension cut
 * off, drawn in a cached font. getView inflates list_item1 only when no recycled row is given, and
 * it keeps each row's ViewHolder in the view tag. getItem hands back the entry's map, which the
 * activity reads on a click.
 */
package com.brivavia.wisdom.ui.activity.recent;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.utils.FontCacheUtils;

import java.util.HashMap;
import java.util.List;

public class FileUNameAdapter extends BaseAdapter {
    private final Context context;
    private List<HashMap<String, String>> dataBeans;
    /**
     * Fetched once per adapter and set on every row in getView.
     */
    Typeface typeface = FontCacheUtils.getInstance().get("simhei.ttf");

    public FileUNameAdapter(List<HashMap<String, String>> data, Context context) {
        this.dataBeans = data;
        this.context = context;

    }

    @Override
    public int getCount() {
        int count = 0;

        try {
            // A null list throws here and is reported as zero rows.
            count = dataBeans.size();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return count;
    }

    @Override
    public Object getItem(int position) {
        return dataBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item1, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);

        } else {
            // A recycled row already holds its ViewHolder in the tag, so no new lookup is needed.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tv1.setTypeface(typeface);

        try {
            // Drops the text from the last dot on, so "report.pdf" shows "report". A name with no
            // dot after its first character is shown in full.
            String worZhong = dataBeans.get(position).get("name");
            int dot = worZhong.lastIndexOf('.');
            //文字
            viewHolder.tv1.setText(dot > 0 ? worZhong.substring(0, dot) : worZhong);

        } catch (Exception e) {
            // Reached when "name" is null, because lastIndexOf then throws; setText with null
            // leaves the row blank.
            e.printStackTrace();
            //文字
            viewHolder.tv1.setText(dataBeans.get(position).get("name"));
        }


        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.tv1)
        TextView tv1;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
