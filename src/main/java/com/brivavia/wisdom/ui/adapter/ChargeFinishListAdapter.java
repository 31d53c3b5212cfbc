/*
 * Shows one row per charge item, with its getSfxmmc name and either a finished mark or the amount
 * still owed from getDjje. setInfoList supplies the list and redraws all rows.
 */
package com.brivavia.wisdom.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.ChargeInfo;
import com.brivavia.wisdom.utils.OnItemClickListener;

import java.text.DecimalFormat;
import java.util.List;

public class ChargeFinishListAdapter extends RecyclerView.Adapter<ChargeFinishListAdapter.ViewHolder> {

    /**
     * Caches the title, the owed-amount text and the finished icon of a recycler_item_charge_card
     * row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        TextView tvTitle;
        TextView tvNoCharge;
        ImageView ivFinish;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvNoCharge = itemView.findViewById(R.id.tvNoCharge);
            ivFinish = itemView.findViewById(R.id.ivFinish);
        }
    }

    private List<ChargeInfo.ChargeModel> infoList;
    private final LayoutInflater inflater;
    private final Context context;
    private OnItemClickListener<com.brivavia.wisdom.bean.model.ChargeInfo> mOnItemClickListener;

    public ChargeFinishListAdapter(@NonNull Context c) {
        this.inflater = LayoutInflater.from(c);
        this.context = c;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.recycler_item_charge_card, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ChargeInfo.ChargeModel info = infoList.get(position);
        holder.tvTitle.setText(info.getSfxmmc());

        // A getDjje of zero or below counts as settled, so the icon shows and the amount text
        // hides. Both views get a visibility in each branch because a recycled row may carry the
        // other state.
        if (info.getDjje() <= 0){
            holder.ivFinish.setVisibility(View.VISIBLE);
            holder.tvNoCharge.setVisibility(View.GONE);
        }else{
            holder.ivFinish.setVisibility(View.GONE);
            holder.tvNoCharge.setVisibility(View.VISIBLE);
            // The "0.00" pattern always prints two decimals after the fixed label prefix, so 12.5
            // becomes "12.50" and 3 becomes "3.00".
            DecimalFormat df = new DecimalFormat("0.00");
            holder.tvNoCharge.setText("未缴费：" + df.format(info.getDjje()));
        }


    }

    @Override
    public int getItemCount() {
        // A list that has not been set counts as zero rows, so nothing is bound before
        // setInfoList.
        return infoList == null ? 0 : infoList.size();
    }

    /**
     * Keeps the caller's list object itself and redraws every row.
     */
    public void setInfoList(List<ChargeInfo.ChargeModel> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<ChargeInfo> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

}
