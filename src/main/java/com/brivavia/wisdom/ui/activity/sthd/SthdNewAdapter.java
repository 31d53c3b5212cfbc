/*
 * Binds a list of WthdListBean entries into rows of the recycler_item_qjlist layout. Each row
 * shows the entry's formatted add time, title, description and a coloured approval status. The
 * list is supplied by setInfoList or extended by addInfoList, and each call redraws every row;
 * until one of them runs, the adapter reports zero items. Row taps go to an optional listener, set
 * in the constructor or later, along with the entry and its position.
 */
package com.brivavia.wisdom.ui.activity.sthd;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.wthd.WthdListBean;
import com.brivavia.wisdom.utils.Utils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class SthdNewAdapter extends RecyclerView.Adapter<SthdNewAdapter.ViewHolder> {

    private final LayoutInflater inflater;
    protected RecyclerViewHolder.OnItemClickListener<WthdListBean.DataBean.ListBean> mOnItemClickListener;
    /**
     * Held by reference, not copied. It stays null until setInfoList or addInfoList runs, and
     * getItemCount treats null as an empty list.
     */
    private List<WthdListBean.DataBean.ListBean> infoList;

    private final Context context;

    public SthdNewAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public SthdNewAdapter(Context context, RecyclerViewHolder.OnItemClickListener<WthdListBean.DataBean.ListBean> mOnItemClickListener) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int ViewType) {

        return new ViewHolder(inflater.inflate(R.layout.recycler_item_qjlist, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int pos) {
        // bean is final so the click lambda below captures the entry bound at this position.
        final WthdListBean.DataBean.ListBean bean = infoList.get(pos);
        try {
            holder.textAddtime.setText(Utils.formatTimeStamp(bean.getAddtime()));
            // The adder label and the progress text are hidden and the lin container is shown, so
            // this shared row layout displays only time, title, description and status here.
            holder.tvAdduser.setVisibility(View.GONE);
            holder.textContent.setText(bean.getTitle());
            holder.textSj.setText(bean.getDesc());

            holder.lin.setVisibility(View.VISIBLE);
            holder.tvProgress.setVisibility(View.GONE);
            // pstate "0" gives the in-approval label in red, "1" gives the approved label in blue,
            // and any other value gives the rejected label in red. If pstate is null or anything
            // above throws, the catch blanks the status text.
            if (bean.getPstate().equals("0")) {
                holder.textAdduser.setText("审批中");
                holder.textAdduser.setTextColor(Color.RED);
            } else if (bean.getPstate().equals("1")) {
                holder.textAdduser.setText("已审批");
                holder.textAdduser.setTextColor(Color.BLUE);
            } else {
                holder.textAdduser.setText("拒绝");
                holder.textAdduser.setTextColor(Color.RED);
            }
        } catch (Exception e) {
            e.printStackTrace();
            holder.textAdduser.setText("");
        }

        // The listener field is read at click time, not bind time, so a listener set after binding
        // still receives taps; pos is the position as of this bind.
        holder.itemView.setOnClickListener(view -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(view, bean, pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return infoList == null ? 0 : infoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<WthdListBean.DataBean.ListBean> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


    public void setInfoList(List<WthdListBean.DataBean.ListBean> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * Appends in place to the held list. If no list is held yet, the given list itself becomes the
     * held list, so later appends also change the caller's list.
     */
    public void addInfoList(List<WthdListBean.DataBean.ListBean> infoList) {
        if (this.infoList != null) {
            this.infoList.addAll(infoList);
        } else {
            this.infoList = infoList;
        }
        notifyDataSetChanged();
    }

    /**
     * Looks up the row's views once per inflated row, so binding does not search the view tree
     * again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView textAddtime;
        TextView textAdduser;
        TextView textContent;
        TextView textSj;
        TextView tvProgress;
        LinearLayout lin;
        TextView tvAdduser;


        public ViewHolder(View itemView) {
            super(itemView);
            textAddtime = itemView.findViewById(R.id.text_addtime);
            textAdduser = itemView.findViewById(R.id.text_adduser);
            textContent = itemView.findViewById(R.id.text_content);
            textSj = itemView.findViewById(R.id.text_sj);
            tvProgress = itemView.findViewById(R.id.tv_progress);
            lin = itemView.findViewById(R.id.lin);
            tvAdduser = itemView.findViewById(R.id.tv_adduser);
        }
    }

}
