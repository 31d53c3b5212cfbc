/*
 * Binds a list of item beans into rows of the recycler_item_qjlist layout, showing a date, title,
 * place and a colored state label. Callers either replace the rows with setInfoList or append to
 * them with addInfoList, and each call is followed by a full notifyDataSetChanged. A row click is
 * passed to the stored listener together with the row's bean and position. The list may stay null
 * until data arrives, and getItemCount treats that as zero rows.
 */
package com.brivavia.wisdom.ui.activity.wthd;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class WthdNewAdapter extends RecyclerView.Adapter<WthdNewAdapter.ViewHolder>{
    /**
     * Held by reference, not copied: addInfoList appends into this same object, so the list given
     * to setInfoList grows as well.
     */
    private List<WthdListBean.DataBean.ListBean> infoList;
    private final LayoutInflater inflater;
    /**
     * Despite its type, it is fired on a plain click in onBindViewHolder; while it is null, clicks
     * do nothing.
     */
    protected RecyclerViewHolder.OnItemLongClickListener<WthdListBean.DataBean.ListBean> mOnItemClickListener;
    private final Context context;

    public WthdNewAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }
    public WthdNewAdapter(Context context,RecyclerViewHolder.OnItemLongClickListener<WthdListBean.DataBean.ListBean> onItemLongClickListener) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        mOnItemClickListener=onItemLongClickListener;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.recycler_item_qjlist, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // position comes from the range getItemCount reports, so it always indexes within
        // infoList.
        WthdListBean.DataBean.ListBean bean = infoList.get(position);
        // Any exception in here, such as a null pstate, is only printed, and the click listener
        // below is still attached.
        try {
            holder.textAddtime.setText(bean.getHdrq());
            // These visibilities are set the same way on every bind, so a reused holder cannot
            // keep another row's settings.
            holder.tvAdduser.setVisibility(View.GONE);
            holder.textContent.setText(bean.getTitle());
            holder.textSj.setText("活动地点: "+bean.getPlace());
            holder.lin.setVisibility(View.VISIBLE);
            holder.tvProgress.setVisibility(View.GONE);
            // A pstate of "0" gives a red label and "1" a blue one; any other value, for example
            // "2", falls through to the third label, also in red.
            if (bean.getPstate().equals("0")){
                holder.textAdduser.setText("审批中");
                holder.textAdduser.setTextColor(Color.RED);
            } else if (bean.getPstate().equals("1")){
                holder.textAdduser.setText("已审批");
                holder.textAdduser.setTextColor(Color.BLUE);
            } else {
                holder.textAdduser.setText("拒绝");
                holder.textAdduser.setTextColor(Color.RED);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // bean and the bind-time position are captured here and passed to onItemLongClick along
        // with the clicked view.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemLongClick(v, bean, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reports zero rows until a list is set, so onBindViewHolder never reads a null infoList.
        return infoList == null ? 0 : infoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemLongClickListener<WthdListBean.DataBean.ListBean> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setInfoList(List<WthdListBean.DataBean.ListBean> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }
    /**
     * With no list yet, the given list is adopted as is; otherwise its items go to the end, e.g.
     * 10 rows held plus 10 loaded gives 20 rows.
     */
    public void addInfoList(List<WthdListBean.DataBean.ListBean> infoList) {
        if(this.infoList!=null){
            this.infoList.addAll(infoList);
        }else{
            this.infoList=infoList;
        }
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvAdduser;
        TextView textAddtime;
        TextView textAdduser;
        TextView textContent;
        TextView textSj;
        LinearLayout lin;
        TextView tvProgress;

        /**
         * Each view is looked up once per holder, so onBindViewHolder can set them without
         * repeated lookups.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            textAddtime = (TextView) itemView.findViewById(R.id.text_addtime);
            textAdduser = (TextView) itemView.findViewById(R.id.text_adduser);
            textContent = (TextView) itemView.findViewById(R.id.text_content);
            textSj = (TextView) itemView.findViewById(R.id.text_sj);
            tvProgress = (TextView) itemView.findViewById(R.id.tv_progress);
            lin = (LinearLayout) itemView.findViewById(R.id.lin);
            tvAdduser = (TextView) itemView.findViewById(R.id.tv_adduser);
        }
    }
}
