/*
 * Shows a list of class groups (PhoneBookClassTree), each row a collapsible header holding its own
 * nested list of people built with AddressPersonAdapter. Whether a row is expanded is stored in
 * each item's showAddress flag, so the state lives in the data rather than in recycled views.
 * Tapping a row flips that flag, rebinds the whole list and then reports the tap. Each bind copies
 * the current person listener into the child adapter, so a listener set later reaches a row only
 * when that row is bound again.
 */
package com.brivavia.wisdom.ui.activity.h5.address;

import android.annotation.SuppressLint;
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
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.kotlin.PhoneBookClassTree;
import com.brivavia.wisdom.bean.kotlin.ServiceAddressTeacherInfo;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class AddressClassAdapter extends RecyclerView.Adapter<AddressClassAdapter.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * Held by reference as passed in; null until setInfoList is called, and getItemCount treats
     * null as zero rows.
     */
    private List<PhoneBookClassTree> infoList;
    private Context context;

    public AddressClassAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @NonNull
    @Override
    public AddressClassAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AddressClassAdapter.ViewHolder(inflater.inflate(R.layout.recycler_item_address_sub_department, parent, false));
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull AddressClassAdapter.ViewHolder holder, int position) {
        final PhoneBookClassTree info = infoList.get(position);
        holder.tvTitle.setText(info.getName());

        // A fresh child adapter and layout manager are built on every bind, so a recycled row
        // never keeps the previous group's people; the group's name is passed on as the department
        // name for those person rows.
        AddressPersonAdapter adapter = new AddressPersonAdapter(context);
        adapter.setInfoList(info.getAddressPersonList());
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        holder.recyclerView.setAdapter(adapter);
        adapter.setDepartmentName(info.getName());
        adapter.setServiceAddressTeacherInfoOnItemClickListener(mServiceAddressTeacherInfoOnItemClickListener);

        // Both branches apply the same gray tint and differ only in arrow and nested list
        // visibility, e.g. showAddress true gives the up arrow with people listed, false gives the
        // down arrow with the list set to GONE so it takes no space.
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
            public void onClick(View view) {
                // The flag is flipped on the model so it survives recycling; e.g. a collapsed
                // group becomes expanded here and the full rebind below then shows its people.
                info.setShowAddress(!info.isShowAddress());
                // The position is read before notifyDataSetChanged, since after that call
                // RecyclerView may report NO_POSITION until the next layout pass.
                int adapterPosition = holder.getAdapterPosition();
                notifyDataSetChanged();
                mChildDepartInfoOnItemClickListener.onItemClick(view, info, adapterPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return infoList == null ? 0 : infoList.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setInfoList(List<PhoneBookClassTree> infoList) {
        // Replaces the whole list and redraws every row; each row's expansion comes from the new
        // items' own flags.
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * True for a null or empty list as judged by EmptyUtil.
     */
    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(infoList);
    }

    /**
     * Called after the group's expansion flag has already been flipped, so the callback sees the
     * new state.
     */
    private RecyclerViewHolder.OnItemClickListener<PhoneBookClassTree> mChildDepartInfoOnItemClickListener;

    public void setChildDepartInfoOnItemClickListener(RecyclerViewHolder.OnItemClickListener<PhoneBookClassTree> OnItemClickListener) {
        this.mChildDepartInfoOnItemClickListener = OnItemClickListener;
    }

    /**
     * Passed to each nested AddressPersonAdapter during binding.
     */
    private RecyclerViewHolder.OnItemClickListener<ServiceAddressTeacherInfo> mServiceAddressTeacherInfoOnItemClickListener;
    public void setServiceAddressTeacherInfoOnItemClickListener(RecyclerViewHolder.OnItemClickListener<ServiceAddressTeacherInfo> Listener) {
        this.mServiceAddressTeacherInfoOnItemClickListener = Listener;
    }

    /**
     * Looks up the row's views once per inflated item so binding does not repeat findViewById
     * calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        TextView tvTitle;

        ImageView ivEnter;
        RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);

            ivImage = itemView.findViewById(R.id.ivImage);
            tvTitle = itemView.findViewById(R.id.tvTitle);

            ivEnter = itemView.findViewById(R.id.ivEnter);
            recyclerView = itemView.findViewById(R.id.recyclerView);
        }
    }

}
