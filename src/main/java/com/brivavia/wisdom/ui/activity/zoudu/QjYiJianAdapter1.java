/*
 * Shows each VerifiedBean of a record as one opinion row, reusing the item_yj layout and the
 * ViewHolder of qingjia's QjYiJianAdapter. A row hides its title when the suggestion is empty and
 * otherwise wraps the text in a grey font tag for Html.fromHtml. It swaps the approver image for a
 * text label that shows the result, and formats the add time with Utils.formatTimeStamp.
 */
package com.brivavia.wisdom.ui.activity.zoudu;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.qingjia.QjGrBean;
import com.brivavia.wisdom.ui.activity.qingjia.QjYiJianAdapter;
import com.brivavia.wisdom.utils.Utils;

import java.util.List;

/**
 * 审核意见 of a record that has been verified: the opinion, the result and the time of each step.
 */
public class QjYiJianAdapter1 extends BaseAdapter {
    private Context context;
    /**
     * The caller's list is not copied; a null list shows as empty.
     */
    private List<QjGrBean.DataBean.VerifiedBean> dataBeans;

    public QjYiJianAdapter1(List<QjGrBean.DataBean.VerifiedBean> data, Context context) {
        this.context = context;
        this.dataBeans = data;
    }

    @Override
    public int getCount() {
        return dataBeans == null ? 0 : dataBeans.size();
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
        QjYiJianAdapter.ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_yj, viewGroup, false);
            holder = new QjYiJianAdapter.ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (QjYiJianAdapter.ViewHolder) view.getTag();
        }
        QjGrBean.DataBean.VerifiedBean item = dataBeans.get(i);
        // A null suggestion and an empty one both hide the title, so a recycled row never keeps an
        // older suggestion.
        if (item.getSuggest() == null || "".equals(item.getSuggest())) {
            holder.title.setVisibility(View.GONE);
        } else {
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(Html.fromHtml("<font color='#606465'>" + item.getSuggest() + "</font>"));
        }
        // Both visibilities are set on every bind because the holder may come from a recycled row.
        holder.imgFbr.setVisibility(View.GONE);
        holder.tvFbr.setVisibility(View.VISIBLE);
        // sp_result as the approver sends it: "1" passes, "2" sends it back
        if ("1".equals(item.getResult())) {
            // For example, a result of "2" shows 驳回.
            holder.tvFbr.setText("通过");
        } else if ("2".equals(item.getResult())) {
            holder.tvFbr.setText("驳回");
        } else {
            // Any other value is shown unchanged; for example, "3" shows as 3.
            holder.tvFbr.setText(item.getResult());
        }
        // addtime is passed to Utils.formatTimeStamp exactly as stored in the bean.
        holder.tvSj.setText(Utils.formatTimeStamp(item.getAddtime()));
        return view;
    }
}
