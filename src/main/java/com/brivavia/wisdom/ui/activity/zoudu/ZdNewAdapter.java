/*
 * Shows QjListBean entries in a RecyclerView, one inflated recycler_item_qjlist row each, with the
 * add time, address, requested time range and a coloured approval state. setInfoList hands in the
 * list reference and addInfoList grows it in place, and each call is followed by a full refresh.
 * Row taps go to one optional listener, which either constructor or setOnItemClickListener sets.
 */
package com.brivavia.wisdom.ui.activity.zoudu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.qingjia.QjListBean;
import com.brivavia.wisdom.utils.TimeUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class ZdNewAdapter extends RecyclerView.Adapter<ZdNewAdapter.ViewHolder> {
    private final LayoutInflater inflater;
    private final Context context;
    protected RecyclerViewHolder.OnItemLongClickListener<QjListBean.DataBean.ListBean> mOnItemClickListener;// 声明自定义的监听接口
    private List<QjListBean.DataBean.ListBean> infoList;

    public ZdNewAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public ZdNewAdapter(Context context, RecyclerViewHolder.OnItemLongClickListener<QjListBean.DataBean.ListBean> longClickListener) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.mOnItemClickListener = longClickListener;
    }

    @Override
    public ZdNewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, and the parent is
        // still passed so layout params resolve.
        return new ViewHolder(inflater.inflate(R.layout.recycler_item_qjlist, parent, false));
    }

    @Override
    public void onBindViewHolder(ZdNewAdapter.ViewHolder holder, final int position) {
        // This is reached only when getItemCount is above zero, so infoList is non-null here.
        final QjListBean.DataBean.ListBean bean = infoList.get(position);
        try {
            holder.textAddtime.setText(TimeUtils.getTimeForStr(bean.getAddtime(), "yyyy-MM-dd HH:mm"));
            holder.tvAdduser.setVisibility(View.GONE);
            holder.textContent.setText(bean.getAddr());
            // The fallback text appears only when both ends are null; with just one null, string
            // concatenation prints null for that end.
            if (bean.getSqsjc() == null && bean.getSqsjz() == null) {
                holder.textSj.setText("无请假时间");
            } else {
                holder.textSj.setText("时间: " + bean.getSqsjc() + "至" + bean.getSqsjz());
            }
            holder.lin.setVisibility(View.VISIBLE);
            holder.tvProgress.setVisibility(View.GONE);

            // State "0" shows pending in red, "1" shows approved in blue, and any other value
            // shows refused in red. A null state throws inside the try, the exception is printed,
            // and textAdduser keeps whatever the recycled holder last showed.
            if (bean.getPstate().equals("0")) {
                holder.textAdduser.setText("审批中");
                holder.textAdduser.setTextColor(0xffff0000);
            } else if (bean.getPstate().equals("1")) {
                holder.textAdduser.setText("已审批");
                holder.textAdduser.setTextColor(0xff0000ff);
            } else {
                holder.textAdduser.setText("拒绝");
                holder.textAdduser.setTextColor(0xffff0000);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // 设置️️ item 点击监听
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemLongClick(v, bean, position);
            }
        });


    }

    @Override
    public int getItemCount() {
        // A null list, before any data arrives, counts as empty.
        return infoList == null ? 0 : infoList.size();
    }

    // 设置自定义 Listener 监听
    public void setOnItemClickListener(RecyclerViewHolder.OnItemLongClickListener<QjListBean.DataBean.ListBean> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setInfoList(List<QjListBean.DataBean.ListBean> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    public void addInfoList(List<QjListBean.DataBean.ListBean> infoList) {
        if (this.infoList != null) {
            // This appends into the caller's list kept by setInfoList, not a copy, so that list
            // grows too; for example, 10 rows and then 5 more give a count of 15.
            this.infoList.addAll(infoList);
        } else {
            this.infoList = infoList;
        }
        notifyDataSetChanged();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textAddtime;
        TextView textAdduser;
        TextView textContent;
        TextView textSj;
        TextView tvProgress;
        TextView tvAdduser;
        LinearLayout lin;

        public ViewHolder(View view) {
            super(view);

            textAddtime = (TextView) view.findViewById(R.id.text_addtime);
            textAdduser = (TextView) view.findViewById(R.id.text_adduser);
            textContent = (TextView) view.findViewById(R.id.text_content);
            textSj = (TextView) view.findViewById(R.id.text_sj);
            tvProgress = (TextView) view.findViewById(R.id.tv_progress);
            lin = (LinearLayout) view.findViewById(R.id.lin);
            tvAdduser = (TextView) view.findViewById(R.id.tv_adduser);
        }
    }


}
