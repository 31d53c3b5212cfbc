/*
 * Shows a fixed-order list of online tasks in which a row's position, not its data, decides which
 * status icon pair it uses and whether its divider and notice views appear. The caller first
 * supplies the list with setInfoList. Completion is then marked either from a keyed map through
 * setFinishMap, or for the second row through setFaceFinish. Both rewrite finished flags on the
 * shared items and redraw every row. Binding reads each item's title, subtitle, required flag,
 * finished flag and icon resource, and clicks forward the item and its bound position to the
 * registered listener.
 */
package com.brivavia.wisdom.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.OnlineAction;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.OnItemClickListener;

import java.util.List;
import java.util.Map;

public class OnlineActionAdapter extends RecyclerView.Adapter<OnlineActionAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Held by reference, not copied: setFinishMap and setFaceFinish change these item objects in
     * place, so whoever else holds them sees the new finished flags.
     */
    private List<OnlineAction> infoList;
    private OnItemClickListener<OnlineAction> mOnItemClickListener;


    public OnlineActionAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.recycler_item_online_action,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // getItemCount returns 0 while infoList is null, so RecyclerView only reaches this bind
        // after a list has been set.
        OnlineAction item = infoList.get(position);
        holder.tvTitle.setText(item.getTitle());
        holder.tvSubtitle.setText(item.getSubtitle());
        // Both branches set visibility because holders are recycled, and a row could otherwise
        // keep the tag from an earlier required item.
        if(item.isRequire()){
            holder.tvRequire.setVisibility(View.VISIBLE);
        }else{
            holder.tvRequire.setVisibility(View.GONE);
        }
        // Each position selects its own icon pair and layout. For example, position 2 shows the
        // divider and the notice text with the charged icons, while position 5 shows the divider
        // without the notice. Every case sets llLine and tvNotice explicitly so a recycled holder
        // drops the other state. Positions above 7 match no case and keep whatever these views
        // held from an earlier bind.
        switch (position){
            case 0:
            case 1:
            case 3:
                holder.llLine.setVisibility(View.GONE);
                holder.tvNotice.setVisibility(View.GONE);
                if(item.isFinish()){
                    holder.ivStatus.setImageResource(R.mipmap.ic_success);
                }else{
                    holder.ivStatus.setImageResource(R.mipmap.ic_not_success);
                }
                break;
            case 2:
                holder.llLine.setVisibility(View.VISIBLE);
                // The notice text is fixed here and is only made visible for position 2.
                holder.tvNotice.setText("请完成以下三项中任意一项");
                holder.tvNotice.setVisibility(View.VISIBLE);
                if(item.isFinish()){
                    holder.ivStatus.setImageResource(R.mipmap.ic_charged);
                }else{
                    holder.ivStatus.setImageResource(R.mipmap.ic_not_charged);
                }
                break;
            case 4:
            case 7:
                holder.llLine.setVisibility(View.GONE);
                holder.tvNotice.setVisibility(View.GONE);
                if(item.isFinish()){
                    holder.ivStatus.setImageResource(R.mipmap.ic_finish_work);
                }else{
                    holder.ivStatus.setImageResource(R.mipmap.ic_not_finish);
                }
                break;
            case 5:
                holder.llLine.setVisibility(View.VISIBLE);
                holder.tvNotice.setVisibility(View.GONE);
                if(item.isFinish()){
                    holder.ivStatus.setImageResource(R.mipmap.ic_shared);
                }else{
                    holder.ivStatus.setImageResource(R.mipmap.ic_not_shared);
                }
                break;
            case 6:
                holder.llLine.setVisibility(View.GONE);
                holder.tvNotice.setVisibility(View.GONE);
                if(item.isFinish()){
                    holder.ivStatus.setImageResource(R.mipmap.ic_filled);
                }else{
                    holder.ivStatus.setImageResource(R.mipmap.ic_not_filled);
                }
                break;
        }

        // The icon is applied as a background from the resource id stored on the item.
        holder.ivInfo.setBackgroundResource(item.getIvImage());
        // The lambda captures the item and position at bind time, so the listener receives the
        // values from the latest bind of this holder.
        holder.itemView.setOnClickListener(v->{
            if (mOnItemClickListener!=null){
                mOnItemClickListener.onItemClick(v,item,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return infoList == null ? 0 : infoList.size();
    }

    /**
     * Swaps in the caller's list reference and redraws all rows; passing null empties the view.
     */
    public void setInfoList(List<OnlineAction> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * Returns without change when the list is null or empty. Otherwise indexes 0 to 7 each read
     * one fixed key, in the fixed order below, so the list order must match those keys.
     */
    public void setFinishMap(Map<String,Boolean> infoMap){
        if (EmptyUtil.isNullOrEmpty(infoList)){
            return;
        }

        try {
            // A missing key yields null from the map; any value EmptyUtil treats as empty becomes
            // false, and any other value is unboxed as the finished flag.
            infoList.get(0).setFinish(EmptyUtil.isNullOrEmpty(infoMap.get("grxx")) ? false : infoMap.get("grxx"));
            infoList.get(1).setFinish(EmptyUtil.isNullOrEmpty(infoMap.get("jiazhang")) ? false : infoMap.get("jiazhang"));
            infoList.get(2).setFinish(EmptyUtil.isNullOrEmpty(infoMap.get("jfxx")) ? false : infoMap.get("jfxx"));
            infoList.get(3).setFinish(EmptyUtil.isNullOrEmpty(infoMap.get("loan")) ? false : infoMap.get("loan"));
            infoList.get(4).setFinish(EmptyUtil.isNullOrEmpty(infoMap.get("free")) ? false : infoMap.get("free"));
            infoList.get(5).setFinish(EmptyUtil.isNullOrEmpty(infoMap.get("sushe")) ? false : infoMap.get("sushe"));
            infoList.get(6).setFinish(EmptyUtil.isNullOrEmpty(infoMap.get("jxf")) ? false : infoMap.get("jxf"));
            infoList.get(7).setFinish(EmptyUtil.isNullOrEmpty(infoMap.get("fish")) ? false : infoMap.get("fish"));
            notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setFaceFinish(){
        if (EmptyUtil.isNullOrEmpty(infoList)){
            return;
        }

        try {
            // Only the second row (index 1) is marked; a list with a single item throws, which is
            // caught and printed without a refresh.
            infoList.get(1).setFinish(true);
            notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    public void setOnItemClickListener(OnItemClickListener<OnlineAction> onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Looks up each child view once per inflated row so binding avoids repeated findViewById
     * calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle,tvSubtitle,tvRequire,tvNotice;
        View viewLine;
        ImageView ivInfo,ivStatus;
        LinearLayout llLine;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivInfo = itemView.findViewById(R.id.ivInfo);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvRequire = itemView.findViewById(R.id.tvRequire);
            ivStatus = itemView.findViewById(R.id.ivStatus);
            tvSubtitle = itemView.findViewById(R.id.tvSubtitle);
            viewLine = itemView.findViewById(R.id.viewLine);
            tvNotice = itemView.findViewById(R.id.tvNotice);
            llLine = itemView.findViewById(R.id.llLine);
        }


    }
}
