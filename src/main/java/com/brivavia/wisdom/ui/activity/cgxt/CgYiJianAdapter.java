/*
 * Feeds a list with rows built from CgxtDetailBean.Value1Bean records, each showing HTML-coloured
 * content text, the author and a formatted time. The author appears either as a signature image
 * loaded by Glide or as plain name text. A row view is inflated only when none is recycled, and
 * its ViewHolder is kept in the view's tag for reuse.
 */
package com.brivavia.wisdom.ui.activity.cgxt;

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

public class CgYiJianAdapter extends BaseAdapter {

    private List<CgxtDetailBean.Value1Bean> dataBeans;

    private Context context;

    public CgYiJianAdapter(List<CgxtDetailBean.Value1Bean> dataBeans,Context context) {
        this.dataBeans = dataBeans;
        this.context=context;
    }

    @Override
    public int getCount() {
        // A null list gives 0 rows, so getView is never asked for a position in it.
        try {return dataBeans.size();}catch (Exception e){
            e.printStackTrace();
            return 0;
        }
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
        } else
            holder = (ViewHolder) view.getTag();

        // Content that is null, empty or the literal text "null" hides the title; both branches
        // set visibility because a recycled row keeps the previous row's state.
        if(dataBeans.get(i).getContent()!=null&&!"".equals(dataBeans.get(i).getContent())&&!"null".equals(dataBeans.get(i).getContent())){
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(Html.fromHtml("<font color='#606465'>"+dataBeans.get(i).getContent()+"</font>"));
        }else {
            holder.title.setVisibility(View.GONE);
        }

        // With no image name, the author name is shown as text instead.
        if (dataBeans.get(i).getImg() == null || "".equals(dataBeans.get(i).getImg())) {
            // 显示TextView
            holder.imgFbr.setVisibility(View.GONE);
            holder.tvFbr.setVisibility(View.VISIBLE);
            holder.tvFbr.setText(dataBeans.get(i).getAdduser());
        } else {
            try {
                holder.imgFbr.setVisibility(View.VISIBLE);
                holder.tvFbr.setVisibility(View.GONE);
                // The image address is a fixed base path with img appended; if the Glide call
                // throws, the catch below falls back to the name text.
                Glide.with(context)
                        .load("http://oa.example/Manage_Cms/resource/signiture/"+dataBeans.get(i).getImg())
                        .into(holder.imgFbr);
            } catch (Exception e) {
                e.printStackTrace();
                holder.imgFbr.setVisibility(View.GONE);
                holder.tvFbr.setVisibility(View.VISIBLE);
                holder.tvFbr.setText(dataBeans.get(i).getAdduser());
            }
        }

        // The raw addtime goes through Utils.formatTimeStamp for display.
        holder.tvSj.setText(Utils.formatTimeStamp(dataBeans.get(i).getAddtime()));
        return view;
    }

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
