/*
 * Feeds a ListView with one row per WthdListBean.DataBean.ListBean, using the item_qjlist layout.
 * A row is inflated only when there is no view to recycle. The ViewHolder kept in the row's tag
 * then supplies its views on later binds. Each bind writes the formatted hdrq time, the title, the
 * place and an approval status whose text and color depend on pstate.
 */
package com.brivavia.wisdom.ui.activity.wthd;

import android.annotation.SuppressLint;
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
import com.brivavia.wisdom.utils.Utils;

import java.util.List;

public class WthdAdapter extends BaseAdapter {

    private int tag;
    private List<WthdListBean.DataBean.ListBean> dataBeans;
    private Context context;

    public WthdAdapter(List<WthdListBean.DataBean.ListBean> dataBeans, Context context, int tag) {
        this.dataBeans = dataBeans;
        this.context = context;
        this.tag = tag;
    }


    @Override
    public int getCount() {
        // A null list throws inside the try, so the count falls back to 0.
        try {
            return dataBeans.size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return dataBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow list order, not the items themselves.
        return position;
    }


    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // With no recycled view, inflates a row using parent only for layout params, without
        // attaching it, and stores its holder in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_qjlist, parent,
                    false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        // Any exception while filling the row is printed, and the row is returned filled up to the
        // point of failure.
        try {


            viewHolder.textAddtime.setText(Utils.formatTimeStamp(dataBeans.get(position).getHdrq()));

            // These visibilities are set on every bind, not only on inflate, so they also hold for
            // recycled rows.
            viewHolder.tvAdduser.setVisibility(View.GONE);

            viewHolder.textContent.setText(dataBeans.get(position).getTitle());
            viewHolder.textSj.setText("活动地点: "+dataBeans.get(position).getPlace());
            viewHolder.lin.setVisibility(View.VISIBLE);
            viewHolder.tvProgress.setVisibility(View.GONE);


            // pstate "0" shows the in-review text in red and "1" the approved text in blue. Any
            // other value, for example "2", shows the refused text in red. A null pstate throws
            // here and ends in the catch.
            if (dataBeans.get(position).getPstate().equals("0")) {
                viewHolder.textAdduser.setText("审批中");
                viewHolder.textAdduser.setTextColor(Color.RED);
            } else if (dataBeans.get(position).getPstate().equals("1")) {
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


    /** Row views of item_qjlist; the ListView adapters of other lists that show this layout reuse it. */
    public static class ViewHolder {
        @BindView(R.id.text_addtime)
        public TextView textAddtime;
        @BindView(R.id.text_adduser)
        public TextView textAdduser;
        @BindView(R.id.text_content)
        public TextView textContent;
        @BindView(R.id.text_sj)
        public TextView textSj;
        @BindView(R.id.tv_progress)
        public TextView tvProgress;
        @BindView(R.id.lin)
        public LinearLayout lin;
        @BindView(R.id.tv_adduser)
        public TextView tvAdduser;

        /**
         * getView calls this once per inflated row and then keeps the holder in the row's tag.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
