/*
 * Feeds a list of opinion records into a list view, one row per record: the content is shown as
 * coloured HTML, then either a signature image or the adder's name, then the formatted add time.
 * Rows are recycled through a holder stored in the view's tag, and ButterKnife binds that holder's
 * views once, when the row is inflated.
 */
package com.brivavia.wisdom.ui.activity.yjsy;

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

import com.bumptech.glide.Glide;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.utils.Utils;

import java.util.List;

public class YjYiJianAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference as passed in, not copied.
     */
    private List<YjsyDetailBean.Value1Bean> dataBeans;

    public YjYiJianAdapter(List<YjsyDetailBean.Value1Bean> dataBeans, Context context) {
        this.dataBeans = dataBeans;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list makes size() throw, and the catch turns that into zero rows.
        try {
            return dataBeans.size();
        } catch (Exception e) {
            e.printStackTrace ();
            return 0;
        }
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {

            // Passing the parent with attachToRoot false gives the row the parent's layout params
            // without adding it to the parent here.
            convertView = LayoutInflater.from (context).inflate(R.layout.item_yj, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Every branch sets visibility both ways because a recycled row keeps whatever the
        // previous record left visible or gone.
        if (dataBeans.get (position).getContent() != null&& !"".equals (dataBeans.get (position).getContent())){
            viewHolder.title.setVisibility (View.VISIBLE);
            viewHolder.title.setText (Html.fromHtml("<font color='#606465'>"+dataBeans.get (position).getContent()+"</font>"));
        }else {
            viewHolder.title.setVisibility (View.GONE);
        }
        if (dataBeans.get (position).getImg() != null&&!"".equals (dataBeans.get (position).getImg())){
            try {
                viewHolder.imgFbr.setVisibility (View.VISIBLE);
                viewHolder.tvFbr.setVisibility (View.GONE);
                // The image name is appended to a fixed signature resource address. The catch only
                // covers errors thrown while the load is being set up, and then falls back to
                // showing the adder's name.
                Glide.with (context).load ("https://oa.example/Manage_Cms/resource/signiture/"+dataBeans.get (position).getImg()).into (viewHolder.imgFbr);
            }catch (Exception e){
                e.printStackTrace ();
                viewHolder.imgFbr.setVisibility (View.GONE);
                viewHolder.tvFbr.setVisibility (View.VISIBLE);
                viewHolder.tvFbr.setText (dataBeans.get (position).getAdduser());
            }
        }else {
            viewHolder.imgFbr.setVisibility (View.GONE);
            viewHolder.tvFbr.setVisibility (View.VISIBLE);
            viewHolder.tvFbr.setText (dataBeans.get (position).getAdduser());
        }
        //发布时间
        viewHolder.tvSj.setText (Utils.formatTimeStamp (dataBeans.get (position).getAddtime ()));
        return convertView;
    }

    /**
     * Keeps the row's views so getView doesn't look them up again when a row is recycled.
     */
    static
    class ViewHolder {
        @BindView(R.id.tv_title)
        TextView title;
        @BindView(R.id.tv_fbr)
        TextView tvFbr;
        @BindView(R.id.tv_sj)
        TextView tvSj;
        @BindView(R.id.img_fbr)
        ImageView imgFbr;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
