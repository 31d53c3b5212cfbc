/*
 * Shows second-level department rows, each with a title, an expand/collapse arrow and a nested
 * list of people driven by its own AddressPersonAdapter. Data comes in through setInfoList. Each
 * bind reads a SysDepartTree's name, person list and show-address flag, so the expanded state
 * lives in the data objects rather than in the recycled views. Tapping a row flips that flag,
 * rebinds all rows and reports the department to the listener set with
 * setChildDepartInfoOnItemClickListener. Person taps go to the listener passed through
 * setServiceAddressTeacherInfoOnItemClickListener. Set the department listener before rows can be
 * tapped, because the row click calls it without a null check.
 */
package com.brivavia.wisdom.ui.activity.h5.address;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.kotlin.ServiceAddressTeacherInfo;
import com.brivavia.wisdom.bean.kotlin.SysDepartTree;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

/**
 * @describe 部门二级
 */

public class AddressSubDepartmentAdapter extends RecyclerView.Adapter<AddressSubDepartmentAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private List<SysDepartTree> infoList;
    private Context context;
    /**
     * Receives the tapped department and its adapter position after its expand flag has been
     * toggled; it is invoked without a null check.
     */
    private RecyclerViewHolder.OnItemClickListener<SysDepartTree> mChildDepartInfoOnItemClickListener;
    /**
     * Passed to each nested person adapter at bind time, so replacing it later only reaches rows
     * that are bound afterwards.
     */
    private RecyclerViewHolder.OnItemClickListener<ServiceAddressTeacherInfo> mServiceAddressTeacherInfoOnItemClickListener;

    public AddressSubDepartmentAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.recycler_item_address_sub_department, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // getItemCount reports 0 for a null list, so this lookup is only reached once setInfoList
        // has supplied a list.
        SysDepartTree info = infoList.get(position);
        holder.tvTitle.setText(info.getName());
        // A new nested adapter and layout manager are created on every bind, so a recycled row
        // never shows the previous department's people.
        AddressPersonAdapter adapter = new AddressPersonAdapter(context);
        adapter.setInfoList(info.getAddressPersonList());
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        holder.recyclerView.setAdapter(adapter);
        adapter.setDepartmentName(info.getName());
        adapter.setServiceAddressTeacherInfoOnItemClickListener(mServiceAddressTeacherInfoOnItemClickListener);
        // Arrow direction and nested-list visibility both follow isShowAddress; the tint is the
        // same light gray in either state.
        if (info.isShowAddress()) {
            holder.ivEnter.setImageResource(R.drawable.ic_baseline_up);
            holder.ivEnter.setColorFilter(ColorUtils.getColor(R.color.dialog_default_light_gray4));
            holder.recyclerView.setVisibility(View.VISIBLE);
        } else {
            holder.ivEnter.setImageResource(R.drawable.ic_baseline_down);
            holder.ivEnter.setColorFilter(ColorUtils.getColor(R.color.dialog_default_light_gray4));
            holder.recyclerView.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is toggled before the rebind so the redraw shows the new state. The
                // position is read before notifyDataSetChanged, after which RecyclerView reports
                // NO_POSITION until the next layout.
                info.setShowAddress(!info.isShowAddress());
                int adapterPosition = holder.getAdapterPosition();
                notifyDataSetChanged();
                mChildDepartInfoOnItemClickListener.onItemClick(v, info, adapterPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty and yields no rows.
        return infoList == null ? 0 : infoList.size();
    }

    public void setInfoList(List<SysDepartTree> infoList) {
        // The caller's list objects are kept as they are, and row taps write the expand flag back
        // into them.
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(infoList);
    }

    public void setChildDepartInfoOnItemClickListener(RecyclerViewHolder.OnItemClickListener<SysDepartTree> mChildDepartInfoOnItemClickListener) {
        this.mChildDepartInfoOnItemClickListener = mChildDepartInfoOnItemClickListener;
    }

    public void setServiceAddressTeacherInfoOnItemClickListener(RecyclerViewHolder.OnItemClickListener<ServiceAddressTeacherInfo> mServiceAddressTeacherInfoOnItemClickListener) {
        this.mServiceAddressTeacherInfoOnItemClickListener = mServiceAddressTeacherInfoOnItemClickListener;
    }

    /**
     * Looks up the row's views once per inflated row so each bind only sets values.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        TextView tvTitle;
        ImageView ivEnter;
        RecyclerView recyclerView;

        public ViewHolder(View view) {
            super(view);
            ivImage = (ImageView) view.findViewById(R.id.ivImage);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            ivEnter = (ImageView) view.findViewById(R.id.ivEnter);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        }
    }
}
