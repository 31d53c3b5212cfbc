/*
 * Binds VehicleListModel records into RecyclerView cards and tracks which cards are selected.
 * Callers fill the list with setInfoList or addInfoList, switch the display mode with setType, and
 * read the selection back through getSelectCount, isSelectAll and getAllSelectIds. Each model's
 * select flag holds the selection itself, while mSelectCount is a cached total that setSelectAll,
 * setSelectNone, setInfoList and checkSelection keep in step. Clicks go to three listeners: the
 * row listener, and the agree and cancel listeners fired by each card's action buttons.
 */
package com.brivavia.wisdom.ui.activity.visit.vehicle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.VehicleListModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：车辆申请列表
 */
public class VehicleNewListAdapter extends RecyclerView.Adapter<VehicleNewListAdapter.ViewHolder> {

    /**
     * Row click listener; when it is null, onBindViewHolder attaches no row click handler at all,
     * so toggling in "select" mode also depends on it being set.
     */
    protected RecyclerViewHolder.OnItemClickListener<VehicleListModel> mItemClickListener;
    /**
     * Fired by btnCancel and btnAgree; they are checked for null only at click time, so they may
     * be set after rows are already bound.
     */
    private RecyclerViewHolder.OnItemClickListener<VehicleListModel> mItemCancelClickListener, mItemAgreeClickListener;
    private Context mContext;
    private final LayoutInflater mInflater;
    private List<VehicleListModel> mInfoList = new ArrayList<>();
    /**
     * Display mode, one of "list", "select", "select_none" or "dolist"; any other string matches
     * no case in onBindViewHolder, so the action bar and checkbox keep whatever visibility the
     * recycled view last had.
     */
    private String mType = "list";
    /**
     * Cached count of models whose select flag is true; it only changes in the methods that reset
     * or recount it, so a flag changed elsewhere is not reflected until checkSelection runs.
     */
    private int mSelectCount = 0;

    public VehicleNewListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public VehicleNewListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = mInflater.inflate(R.layout.recycler_item_vehicle_list, parent, false);
        return new VehicleNewListAdapter.ViewHolder(convertView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull VehicleNewListAdapter.ViewHolder holder, int position) {
        VehicleListModel model = mInfoList.get(position);

        // Missing values show as empty strings, and an exception from any conversion is logged so
        // the mode, listener and icon steps below still run for this row.
        try {
            holder.tvTitle.setText(EmptyUtil.isNullOrEmpty(model.getPlate_num()) ? "" : model.getPlate_num());
            holder.tvTime.setText(EmptyUtil.isNullOrEmpty(model.getAddtime()) ? "" : TimeUtils.getTime2String(model.getAddtime(), "yyyy-MM-dd"));
            holder.tvContent1.setText(mContext.getString(R.string.vehicle_apply_item_name, EmptyUtil.isNullOrEmpty(model.getXm()) ? "" : model.getXm()));
            holder.tvContent2.setText(mContext.getString(R.string.vehicle_apply_item_department, EmptyUtil.isNullOrEmpty(model.getBmmc()) ? "" : model.getBmmc()));
            holder.tvContent3.setText(mContext.getString(R.string.vehicle_apply_item_contact, EmptyUtil.isNullOrEmpty(model.getMobile()) ? "" : JUtils.settingPhone(model.getMobile())));
            holder.tvLeft.setText(EmptyUtil.isNullOrEmpty(model.getBmmc()) ? "" : model.getBmmc());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both views are set in every case because holders are recycled; "dolist" shows the
        // agree/cancel bar, "select" shows only the checkbox, and the other two modes hide both.
        switch (mType) {
            case "list":// 列表
                holder.llAction.setVisibility(View.GONE);
                holder.ivSelect.setVisibility(View.GONE);
                break;
            case "select":// 全选
                holder.llAction.setVisibility(View.GONE);
                holder.ivSelect.setVisibility(View.VISIBLE);
                break;
            case "select_none":// 非全选
                holder.llAction.setVisibility(View.GONE);
                holder.ivSelect.setVisibility(View.GONE);
                break;
            case "dolist":// 待处理列表
                holder.llAction.setVisibility(View.VISIBLE);
                holder.ivSelect.setVisibility(View.GONE);
                break;
        }
        if (null != mItemClickListener) {
            holder.itemView.setOnClickListener(v -> {
                // In select mode the flag is flipped and recounted before the listener runs, so it
                // reads the new total: with 2 of 5 selected, tapping an unselected row gives
                // getSelectCount() == 3; the full refresh then redraws every checkbox icon.
                if ("select".equals(mType)) {
                    model.setSelect(!model.isSelect());
                    checkSelection();
                    mItemClickListener.onItemClick(v, model, position);
                    notifyDataSetChanged();
                } else {
                    mItemClickListener.onItemClick(v, model, position);
                }
            });
        }

        // Set on every bind from the model flag so a recycled holder never keeps another row's
        // icon.
        if (model.isSelect()) {
            holder.ivSelect.setImageResource(R.drawable.ic_option);
        } else {
            holder.ivSelect.setImageResource(R.drawable.ic_option_normal);
        }

        // Reassigned on each bind so the lambdas capture this row's model and position rather than
        // those of the holder's previous row.
        holder.btnAgree.setOnClickListener(v -> {
            if (null != mItemAgreeClickListener) {
                mItemAgreeClickListener.onItemClick(v, model, position);
            }
        });
        holder.btnCancel.setOnClickListener(v -> {
            if (null != mItemCancelClickListener) {
                mItemCancelClickListener.onItemClick(v, model, position);
            }
        });
    }

    /**
     * Appends the new page to the current list and refreshes every row; an empty or null dataList
     * check is not made here.
     */
    public void addInfoList(List<VehicleListModel> dataList) {
        if (EmptyUtil.isNullOrEmpty(mInfoList)) {
            mInfoList.clear();
            mInfoList.addAll(dataList);
        } else {
            mInfoList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    /**
     * The adapter keeps the caller's list object itself, so later select flag changes are visible
     * through it; the count is set to 0 without reading the incoming flags until checkSelection
     * recomputes it.
     */
    public void setInfoList(List<VehicleListModel> infoList) {
        mInfoList.clear();
        mInfoList = infoList;
        mSelectCount = 0;
        notifyDataSetChanged();
    }

    // 切换几种状态
    public void setType(String type) {
        // A full refresh makes every visible row reapply the mode's visibility rules.
        mType = type;
        notifyDataSetChanged();
    }

    // 全选
    public void setSelectAll() {
        // An empty or null list returns early, leaving mSelectCount untouched.
        if (EmptyUtil.isNullOrEmpty(mInfoList)) return;
        for (VehicleListModel model : mInfoList) {
            model.setSelect(true);
        }
        mSelectCount = mInfoList.size();
        notifyDataSetChanged();
    }

    // 非全选
    public void setSelectNone() {
        if (EmptyUtil.isNullOrEmpty(mInfoList)) return;
        for (VehicleListModel model : mInfoList) {
            model.setSelect(false);
        }
        mSelectCount = 0;
        notifyDataSetChanged();
    }

    // 判断数据源是否空
    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    // 检查被选中的条数
    public void checkSelection() {
        // Recounts from the flags in one pass; the row click calls this in select mode before
        // notifying the listener.
        int count = 0;
        for (VehicleListModel model : mInfoList) {
            if (model.isSelect()) count++;
        }
        mSelectCount = count;
    }

    // 选中的条数
    public int getSelectCount() {
        return mSelectCount;
    }

    // 判断是否全选
    public boolean isSelectAll() {
        // Compares the cached count with the list size: 5 selected of 5 gives true, and an empty
        // list with a count of 0 also gives true.
        return mSelectCount == mInfoList.size();
    }

    // 获取所有被选中申请的ID
    public String getAllSelectIds() {
        // Joins the ids of selected models with commas and drops the trailing one: ids 7 and 12
        // selected give "7,12", and no selection gives "".
        StringBuilder builder = new StringBuilder();
        for (VehicleListModel model : mInfoList) {
            if (model.isSelect()) {
                builder.append(model.getId());
                builder.append(",");
            }
        }
        // Skips the trim when nothing was appended, since deleteCharAt on an empty builder would
        // throw.
        if (EmptyUtil.isNullOrEmpty(builder.toString()) || builder.length() <= 0)
            return builder.toString();
        builder.deleteCharAt(builder.length() - 1);
        return builder.toString();
    }

    @Override
    public int getItemCount() {
        // The null check covers a list replaced by setInfoList(null).
        return (mInfoList == null ? 0 : mInfoList.size());
    }

    //for ClickListener
    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<VehicleListModel> onItemClickListener) {
        this.mItemClickListener = onItemClickListener;
    }

    //for CancelClickListener
    public void setOnItemCancelClickListener(RecyclerViewHolder.OnItemClickListener<VehicleListModel> onItemClickListener) {
        this.mItemCancelClickListener = onItemClickListener;
    }

    //for AgreeClickListener
    public void setOnItemAgreeClickListener(RecyclerViewHolder.OnItemClickListener<VehicleListModel> onItemClickListener) {
        this.mItemAgreeClickListener = onItemClickListener;
    }

    /**
     * Looks up the card's views once per inflated view so binding only sets values; llAction holds
     * the agree and cancel buttons.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle, tvTime, tvContent1, tvContent2, tvContent3, tvLeft;
        ImageView ivSelect;
        LinearLayout llAction;
        Button btnCancel, btnAgree;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvContent1 = itemView.findViewById(R.id.tvContent1);
            tvContent2 = itemView.findViewById(R.id.tvContent2);
            tvContent3 = itemView.findViewById(R.id.tvContent3);
            tvLeft = itemView.findViewById(R.id.tvLeft);

            ivSelect = itemView.findViewById(R.id.ivSelect);

            llAction = itemView.findViewById(R.id.llAction);
            btnCancel = itemView.findViewById(R.id.btnCancel);
            btnAgree = itemView.findViewById(R.id.btnAgree);
        }
    }
}
