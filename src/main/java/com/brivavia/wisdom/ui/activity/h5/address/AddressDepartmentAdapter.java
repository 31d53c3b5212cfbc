/*
 * Shows top-level departments (SysDepartTree) as collapsible rows, each holding two nested lists:
 * the department's own people through AddressPersonAdapter and its child departments through
 * AddressSubDepartmentAdapter. Expansion is stored in each item's showAddress flag, and one flag
 * toggles both nested lists together. The four listeners are kept here and forwarded to the nested
 * adapters at bind time, so a listener set later reaches a row only when that row is bound again.
 * A row tap flips the flag, rebinds every row and then reports the department.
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
import com.bumptech.glide.Glide;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.kotlin.ServiceAddressTeacherInfo;
import com.brivavia.wisdom.bean.kotlin.SysDepartTree;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class AddressDepartmentAdapter extends RecyclerView.Adapter<AddressDepartmentAdapter.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * Held by reference as passed in; null until setInfoList is called, and getItemCount treats
     * null as zero rows.
     */
    private List<SysDepartTree> infoList;
    private Context context;

    public AddressDepartmentAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @NonNull
    @Override
    public AddressDepartmentAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AddressDepartmentAdapter.ViewHolder(inflater.inflate(R.layout.recycler_item_address_department, parent, false));
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull AddressDepartmentAdapter.ViewHolder holder, int position) {
        final SysDepartTree info = infoList.get(position);
        // Any exception while filling the row is printed and swallowed, leaving the row partly
        // filled; the click setup after this block still runs.
        try {
            // The title is derived by ToolUtils.getEmptyCheck from the department's name and its
            // deptName.
            holder.tvTitle.setText(ToolUtils.getEmptyCheck(info.getName(), info.getDeptName()));

            // Every department row gets the same fixed icon, loaded through Glide.
            Glide.with(context).load(R.mipmap.ic_address_major).into(holder.ivImage);

            // Person rows get the plain getName value as their department name, not the checked
            // title shown above.
            AddressPersonAdapter adapter = new AddressPersonAdapter(context);
            adapter.setInfoList(info.getAddressPersonList());
            adapter.setDepartmentName(info.getName());
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
            holder.recyclerView.setAdapter(adapter);
            adapter.setServiceAddressTeacherInfoOnItemClickListener(mServiceAddressTeacherInfoOnItemClickListener);

            // Child departments get their own adapter on each bind; it receives the child-person
            // listener rather than the one given to this department's people, so taps on people
            // inside sub-departments go to a different callback.
            AddressSubDepartmentAdapter childDepartinfo = new AddressSubDepartmentAdapter(context);
            holder.recyclerViewDepartment.setLayoutManager(new LinearLayoutManager(this.context));
            holder.recyclerViewDepartment.setAdapter(childDepartinfo);
            childDepartinfo.setInfoList(info.getChildren());
            childDepartinfo.setChildDepartInfoOnItemClickListener(mChildDepartInfoOnItemClickListener);
            childDepartinfo.setServiceAddressTeacherInfoOnItemClickListener(mChildPersonInfoOnItemClickListener);

            // Expanded shows people and child departments together, collapsed hides both with GONE
            // so they take no space; the tint is the same in both states.
            if (info.isShowAddress()) {
                holder.ivEnter.setImageResource(R.drawable.ic_baseline_up);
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
            e.printStackTrace();
        }

        // The row tap is only wired when EmptyUtil reports the department listener as present;
        // otherwise this bind sets no click listener on the row.
        if (!EmptyUtil.isNullOrEmpty(mSysDepartTreeOnItemClickListener)) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggles expansion on the model, e.g. a collapsed department becomes expanded
                    // and the rebind below shows both nested lists.
                    info.setShowAddress(!info.isShowAddress());
                    // Read before notifyDataSetChanged, as afterwards the holder may report
                    // NO_POSITION until the next layout pass.
                    int clickedPosition = holder.getAdapterPosition();
                    notifyDataSetChanged();
                    mSysDepartTreeOnItemClickListener.onItemClick(view, info, clickedPosition);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return infoList == null ? 0 : infoList.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setInfoList(List<SysDepartTree> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(infoList);
    }

    /**
     * Rows bound while this is unset get no tap handling from this adapter.
     */
    private RecyclerViewHolder.OnItemClickListener<SysDepartTree> mSysDepartTreeOnItemClickListener;

    public void setSysDepartTreeOnItemClickListener(RecyclerViewHolder.OnItemClickListener<SysDepartTree> OnItemClickListener) {
        this.mSysDepartTreeOnItemClickListener = OnItemClickListener;
    }

    private RecyclerViewHolder.OnItemClickListener<ServiceAddressTeacherInfo> mServiceAddressTeacherInfoOnItemClickListener;

    public void setServiceAddressTeacherInfoOnItemClickListener(RecyclerViewHolder.OnItemClickListener<ServiceAddressTeacherInfo> Listener) {
        this.mServiceAddressTeacherInfoOnItemClickListener = Listener;
    }

    /**
     * Forwarded to each AddressSubDepartmentAdapter as its person listener.
     */
    private RecyclerViewHolder.OnItemClickListener<ServiceAddressTeacherInfo> mChildPersonInfoOnItemClickListener;

    public void setChildPersonInfoOnItemClickListener(RecyclerViewHolder.OnItemClickListener<ServiceAddressTeacherInfo> Listener) {
        this.mChildPersonInfoOnItemClickListener = Listener;
    }

    /**
     * Forwarded to each AddressSubDepartmentAdapter for taps on child departments.
     */
    private RecyclerViewHolder.OnItemClickListener<SysDepartTree> mChildDepartInfoOnItemClickListener;

    public void setChildDepartInfoOnItemClickListener(RecyclerViewHolder.OnItemClickListener<SysDepartTree> OnItemClickListener) {
        this.mChildDepartInfoOnItemClickListener = OnItemClickListener;
    }

    /**
     * Looks up both nested RecyclerViews along with the header views once per inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        TextView tvTitle;

        ImageView ivEnter;
        RecyclerView recyclerView, recyclerViewDepartment;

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
