/*
 * Shows a list of ReadDetail entries as chips, each with the name's first character as a mark, and
 * keeps a multi-selection keyed by getId() in selectMap. Tapping a chip toggles its id in the map,
 * redraws every row so the blue or gray styling matches, then reports the tap to the listener.
 * setSelectAll selects the whole list. Callers supply data through setInfoList and read the choice
 * through getSelectMap.
 */
package com.brivavia.wisdom.ui.activity.xxzx;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceCirculateSelectAdapter extends RecyclerView.Adapter<ServiceCirculateSelectAdapter.ViewHolder> {
    private List<ServiceXxzxDetailModel.ReadDetail> mInfoList;
    protected RecyclerViewHolder.OnItemClickListener<ServiceXxzxDetailModel.ReadDetail> mOnItemClickListener;
    private final Context mContext;
    private final LayoutInflater mInflater;
    /**
     * Keyed by getId(), so items that share an id are selected or cleared together.
     */
    private Map<String, ServiceXxzxDetailModel.ReadDetail> selectMap = new HashMap<>();

    public ServiceCirculateSelectAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.recycler_item_read_status, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A null entry leaves the recycled holder's views as they were last bound.
        final ServiceXxzxDetailModel.ReadDetail vitality = mInfoList.get(position);
        if (vitality != null) {
            if (!EmptyUtil.isNullOrEmpty(vitality.getRealName())) {
                // The mark is the first UTF-16 char of the name, e.g. "Admin" gives "A"; a null or
                // empty name shows "-" in both views.
                holder.tvMark.setText(String.valueOf(vitality.getRealName().charAt(0)));
                holder.tvTitle.setText(vitality.getRealName());
            } else {
                holder.tvMark.setText("-");
                holder.tvTitle.setText("-");
            }

            // Blue styling marks an item whose id is in selectMap; any other item is drawn gray.
            if (selectMap.containsKey(vitality.getId())) {
                holder.llItemView.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.shape_round_30_border_1_blue));
                holder.tvMark.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.shape_dot_light_blue));
            } else {
                holder.llItemView.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.shape_round_30_border_1_gray));
                holder.tvMark.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.shape_dot_light_gray));
            }
            // Taps toggle selection only if a listener was set before this row was bound.
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(view -> {
                    if (selectMap.containsKey(vitality.getId())) {
                        selectMap.remove(vitality.getId());
                    } else {
                        selectMap.put(vitality.getId(), vitality);
                    }
                    // A full refresh rebinds every row so highlights reflect the new selection;
                    // the listener then gets the item and its bind-time position.
                    notifyDataSetChanged();
                    mOnItemClickListener.onItemClick(view, vitality, position);
                });
            }
        }
    }

    /**
     * Returns the live map, so caller changes show up on the next bind.
     */
    public Map<String, ServiceXxzxDetailModel.ReadDetail> getSelectMap() {
        return selectMap;
    }

    public void setSelectMap(Map<String, ServiceXxzxDetailModel.ReadDetail> selectMap) {
        // Does not redraw; later taps mutate the map passed in here.
        this.selectMap = selectMap;
    }

    public void setSelectAll() {
        // Replaces any earlier map, including one given to setSelectMap; a null mInfoList throws
        // NullPointerException here.
        selectMap = new HashMap<>();
        for (ServiceXxzxDetailModel.ReadDetail model : mInfoList) {
            selectMap.put(model.getId(), model);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mInfoList == null ? 0 : mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<ServiceXxzxDetailModel.ReadDetail> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setInfoList(List<ServiceXxzxDetailModel.ReadDetail> infoList) {
        // Stores the caller's list by reference and redraws every row.
        this.mInfoList = infoList;
        notifyDataSetChanged();
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(this.mInfoList);
    }

    /**
     * Looks up the three views of recycler_item_read_status once per holder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llItemView;
        TextView tvTitle, tvMark;

        public ViewHolder(View itemView) {
            super(itemView);
            llItemView = itemView.findViewById(R.id.llItemView);
            tvMark = itemView.findViewById(R.id.tvMark);
            tvTitle = itemView.findViewById(R.id.tvTitle);
        }
    }
}
