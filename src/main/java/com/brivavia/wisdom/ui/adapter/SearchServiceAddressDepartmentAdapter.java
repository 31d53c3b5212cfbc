/*
 * Shows departments from a phone book search as expandable rows, each holding a nested list of
 * that department's people. Each bind gives its row a new AddressPersonAdapter filled from the
 * department's own list. The person-click listener registered on this adapter is handed on to that
 * inner adapter. Tapping a row flips the department's showAddress flag, redraws the whole list so
 * the row expands or collapses, and then notifies the department listener. The department listener
 * must be set before rows are bound, because the click handler is only attached when it is
 * present.
 */
package com.brivavia.wisdom.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.bumptech.glide.Glide;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.kotlin.PhoneBookTeacherSearchTree;
import com.brivavia.wisdom.bean.kotlin.ServiceAddressTeacherInfo;
import com.brivavia.wisdom.ui.activity.h5.address.AddressPersonAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class SearchServiceAddressDepartmentAdapter extends RecyclerView.Adapter<SearchServiceAddressDepartmentAdapter.ViewHolder> {

    /**
     * Context from the constructor, used both for inflating rows and for Glide image loads.
     */
    private Context context;
    private LayoutInflater inflater;
    private List<PhoneBookTeacherSearchTree> infoList;
    private RecyclerViewHolder.OnItemClickListener<PhoneBookTeacherSearchTree> mPhoneBookTeacherSearchTreeOnItemClickListener;
    private RecyclerViewHolder.OnItemClickListener<ServiceAddressTeacherInfo> mServiceAddressTeacherInfoOnItemClickListener;
    private RecyclerViewHolder.OnItemClickListener<ServiceAddressTeacherInfo> mChildPersonInfoOnItemClickListener;
    private RecyclerViewHolder.OnItemClickListener<PhoneBookTeacherSearchTree> mChildDepartInfoOnItemClickListener;

    public SearchServiceAddressDepartmentAdapter(Context context){
        inflater = LayoutInflater.from(context);
        this.context=context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.recycler_item_address_department, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // infoList is non-null here, because getItemCount returns zero while it is null.
        PhoneBookTeacherSearchTree info = infoList.get(position);
        try {
            holder.tvTitle.setText(info.getDeptName());
            Glide.with(context).load(R.mipmap.ic_address_major).into(holder.ivImage);
            // A fresh inner adapter and layout manager are built on every bind, so the nested list
            // always reflects the current department even in a recycled holder.
            AddressPersonAdapter addressPersonAdapter = new AddressPersonAdapter(context);
            addressPersonAdapter.setInfoList(info.getInfoList());
            addressPersonAdapter.setDepartmentName(info.getDeptName());

            holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));

            holder.recyclerView.setAdapter(addressPersonAdapter);
            // The person-click listener is read at bind time, so it must be registered before the
            // list is shown.
            addressPersonAdapter.setServiceAddressTeacherInfoOnItemClickListener(mServiceAddressTeacherInfoOnItemClickListener);

            // showAddress alone decides the expanded state, and both nested lists share it.
            // Expanded rows get the up arrow and visible lists; collapsed rows get the down arrow
            // and the lists set to GONE.
            if (info.isShowAddress()) {
                holder.ivEnter.setImageResource(R.drawable.ic_baseline_up);
                // The same gray tint is applied in both branches, so the arrow color does not
                // depend on the state.
                holder.ivEnter.setColorFilter(ColorUtils.getColor(R.color.dialog_default_light_gray4));
                holder.recyclerView.setVisibility(View.VISIBLE);
                holder.recyclerViewDepartment.setVisibility(View.VISIBLE);
            } else {
                holder.ivEnter.setImageResource(R.drawable.ic_baseline_down);
                holder.ivEnter.setColorFilter(ColorUtils.getColor(R.color.dialog_default_light_gray4));
                holder.recyclerView.setVisibility(View.GONE);
                holder.recyclerViewDepartment.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // If any step above throws, the rest of that row's setup is skipped and the error is
            // only printed.
            e.printStackTrace();
        }

        // The click handler is attached only when the department listener exists at bind time.
        if (!EmptyUtil.isNullOrEmpty(mPhoneBookTeacherSearchTreeOnItemClickListener)) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The flag is flipped before the redraw, so rebinding shows the new state.
                    info.setShowAddress(!info.isShowAddress());
                    // The position is read before notifyDataSetChanged, then passed to the
                    // listener.
                    int adapterPosition = holder.getAdapterPosition();
                    notifyDataSetChanged();

                    mPhoneBookTeacherSearchTreeOnItemClickListener.onItemClick(v, info, adapterPosition);

                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return infoList == null ? 0 : infoList.size();
    }


    public void setInfoList(List<PhoneBookTeacherSearchTree> data) {
        infoList = data;
        notifyDataSetChanged();
    }

    public void addInfoList(List<PhoneBookTeacherSearchTree> data) {

        // Null data is ignored here, but the list is still refreshed.
        if (data != null) {
            if (infoList != null) {
                infoList.addAll(data);
            } else {
                infoList = data;
            }
        }

        notifyDataSetChanged();

    }

    /**
     * 数据源是否为空
     *
     * @return true: 是  false: 否
     */
    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(infoList);
    }


    public void setPhoneBookTeacherSearchTreeOnItemClickListener(RecyclerViewHolder.OnItemClickListener<PhoneBookTeacherSearchTree> onItemClickListener) {
        mPhoneBookTeacherSearchTreeOnItemClickListener = onItemClickListener;
    }

    public void setServiceAddressTeacherInfoOnItemClickListener(RecyclerViewHolder.OnItemClickListener<ServiceAddressTeacherInfo> onItemClickListener) {
        mServiceAddressTeacherInfoOnItemClickListener = onItemClickListener;
    }

    public void setChildPersonInfoOnItemClickListener(RecyclerViewHolder.OnItemClickListener<ServiceAddressTeacherInfo> onItemClickListener) {
        mChildPersonInfoOnItemClickListener = onItemClickListener;
    }

    public void setChildDepartInfoOnItemClickListener(RecyclerViewHolder.OnItemClickListener<PhoneBookTeacherSearchTree> onItemClickListener) {
        mChildDepartInfoOnItemClickListener = onItemClickListener;
    }

   public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivImage, ivEnter;
        TextView tvTitle;
        RecyclerView recyclerView;
        RecyclerView recyclerViewDepartment;

        public ViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.ivImage);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            ivEnter = itemView.findViewById(R.id.ivEnter);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            recyclerViewDepartment = itemView.findViewById(R.id.recyclerViewDepartment);
        }
    }
}
