/*
 * Supplies list rows from a list of QjDetailBean.DataBean.BmyjBean entries, each showing its
 * content, its name text and its formatted add time. Views are recycled: a new row's ViewHolder is
 * stored as the view's tag and fetched back when the widget passes that view in again.
 */
package com.brivavia.wisdom.ui.activity.qingjia;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.utils.Utils;

import java.util.List;

public class QjYiJianAdapter extends BaseAdapter {
    private Context context;
    private List<QjDetailBean.DataBean.BmyjBean> dataBeans;

    public QjYiJianAdapter(List<QjDetailBean.DataBean.BmyjBean> data, Context context){
        this.context=context;
        this.dataBeans=data;
    }


    @Override
    public int getCount() {
        // A null list makes size() throw, which is caught, so the adapter then reports zero rows
        // instead of crashing.
        int count = 0;
        try {
            count = dataBeans.size();
        }catch (Exception e){
            e.printStackTrace();
        }
        return count;
    }

    @Override
    public Object getItem(int i) {
        return dataBeans.get(i);
    }

    @Override
    public long getItemId(int i) {

        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_yj, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Null and empty content both hide the title, and because equals is called on the literal,
        // a null content cannot throw there.
        if ("".equals(dataBeans.get(i).getContent()) || dataBeans.get(i).getContent() == null){
            holder.title.setVisibility(View.GONE);
        }else {
            holder.title.setVisibility(View.VISIBLE);
            // The content is wrapped in a font tag so Html.fromHtml draws it gray, and any markup
            // inside the content is rendered too.
            holder.title.setText(Html.fromHtml("<font color='#606465'>" + dataBeans.get(i).getContent() + "</font>"));
        }

        // The image is hidden and the name shown on every bind, so each row looks the same
        // whatever view it reuses.
        holder.imgFbr.setVisibility(View.GONE);
        holder.tvFbr.setVisibility(View.VISIBLE);
        holder.tvFbr.setText(dataBeans.get(i).getName_txt());
        holder.tvSj.setText(Utils.formatTimeStamp(dataBeans.get(i).getAddtime()));
        return view;
    }

    /** Row views of item_yj; the other opinion lists that show this layout reuse it. */
    public static class ViewHolder {
        @BindView(R.id.tv_title)
        public TextView title;
        @BindView(R.id.tv_fbr)
        public TextView tvFbr;
        @BindView(R.id.tv_sj)
        public TextView tvSj;
        @BindView(R.id.img_fbr)
        public ImageView imgFbr;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
