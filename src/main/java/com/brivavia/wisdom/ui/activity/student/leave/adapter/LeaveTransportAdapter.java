/*
 * Shows a single-choice list of transport options, marking the row whose id equals mSelectId with
 * a checked icon and the main color and every other row gray. A tap stores that row's id, notifies
 * the optional listener, then redraws the whole list so the old mark clears. mSelectId is the one
 * piece of shared state: setSelectId seeds it without a redraw, and getSelectItem reads it back
 * against the current list.
 */
package com.brivavia.wisdom.ui.activity.student.leave.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.leave.model.TransportModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

/**
 * 交通工具
 **/
public class LeaveTransportAdapter extends RecyclerView.Adapter<LeaveTransportAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<TransportModel> mInfo;

    /**
     * Id of the chosen transport; null or empty means nothing is chosen, so no row matches and all
     * rows render gray.
     */
    private String mSelectId;

    public LeaveTransportAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivSelect;
        TextView tvTitle;

        public ViewHolder(View view) {
            super(view);
            ivSelect = (ImageView) view.findViewById(R.id.ivSelect);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.recycler_item_check, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TransportModel p = mInfo.get(position);
        try {
            // Comparing from the item side means a null mSelectId just yields false; a null item
            // id throws instead and lands in the catch below.
            if (p.getId().equals(mSelectId)) {
                holder.ivSelect.setImageResource(R.drawable.ic_option_checked);
                holder.ivSelect.setColorFilter(ColorUtils.getColor(R.color.dialog_main_color));
                holder.tvTitle.setTextColor(ColorUtils.getColor(R.color.dialog_main_color));
            } else {
                holder.ivSelect.setImageResource(R.drawable.ic_option_normal);
                holder.ivSelect.setColorFilter(ColorUtils.getColor(R.color.dialog_default_gray));
                holder.tvTitle.setTextColor(ColorUtils.getColor(R.color.dialog_default_gray));
            }
            holder.tvTitle.setText(p.getTransport());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Set before the callback so a listener that calls getSelectItem already sees
                    // the tapped row.
                    mSelectId = p.getId();

                    //当有item点击时，回调接口
                    if (null != mOnItemClickListener) {
                        mOnItemClickListener.onItemClick(view, p, position);
                    }

                    // A full refresh is needed because the previously checked row can sit at any
                    // position and must be redrawn gray.
                    notifyDataSetChanged();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mInfo == null ? 0 : mInfo.size();
    }

    public void setInfoList(List<TransportModel> list) {
        this.mInfo = list;
        notifyDataSetChanged();
    }

    protected RecyclerViewHolder.OnItemClickListener<TransportModel> mOnItemClickListener;

    /**
     * 对外提供set方法
     */
    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<TransportModel> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Scans the whole list without stopping, so if two items share the selected id the later one
     * is returned; gives null when mSelectId is empty or matches nothing.
     */
    public TransportModel getSelectItem() {
        TransportModel bean = null;
        for(TransportModel p : this.mInfo){
            if (!EmptyUtil.isNullOrEmpty(mSelectId)){
                if (mSelectId.equals(p.getId())) {
                    bean = p;
                }
            }
        }

        return bean;
    }

    /**
     * Does not call notifyDataSetChanged, so call it before setInfoList or refresh afterwards for
     * the mark to appear.
     */
    public void setSelectId(String selectId){
        mSelectId = selectId;
    }
}
