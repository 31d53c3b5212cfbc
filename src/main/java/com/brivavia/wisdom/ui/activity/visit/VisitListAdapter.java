/*
 * Supplies RecyclerView rows for visit records; each row shows a photo, name, phone, apply time,
 * person, reason and an approval status derived from two flags. setInfoList swaps the whole list
 * and addInfoList extends it, and both redraw every row. isDataSourceEmpty lets the owner decide
 * whether to show an empty view. Taps go to the listener set through setOnItemClickListener, which
 * receives the row view, its record and its position.
 */
package com.brivavia.wisdom.ui.activity.visit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.bumptech.glide.Glide;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.VisitListInfo;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.TimeUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class VisitListAdapter extends RecyclerView.Adapter<VisitListAdapter.ViewHolder> {
    private final LayoutInflater mInflater;
    /**
     * Read at bind time, so rows bound before it is set get no click listener until they are bound
     * again.
     */
    protected RecyclerViewHolder.OnItemClickListener<VisitListInfo> mItemClickListener;
    private Context mContext;
    /**
     * Null until first set; getItemCount treats null as zero rows.
     */
    private List<VisitListInfo> mInfoList;
    private String mType;

    public VisitListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.recycler_item_visit_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final VisitListInfo item = mInfoList.get(position);
        // Any exception in this block ends it early. llAction and the
        // click listener below are still applied.
        try {
            // A record with no attachment passes a null model to Glide.
            Glide.with(mContext).load(item.getFujian() == null ? null : item.getFujian().getPath()).into(holder.ivImage);

            holder.tvContent1.setText(EmptyUtil.isNullOrEmpty(item.getXingming()) ? "" : item.getXingming());
            // Missing values become empty strings inside the formatted resources, so a row never
            // shows the text null for these fields.
            holder.tvContent2.setText(mContext.getString(R.string.visit_item_phone, EmptyUtil.isNullOrEmpty(item.getDianhua()) ? "" : item.getDianhua()));
            holder.tvContent3.setText(mContext.getString(R.string.visit_item_apply_time,
                    EmptyUtil.isNullOrEmpty(item.getShijian()) ? "" : TimeUtils.getTime2String(item.getShijian(), "yyyy-MM-dd HH:mm")));
            holder.tvContent4.setText(mContext.getString(R.string.visit_item_person, EmptyUtil.isNullOrEmpty(item.getRenyuan()) ? "" : item.getRenyuan()));
            holder.tvContent5.setText(mContext.getString(R.string.visit_item_reason, EmptyUtil.isNullOrEmpty(item.getShiyou()) ? "" : item.getShiyou()));

            // The status comes from is_do and is_tui. A 1/1 pair shows 未通过 in black and a 1/0 pair
            // shows 已通过 in green. Anything else, such as is_do 0 or is_tui null, shows 审核中 in
            // orange.
            if ("1".equals(item.getIs_do()) && "1".equals(item.getIs_tui())) {
                holder.tvStatus.setText("未通过");
                holder.tvStatus.setTextColor(ColorUtils.getColor(R.color.black));
            } else if ("1".equals(item.getIs_do()) && "0".equals(item.getIs_tui())) {
                holder.tvStatus.setText("已通过");
                holder.tvStatus.setTextColor(ColorUtils.getColor(R.color.item_green));
            } else {
                holder.tvStatus.setText("审核中");
                holder.tvStatus.setTextColor(ColorUtils.getColor(R.color.item_orange));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The action area is hidden on every bind, so recycled rows never show it.
        holder.llAction.setVisibility(View.GONE);

        if (mItemClickListener != null)
            holder.itemView.setOnClickListener(v -> mItemClickListener.onItemClick(v, item, position));
    }

    public void addInfoList(List<VisitListInfo> infos) {
        // When the current list is null or empty, the incoming list is adopted as-is; otherwise
        // its items are appended into the current list object, which the adapter holds from then
        // on. For example, rows A and B plus C give A, B, C in the first list.
        if (EmptyUtil.isNullOrEmpty(mInfoList)) mInfoList = infos;
        else mInfoList.addAll(infos);
        notifyDataSetChanged();
    }

    public void setInfoList(List<VisitListInfo> infos) {
        mInfoList = infos;
        notifyDataSetChanged();
    }

    //选择
    public void updateSelect(List<VisitListInfo> infos, int type1) {
        // Replaces the rows without notifying, so the caller has to trigger a redraw.
        mInfoList = infos;
    }

    public void setType(String type) {
        mType = type;
        notifyDataSetChanged();
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    @Override
    public int getItemCount() {
        return mInfoList == null ? 0 : mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<VisitListInfo> itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        TextView tvContent1;
        TextView tvContent2;
        TextView tvContent3;
        TextView tvContent4;
        TextView tvContent5;
        TextView tvStatus;
        ImageView ivSelect;
        LinearLayout llAction;

        /**
         * findViewById yields null for an id that is absent from the row layout. A later bind call
         * on such a field throws, and inside onBindViewHolder's try block that ends the block
         * early.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ivImage = (ImageView) itemView.findViewById(R.id.ivImage);
            tvContent1 = (TextView) itemView.findViewById(R.id.tvContent1);
            tvContent2 = (TextView) itemView.findViewById(R.id.tvContent2);
            tvContent3 = (TextView) itemView.findViewById(R.id.tvContent3);
            tvContent4 = (TextView) itemView.findViewById(R.id.tvContent4);
            tvContent5 = (TextView) itemView.findViewById(R.id.tvContent5);
            tvStatus = (TextView) itemView.findViewById(R.id.tvStatus);
            ivSelect = (ImageView) itemView.findViewById(R.id.ivSelect);
            llAction = (LinearLayout) itemView.findViewById(R.id.llAction);
        }
    }
}
