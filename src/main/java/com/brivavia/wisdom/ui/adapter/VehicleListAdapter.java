/*
 * Lists vehicle application records in a RecyclerView. Each row shows the plate number, the add
 * time formatted as a date, the applicant name, the department, a contact number passed through
 * JUtils.settingPhone, and the department again in a side label. Rows come from setInfoList, which
 * replaces the list, or addInfoList, which appends to it, and each change redraws all rows. Every
 * field falls back to an empty string when EmptyUtil reports it empty, so the formatting helpers
 * only receive non-empty input.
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
import com.brivavia.wisdom.bean.model.VehicleListModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.OnItemClickListener;
import com.brivavia.wisdom.utils.TimeUtils;

import java.util.List;

public class VehicleListAdapter extends RecyclerView.Adapter<VehicleListAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    private List<VehicleListModel> infoList;
    private OnItemClickListener<VehicleListModel> mOnItemClickListener;
    private String mType = "";


    /**
     * The constructor's context is kept for the getString calls made during binding.
     */
    public VehicleListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.recycler_item_vehicle_list,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Any exception while binding a row is printed and not rethrown. The row's texts are
        // then cleared and its click listener removed, so nothing from the recycled holder
        // remains.
        try {
            VehicleListModel item = infoList.get(position);
            holder.tvTitle.setText(EmptyUtil.isNullOrEmpty(item.getPlate_num()) ? "" : item.getPlate_num());
            // The time is only formatted, with the pattern yyyy-MM-dd, when addtime is non-empty;
            // otherwise the label is blanked.
            holder.tvTime.setText(EmptyUtil.isNullOrEmpty(item.getAddtime()) ? "" : TimeUtils.getTime2String(item.getAddtime(),"yyyy-MM-dd"));

            // Each detail line fills a format string resource, so the label text comes from
            // resources and only the value varies.
            holder.tvContent1.setText(context.getString(R.string.vehicle_apply_item_name,
                    EmptyUtil.isNullOrEmpty(item.getXm()) ? "" : item.getXm()));

            holder.tvContent2.setText(context.getString(R.string.vehicle_apply_item_department,
                    EmptyUtil.isNullOrEmpty(item.getBmmc()) ? "" : item.getBmmc()));
            // The phone number reaches JUtils.settingPhone only when it is non-empty.
            holder.tvContent3.setText(context.getString(R.string.vehicle_apply_item_contact,
                    EmptyUtil.isNullOrEmpty(item.getMobile()) ? "" : JUtils.settingPhone(item.getMobile())));

            // The side label repeats the department name used in the second detail line.
            holder.tvLeft.setText(EmptyUtil.isNullOrEmpty(item.getBmmc()) ? "" : item.getBmmc());
            holder.itemView.setOnClickListener(v->{
                if (mOnItemClickListener!=null){
                    mOnItemClickListener.onItemClick(v,item,position);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            holder.tvTitle.setText("");
            holder.tvTime.setText("");
            holder.tvContent1.setText("");
            holder.tvContent2.setText("");
            holder.tvContent3.setText("");
            holder.tvLeft.setText("");
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return infoList == null ? 0 : infoList.size();
    }

    public void setInfoList(List<VehicleListModel> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * When no list is held yet, the given list reference is adopted. Otherwise its items are
     * appended to the held list, even an empty one; for example, 10 rows plus 10 gives 20.
     */
    public void addInfoList(List<VehicleListModel> infoList){
        if (this.infoList!=null){
            this.infoList.addAll(infoList);
        }else{
            this.infoList = infoList;
        }
        notifyDataSetChanged();
    }

    public void setType(String type){
    this.mType = type;
    }

    public void setOnItemClickListener(OnItemClickListener<VehicleListModel> onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * True for both a null list and an empty one.
     */
    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(infoList);
    }

    /**
     * Holds the six text views that binding fills and that the catch block clears.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle,
                tvTime,
                tvContent1,
                tvContent2,
                tvContent3,
                tvLeft;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvContent1 = itemView.findViewById(R.id.tvContent1);
            tvContent2 = itemView.findViewById(R.id.tvContent2);
            tvContent3 = itemView.findViewById(R.id.tvContent3);
            tvLeft = itemView.findViewById(R.id.tvLeft);
        }
    }
}
