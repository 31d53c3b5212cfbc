/*
 * Shows sign-in statistics cards. The first card is a summary for the date given through setType,
 * and each later card covers one unit named by getXymc. Every card shows an expected count (total
 * minus leave) and the normal, late and absent counts. The whole bind runs inside a try block, so
 * a row that fails is only logged and keeps whatever its holder showed before. Row taps pass the
 * model and position to an optional listener.
 */
package com.brivavia.wisdom.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.sign.SignStateAcademicModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.OnItemClickListener;

import java.util.List;

public class SignTotalListAdapter extends RecyclerView.Adapter<SignTotalListAdapter.ViewHolder> {

    private Context context;
    /**
     * Empty until setType is called; it goes in front of the first card's title.
     */
    private String mDateNow="";
    private LayoutInflater inflater;
    private List<SignStateAcademicModel> infoList;
    private OnItemClickListener<SignStateAcademicModel> mOnItemClickListener;


    public SignTotalListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.recycler_item_sign_total_card, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        try {
            final SignStateAcademicModel model = infoList.get(position);
            // Position 0 is always treated as the summary card. Gravity is set in both branches
            // because recycled holders keep the last value.
            if (position==0){
                holder.tvTitle.setGravity(Gravity.CENTER);
                holder.tvTitle.setText(mDateNow+"打卡人数");
                holder.tvTotalDesc.setText("总计：");
            }else{
                holder.tvTitle.setText(model.getXymc());
                holder.tvTitle.setGravity(Gravity.START);
                holder.tvTotalDesc.setText("应打卡人数：");
            }

            try {
                // Expected count = total − leave, for example total "50" and leave "3" give 47. If
                // either string is null or not an integer, parseInt throws and the raw total is
                // shown instead.
                int expectedCount=(Integer.parseInt(model.getTotal())-Integer.parseInt(model.getLeave()));
                holder.tvTotal.setText(expectedCount+"");
            }catch (Exception e){
                holder.tvTotal.setText(model.getTotal());
                e.printStackTrace();
            }
            holder.tvSignNum.setText(model.getNormal());
            holder.tvLateNum.setText(model.getLate());
            holder.tvNotSignNum.setText(model.getAbsence());
            holder.itemView.setOnClickListener(v -> {
                if(mOnItemClickListener!=null){
                    mOnItemClickListener.onItemClick(v,model,position);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();

        }

    }


    @Override
    public int getItemCount() {
        if (infoList == null)
            return 0;
        return infoList.size();
    }

    public void setInfoList(List<SignStateAcademicModel> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * When a list already exists, the new items are appended to that same list object, so the list
     * given to setInfoList is changed in place.
     */
    public void addInfoList(List<SignStateAcademicModel> list) {
        if (infoList != null) {
            infoList.addAll(list);
        } else {
            this.infoList = list;
        }
        notifyDataSetChanged();
    }
    /**
     * Only stores the date text and does not refresh; call it before setInfoList so the first
     * card's title includes it.
     */
    public void setType(String dateNow) {
        mDateNow = dateNow;

    }

    public void setOnItemClickListener(OnItemClickListener<SignStateAcademicModel> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * True when the list is null or empty, as judged by EmptyUtil.isNullOrEmpty.
     */
    public boolean isDataSourceEmpty(){
        return EmptyUtil.isNullOrEmpty(infoList);
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle,tvTotal, tvTotalDesc,tvSignNum,tvLateNum,tvNotSignNum;

        public ViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvTotal = view.findViewById(R.id.tvTotal);
            tvTotalDesc = view.findViewById(R.id.tvTotalDesc);

            tvSignNum = view.findViewById(R.id.tvSignNum);
            tvLateNum = view.findViewById(R.id.tvLateNum);
            tvNotSignNum = view.findViewById(R.id.tvNotSignNum);
        }
    }
}
