/*
 * Shows each major of a faculty phone book as a row that expands to show two nested vertical
 * lists: the major's people and its classes. Each bind builds new child adapters from the row's
 * PhoneBookMajorTree and hands them the click listeners the activity stored here, so those setters
 * must run before rows are bound. The expanded state is kept on the data item, not in the adapter.
 * A row tap flips that state, rebinds every row and then reports the tap. The adapter keeps the
 * caller's list reference, so item edits the caller makes show up after notifyDataSetChanged.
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
import com.bumptech.glide.Glide;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.kotlin.PhoneBookClassTree;
import com.brivavia.wisdom.bean.kotlin.PhoneBookMajorTree;
import com.brivavia.wisdom.bean.kotlin.ServiceAddressTeacherInfo;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class AddressAcademicAdapter extends RecyclerView.Adapter<AddressAcademicAdapter.ViewHolder> {

    /**
     * Held by reference, not copied; null is allowed and counts as zero rows.
     */
    private List<PhoneBookMajorTree> infoList;

    /**
     * Given to the person adapter of every row, so it fires for taps on people listed directly
     * under a major.
     */
    private RecyclerViewHolder.OnItemClickListener<ServiceAddressTeacherInfo> mServiceAddressTeacherInfoOnItemClickListener;
    /**
     * Given to each row's class adapter as its teacher listener, for people shown inside a class.
     */
    private RecyclerViewHolder.OnItemClickListener<ServiceAddressTeacherInfo> mChildPersonInfoOnItemClickListener;
    /**
     * Given to each row's class adapter, which reports taps on class entries through it.
     */
    private RecyclerViewHolder.OnItemClickListener<PhoneBookClassTree> mChildDepartInfoOnItemClickListener;
    /**
     * Also decides whether rows react to taps at all: onBindViewHolder attaches the row click
     * handler only when EmptyUtil does not report this listener as null or empty.
     */
    private RecyclerViewHolder.OnItemClickListener<PhoneBookMajorTree> mPhoneBookMajorTreeOnItemClickListener;
    private LayoutInflater inflater;
    private Context context;

    public AddressAcademicAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        return new ViewHolder(inflater.inflate(R.layout.recycler_item_address_department, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Read outside the try block, so a position past the end of the list throws instead of
        // only being printed.
        PhoneBookMajorTree info = infoList.get(position);
        try {
            holder.tvTitle.setText(info.getName());
            Glide.with(context).load(R.mipmap.ic_address_major).into(holder.ivImage);
            // New child adapters are made on every bind, so a rebind after the item's lists change
            // shows the current people and classes.
            AddressPersonAdapter adapter = new AddressPersonAdapter(context);
            adapter.setInfoList(info.getAddressPersonList());
            // The major's name is passed on as the department name of its person rows.
            adapter.setDepartmentName(info.getName());
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
            holder.recyclerView.setAdapter(adapter);
            adapter.setServiceAddressTeacherInfoOnItemClickListener(mServiceAddressTeacherInfoOnItemClickListener);

            AddressClassAdapter classAdapter = new AddressClassAdapter(context);
            holder.recyclerViewDepartment.setLayoutManager(new LinearLayoutManager(context));
            holder.recyclerViewDepartment.setAdapter(classAdapter);
            classAdapter.setInfoList(info.getBasicClazzList());
            classAdapter.setChildDepartInfoOnItemClickListener(mChildDepartInfoOnItemClickListener);
            classAdapter.setServiceAddressTeacherInfoOnItemClickListener(mChildPersonInfoOnItemClickListener);

            // isShowAddress drives the arrow and both lists together: true shows the up arrow and
            // both lists, false shows the down arrow and hides both lists with GONE so they take
            // no space.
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
            // Any failure while binding is only printed; the row may be left partly filled, and
            // the click handler below is still attached.
            e.printStackTrace();
        }
        if (!EmptyUtil.isNullOrEmpty(mPhoneBookMajorTreeOnItemClickListener)) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read before notifyDataSetChanged, because after that call
                    // RecyclerView reports no valid adapter position until the next layout pass.
                    int adapterPosition = holder.getAdapterPosition();
                    // The toggle is written to the data item, so the expanded state survives view
                    // recycling and is read again by the rebind that follows.
                    info.setShowAddress(!info.isShowAddress());
                    // Rebinds every row rather than only this one, which also recreates the nested
                    // adapters of every row.
                    notifyDataSetChanged();
                    mPhoneBookMajorTreeOnItemClickListener.onItemClick(view, info, adapterPosition);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return (infoList == null) ? 0 : infoList.size();
    }

    /**
     * Stores the list as given and rebinds; later edits to its items need a separate
     * notifyDataSetChanged.
     */
    public void setInfoList(List<PhoneBookMajorTree> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(infoList);
    }

    public void setPhoneBookMajorTreeOnItemClickListener(RecyclerViewHolder.OnItemClickListener<PhoneBookMajorTree> mPhoneBookMajorTreeOnItemClickListener) {
        this.mPhoneBookMajorTreeOnItemClickListener = mPhoneBookMajorTreeOnItemClickListener;
    }

    public void setServiceAddressTeacherInfoOnItemClickListener(RecyclerViewHolder.OnItemClickListener<ServiceAddressTeacherInfo> mServiceAddressTeacherInfoOnItemClickListener) {
        this.mServiceAddressTeacherInfoOnItemClickListener = mServiceAddressTeacherInfoOnItemClickListener;
    }

    /**
     * Looks up the row's views once per inflated layout; recyclerView holds people and
     * recyclerViewDepartment holds classes.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivImage;
        TextView tvTitle;
        ImageView ivEnter;
        RecyclerView recyclerView;
        RecyclerView recyclerViewDepartment;

        public ViewHolder(View view) {
            super(view);
            ivImage = view.findViewById(R.id.ivImage);
            tvTitle = view.findViewById(R.id.tvTitle);
            ivEnter = view.findViewById(R.id.ivEnter);
            recyclerView = view.findViewById(R.id.recyclerView);
            recyclerViewDepartment = view.findViewById(R.id.recyclerViewDepartment);
        }
    }

    /**
     * Like the other setters, this takes effect only for rows bound after the call.
     */
    public void setChildPersonInfoOnItemClickListener(RecyclerViewHolder.OnItemClickListener<ServiceAddressTeacherInfo> mChildPersonInfoOnItemClickListener) {
        this.mChildPersonInfoOnItemClickListener = mChildPersonInfoOnItemClickListener;
    }

    public void setChildDepartInfoOnItemClickListener(RecyclerViewHolder.OnItemClickListener<PhoneBookClassTree> mChildDepartInfoOnItemClickListener) {
        this.mChildDepartInfoOnItemClickListener = mChildDepartInfoOnItemClickListener;
    }

}
