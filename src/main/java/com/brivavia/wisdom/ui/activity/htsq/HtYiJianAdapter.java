/*
 * Renders processing opinions for a ListView and looks the views up again on every bind, since no
 * holder is kept. Each row hides the content line when it is empty. It shows either the signature
 * image or the handler's name, never both. The time is formatted with Utils.formatTimeStamp.
 */
package com.brivavia.wisdom.ui.activity.htsq;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.cons.ApiXT;
import com.brivavia.wisdom.utils.Utils;

import java.util.List;

/**
 * 合同处理意见：每行显示意见内容、签名（有签名图片时显示图片，否则显示处理人）和时间
 */
public class HtYiJianAdapter extends BaseAdapter {
    private final List<HtsqDetailBean.Value1Bean> dataBeans;
    private final Context context;

    public HtYiJianAdapter(List<HtsqDetailBean.Value1Bean> dataBeans, Context context) {
        this.dataBeans = dataBeans;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list yields no rows, while getItem and getView still index into it directly.
        return dataBeans == null ? 0 : dataBeans.size();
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_yj, parent, false);
        }
        TextView title = convertView.findViewById(R.id.tv_title);
        TextView tvFbr = convertView.findViewById(R.id.tv_fbr);
        TextView tvSj = convertView.findViewById(R.id.tv_sj);
        ImageView imgFbr = convertView.findViewById(R.id.img_fbr);
        HtsqDetailBean.Value1Bean bean = dataBeans.get(position);
        // GONE removes an empty content line entirely, so the row shrinks to the signature and the
        // time.
        if (bean.getContent() != null && !"".equals(bean.getContent())) {
            title.setVisibility(View.VISIBLE);
            title.setText(Html.fromHtml("<font color='#606465'>" + bean.getContent() + "</font>"));
        } else {
            title.setVisibility(View.GONE);
        }
        // Both visibilities are reset on every bind because a recycled row may come from the other
        // case. For example, img "" hides the image and shows adduser as text.
        boolean hasImg = bean.getImg() != null && !"".equals(bean.getImg());
        imgFbr.setVisibility(hasImg ? View.VISIBLE : View.GONE);
        tvFbr.setVisibility(hasImg ? View.GONE : View.VISIBLE);
        if (hasImg) {
            // The image address is ApiXT.SIGN_URL followed by the stored file name.
            Glide.with(context).load(ApiXT.SIGN_URL + bean.getImg()).into(imgFbr);
        } else {
            tvFbr.setText(bean.getAdduser());
        }
        tvSj.setText(Utils.formatTimeStamp(bean.getAddtime()));
        return convertView;
    }
}
