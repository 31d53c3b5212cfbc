/*
 * Shows charge items as amount cards. Each card has the getSfxmmc title, getSfndmc, getYsje and
 * getSjje as given, and getDjje formatted with two decimals. setInfoList replaces the list and
 * redraws every row, and with no list set the adapter reports zero rows.
 */
package com.brivavia.wisdom.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.ChargeInfo;
import com.brivavia.wisdom.utils.OnItemClickListener;

import java.text.DecimalFormat;
import java.util.List;

public class ChargeListAdapter extends RecyclerView.Adapter<ChargeListAdapter.ViewHolder> {

    /**
     * Caches the five text views of a recycler_item_amount_card row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        TextView tvTitle;
        TextView tvContent1;
        TextView tvContent2;
        TextView tvContent3;
        TextView tvContent4;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvContent1 = itemView.findViewById(R.id.tvContent1);
            tvContent2 = itemView.findViewById(R.id.tvContent2);
            tvContent3 = itemView.findViewById(R.id.tvContent3);
            tvContent4 = itemView.findViewById(R.id.tvContent4);

        }
    }

    private List<ChargeInfo.ChargeModel> infoList;
    private final LayoutInflater inflater;
    private final Context context;
    private OnItemClickListener<com.brivavia.wisdom.bean.model.ChargeInfo> mOnItemClickListener;

    public ChargeListAdapter(@NonNull Context c) {
        this.inflater = LayoutInflater.from(c);
        this.context = c;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.recycler_item_amount_card, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ChargeInfo.ChargeModel info = infoList.get(position);

        // Every text view is set on each bind, so a recycled row keeps no value from a previous
        // item.
        holder.tvTitle.setText(info.getSfxmmc());
        holder.tvContent1.setText(info.getSfndmc());
        holder.tvContent2.setText(info.getYsje());
        holder.tvContent3.setText(info.getSjje());
        // The "0.00" pattern prints exactly two decimals, so 0 shows as "0.00" and 7.456 as
        // "7.46".
        DecimalFormat df = new DecimalFormat("0.00");
        holder.tvContent4.setText(df.format(info.getDjje()));
    }

    @Override
    public int getItemCount() {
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
