/*
 * Feeds a list of activity records into a list widget, one row per record. Rows are reused through
 * a ViewHolder stored in each row view's tag. getView fills in the add time, title and
 * description, and turns the record's pstate into a status label and colour. It also resets the
 * visibility of three row views on every call, so a recycled row does not keep the settings of the
 * record it showed before.
 */
package com.brivavia.wisdom.ui.activity.sthd;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.wthd.WthdListBean;
import com.brivavia.wisdom.utils.Utils;

import java.util.List;

public class SthdAdapter extends BaseAdapter {
    private List<WthdListBean.DataBean.ListBean> dataBeans;
    private Context context;
    private int tag;

    public SthdAdapter(List<WthdListBean.DataBean.ListBean> dataBeans, Context context, int tag) {
        this.dataBeans = dataBeans;
        this.context = context;
        this.tag = tag;
    }

    @Override
    public int getCount() {
        // A null list makes size() throw; the catch turns that into a count of 0, so the widget
        // shows an empty list instead of failing.
        try {
            return dataBeans.size();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return dataBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot rather than the record when
        // the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The first time a slot is drawn, item_qjlist is inflated and its holder is stored in the
        // tag. Later calls get a recycled view and read the holder back instead of searching for
        // the views again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_qjlist, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {
            holder.textAddtime.setText(Utils.formatTimeStamp(dataBeans.get(position).getAddtime()));
            // These visibility calls run on every bind, not only at inflation, because a recycled
            // row may come from a different screen state.
            holder.tvAdduser.setVisibility(View.GONE);
            holder.textContent.setText(dataBeans.get(position).getTitle());
            holder.textSj.setText(dataBeans.get(position).getDesc());
            holder.lin.setVisibility(View.VISIBLE);
            holder.tvProgress.setVisibility(View.GONE);
            // pstate "0" shows a red 审批中 and "1" shows a blue 已审批; any other value, such as "2",
            // falls through to a red 拒绝.
            if (dataBeans.get(position).getPstate().equals("0")) {
                holder.textAdduser.setText("审批中");
                holder.textAdduser.setTextColor(Color.RED);
            } else if (dataBeans.get(position).getPstate().equals("1")) {
                holder.textAdduser.setText("已审批");
                holder.textAdduser.setTextColor(Color.BLUE);
            } else {
                holder.textAdduser.setText("拒绝");
                holder.textAdduser.setTextColor(Color.RED);
            }


        } catch (Exception e) {
            e.printStackTrace();
            // If a record throws part way through, for example when pstate is null, the status
            // text is blanked. Fields set before the failure keep their new values.
            holder.textAdduser.setText("");
        }


        return convertView;
    }

    /**
     * Caches a row's child views so getView avoids repeated lookups; ButterKnife.bind fills the
     * fields through the generated binding class.
     */
    static class ViewHolder {
        @BindView(R.id.tv_adduser)
        TextView tvAdduser;
        @BindView(R.id.text_addtime)
        TextView textAddtime;
        @BindView(R.id.text_adduser)
        TextView textAdduser;
        @BindView(R.id.text_content)
        TextView textContent;
        @BindView(R.id.text_sj)
        TextView textSj;
        @BindView(R.id.tv_progress)
        TextView tvProgress;
        @BindView(R.id.lin)
        LinearLayout lin;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
