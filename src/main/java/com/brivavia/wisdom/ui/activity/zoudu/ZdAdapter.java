/*
 * Binds each QjListBean list entry into the item_qjlist layout using the ViewHolder of
 * WthdAdapter, with the recycled holder kept in the row's tag. A row carries the add time
 * formatted to minutes, the addr text, the sqsjc to sqsjz range and a state label whose text and
 * colour come from pstate. An exception raised while binding is printed, and the row is returned
 * as far as it was filled.
 */
package com.brivavia.wisdom.ui.activity.zoudu;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.wthd.WthdAdapter;
import com.brivavia.wisdom.ui.activity.qingjia.QjListBean;
import com.brivavia.wisdom.utils.TimeUtils;

import java.util.List;

/**
 * ListView rows of day-student applications, as ZdNewAdapter shows them in a RecyclerView.
 */
public class ZdAdapter extends BaseAdapter {

    private int tag;
    private List<QjListBean.DataBean.ListBean> dataBeans;
    private Context context;

    public ZdAdapter(List<QjListBean.DataBean.ListBean> dataBeans, Context context, int tag) {
        this.dataBeans = dataBeans;
        this.context = context;
        this.tag = tag;
    }

    @Override
    public int getCount() {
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
        WthdAdapter.ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_qjlist, parent, false);
            viewHolder = new WthdAdapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (WthdAdapter.ViewHolder) convertView.getTag();
        }
        try {
            QjListBean.DataBean.ListBean bean = dataBeans.get(position);
            // The pattern yyyy-MM-dd HH:mm keeps the time to the minute and drops seconds.
            viewHolder.textAddtime.setText(TimeUtils.getTimeForStr(bean.getAddtime(), "yyyy-MM-dd HH:mm"));
            // With tvAdduser hidden, textAdduser alone carries the state label set below.
            viewHolder.tvAdduser.setVisibility(View.GONE);
            viewHolder.textContent.setText(bean.getAddr());
            // The placeholder appears only when both ends are null; otherwise the two ends are
            // joined with 至 after the 时间: prefix.
            if (bean.getSqsjc() == null && bean.getSqsjz() == null) {
                viewHolder.textSj.setText("无请假时间");
            } else {
                viewHolder.textSj.setText("时间: " + bean.getSqsjc() + "至" + bean.getSqsjz());
            }
            // Set on every bind so that a recycled row does not keep another visibility.
            viewHolder.lin.setVisibility(View.VISIBLE);
            viewHolder.tvProgress.setVisibility(View.GONE);
            // "0" gives a red 审批中, "1" a blue 已审批, and any other value a red 拒绝. A null pstate
            // throws on equals, and the catch leaves the label as it was.
            if (bean.getPstate().equals("0")) {
                viewHolder.textAdduser.setText("审批中");
                viewHolder.textAdduser.setTextColor(Color.RED);
            } else if (bean.getPstate().equals("1")) {
                viewHolder.textAdduser.setText("已审批");
                viewHolder.textAdduser.setTextColor(Color.BLUE);
            } else {
                viewHolder.textAdduser.setText("拒绝");
                viewHolder.textAdduser.setTextColor(Color.RED);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }
}
