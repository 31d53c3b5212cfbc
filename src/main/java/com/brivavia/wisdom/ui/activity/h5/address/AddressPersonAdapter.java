/*
 * Adapter for the list of people. setInfoList swaps in the list and refreshes every row. Each row
 * shows the person's name, phone text from ToolUtils.getEmptyCheck, and a round avatar loaded by
 * Glide with a default image. A click copies the stored department name into the person object and
 * then calls the listener, if one was set before binding.
 */
package com.brivavia.wisdom.ui.activity.h5.address;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.kotlin.ServiceAddressTeacherInfo;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

/**
 * 通讯录人员列表适配器
 */
public class AddressPersonAdapter extends RecyclerView.Adapter<AddressPersonAdapter.ViewHolder>  {
    private LayoutInflater inflater;

    private List<ServiceAddressTeacherInfo> infoList;
    private Context context;
    /**
     * Copied into each person on click; it stays null unless setDepartmentName is called.
     */
    private String mDepartmentName;
    //点击事件
    private RecyclerViewHolder.OnItemClickListener<ServiceAddressTeacherInfo> mServiceAddressTeacherInfoOnItemClickListener;


    public AddressPersonAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false because RecyclerView adds the row to the
        // parent itself.
        return new ViewHolder(inflater.inflate(R.layout.recycler_item_address_person, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ServiceAddressTeacherInfo info = infoList.get(position);
        holder.tvTitle.setText(info.getRealName());
        holder.tvSubtitle.setText(ToolUtils.getEmptyCheck(info.getPhone()));
        Glide.with(holder.itemView.getContext())
                .load(info.getAvatar()+ "?scale=0.5")
                .placeholder(R.mipmap.ic_address_person_default)
                .error(R.mipmap.ic_address_person_default)
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.ivImage);

        // No listener is attached to the row when none was registered before binding, so rows
        // bound earlier do not pick up a listener set later.
        if (!EmptyUtil.isNullOrEmpty(mServiceAddressTeacherInfoOnItemClickListener)) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //赋值
                    info.setLocalDepartment(mDepartmentName);
                    // getAdapterPosition gives the row's current position rather than the one
                    // captured when it was bound.
                    mServiceAddressTeacherInfoOnItemClickListener.onItemClick(v, info, holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never reached before
        // setInfoList.
        return infoList==null?0:infoList.size();
    }

    public void setInfoList(List<ServiceAddressTeacherInfo> infoList) {
        // Keeps the caller's list reference, so changes the caller makes later show up after the
        // next refresh.
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(infoList);
    }

    /**
     * 点击事件
     *
     * @param onItemClickListener
     */
    public void setServiceAddressTeacherInfoOnItemClickListener(RecyclerViewHolder.OnItemClickListener<ServiceAddressTeacherInfo> onItemClickListener) {
        this.mServiceAddressTeacherInfoOnItemClickListener = onItemClickListener;
    }

    public void setDepartmentName(String departmentName){
        this.mDepartmentName = departmentName;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage, ivEnter;
        TextView tvTitle, tvSubtitle;

        public ViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.ivImage);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvSubtitle = itemView.findViewById(R.id.tvSubtitle);
            ivEnter = itemView.findViewById(R.id.ivEnter);
        }
    }
}
