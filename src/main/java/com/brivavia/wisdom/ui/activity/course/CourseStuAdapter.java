/*
 * Supplies an AdapterView with one inflated item_student row per CourseStuBean.DataBean in the
 * list given to the constructor. getView reuses recycled rows through a ViewHolder kept in the
 * view's tag and fills five text fields from the entry at that position. ButterKnife binds the
 * holder's fields by way of the generated CourseStuAdapter$ViewHolder_ViewBinding. The list is
 * kept by reference, so the caller's later changes to it show on the next redraw.
 */
package com.brivavia.wisdom.ui.activity.course;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivavia.wisdom.R;

import java.util.ArrayList;
import java.util.List;

public class CourseStuAdapter extends BaseAdapter {
    private List<CourseStuBean.DataBean> dataBeans = new ArrayList<>();
    private Context context;
    SharedPreferences preferences;
    public CourseStuAdapter(List<CourseStuBean.DataBean> dataBeans, Context context) {
        this.dataBeans = dataBeans;
        this.context = context;
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
    }
    @Override
    public int getCount() {
        // If size() throws, for example on a null list from the constructor, the row count falls
        // back to 0 rather than crashing the list.
        try {
            return dataBeans.size();
        } catch (Exception exception) {
            exception.printStackTrace();
            return 0;
        }
    }
    @Override
    public Object getItem(int position) {
        return dataBeans.get(position);
    }
    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id is not stable when entries move.
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no row to recycle. A new row is inflated and its
        // holder is stored as the tag. On reuse the stored holder is read back, so no view lookups
        // are repeated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_student, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Only the name passes through Html.fromHtml, so markup in it is rendered. The four count
        // fields are set as returned.
        viewHolder.tvXm.setText(Html.fromHtml(dataBeans.get(position).getStudent_name()));
        viewHolder.tvKqcs.setText(dataBeans.get(position).getKaoqin_c());
        viewHolder.tvZycs.setText(dataBeans.get(position).getZuoye_c());
        viewHolder.tvTwcs.setText(dataBeans.get(position).getTiwen_c());
        viewHolder.tvKjas.setText(dataBeans.get(position).getJiaoan_c());
        return convertView;
    }
    static class ViewHolder {
        @BindView(R.id.tv_xm)
        TextView tvXm;
        @BindView(R.id.tv_kqcs)
        TextView tvKqcs;
        @BindView(R.id.tv_zycs)
        TextView tvZycs;
        @BindView(R.id.tv_twcs)
        TextView tvTwcs;
        @BindView(R.id.tv_kjas)
        TextView tvKjas;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
