/*
 * RecyclerView adapter that draws LeaveListBean.DataBean rows with the recycler_item_qjlist layout
 * for the reward and punishment list fragments. Callers push data through setInfoList, which swaps
 * the list reference, or addInfoList, which appends into the current list; both redraw everything
 * with notifyDataSetChanged. Each bound row passes clicks to the optional item listener, together
 * with its bean and position.
 */
package com.brivavia.wisdom.ui.activity.daily;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.qingjia.LeaveListBean;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.Utils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class RewardAdapter extends RecyclerView.Adapter<RewardAdapter.ViewHolder> {

    private final LayoutInflater inflater;

    private final Context context;
    /**
     * Held by reference: addInfoList appends into whatever list setInfoList last received, so that
     * list must be mutable. It is null until the first set or add, which getItemCount reports as
     * zero rows.
     */
    private List<LeaveListBean.DataBean> infoList;
    protected RecyclerViewHolder.OnItemClickListener<LeaveListBean.DataBean> mOnItemClickListener;


    /**
     * 默认构造函数
     * @param context
     */
    public RewardAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * 构造函数
     * @param context
     * @param onItemClickListener
     */
    public RewardAdapter(Context context,RecyclerViewHolder.OnItemClickListener<LeaveListBean.DataBean> onItemClickListener) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.recycler_item_qjlist, parent, false);
        return new ViewHolder(v);
    }

    @SuppressLint({"RecyclerView", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The position indexes straight into infoList, so it relies on getItemCount having
        // reported this same list's size.
        final LeaveListBean.DataBean bean = infoList.get(position);

        // A failure in any setter is caught so the click listener below is still attached; fields
        // set before the failing call keep their new values.
        try {
            // The same addtime value is shown twice: formatted here and raw in textSj below.
            holder.textAddtime.setText(Utils.formatTimeStamp(bean.getAddtime()));
            holder.tvAdduser.setVisibility(View.GONE);
            holder.textContent.setText(bean.getTitle());
            holder.textSj.setText(bean.getAddtime());
            holder.lin.setVisibility(View.VISIBLE);
            holder.tvProgress.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The listener field is read at click time, so a listener set after binding still applies;
        // bean and position are captured when the row is bound.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, bean, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return infoList == null ? 0 : infoList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textAddtime;
        TextView textAdduser;
        TextView textContent;
        TextView textSj;
        TextView tvProgress;
        LinearLayout lin;
        TextView tvAdduser;

        public ViewHolder(View convertView) {
            super(convertView);
            textAddtime = convertView.findViewById(R.id.text_addtime);
            textAdduser = convertView.findViewById(R.id.text_adduser);
            textContent = convertView.findViewById(R.id.text_content);
            textSj = convertView.findViewById(R.id.text_sj);
            tvProgress = convertView.findViewById(R.id.tv_progress);
            lin = convertView.findViewById(R.id.lin);
            tvAdduser = convertView.findViewById(R.id.tv_adduser);
        }
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<LeaveListBean.DataBean> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * True both before any data arrives (null) and after an empty list is set; the fragments use
     * this to choose between the list and the search button.
     */
    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(this.infoList);
    }

    public void setInfoList(List<LeaveListBean.DataBean> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * With a current list, the new items are appended to it in place; with none, the given list
     * becomes the data source. Example: 10 rows plus a page of 10 gives 20 rows.
     */
    public void addInfoList(List<LeaveListBean.DataBean> infoList) {
        if (this.infoList != null) {
            this.infoList.addAll(infoList);
        } else {
            this.infoList = infoList;
        }
        notifyDataSetChanged();
    }
}
