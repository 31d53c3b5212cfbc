/*
 * Shows people as rows with a round avatar, a name and a phone number. The caller supplies them
 * through setInfoList or addInfoList, and each call redraws the whole list. A tap passes the
 * person and the row position to the listener set through setOnItemClickListener. When no list has
 * been set, there are zero rows.
 */
package com.brivavia.wisdom.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.kotlin.ServiceAddressTeacherInfo;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class SearchServiceAddressPersonListAdapter extends RecyclerView.Adapter<SearchServiceAddressPersonListAdapter.ViewHolder> {

    /**
     * Held by reference; addInfoList appends into whichever list was adopted first.
     */
    private List<ServiceAddressTeacherInfo> mInfoList;

    protected RecyclerViewHolder.OnItemClickListener<ServiceAddressTeacherInfo> mOnItemClickListener;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_service_address_person, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int position) {
        // Only reached for positions below getItemCount, so mInfoList is non-null.
        final ServiceAddressTeacherInfo info = mInfoList.get(position);
        Context context = viewHolder.itemView.getContext();

        // The avatar is loaded outside the try block and before the text. The default image is
        // used both while loading and when the load fails, and circleCrop makes it round.
        // DiskCacheStrategy.ALL keeps both the source and the cropped result on disk.
        Glide.with(context).load(info.getHeadPortrait()).
                placeholder(R.mipmap.ic_address_person_default)
                .error(R.mipmap.ic_address_person_default)
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.ivImage);

        // A failure setting either text is printed and swallowed, so the click handler is still
        // attached.
        try {
            viewHolder.tvTitle.setText(ToolUtils.getEmptyCheck(info.getRealName()));
            viewHolder.tvSubtitle.setText(ToolUtils.getEmptyCheck(info.getPhone()));

        } catch (Exception e) {
            e.printStackTrace();
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is checked at click time, so clicks do nothing until one is set.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, info, viewHolder.getAdapterPosition());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mInfoList == null ? 0 : mInfoList.size();
    }

    /**
     * 设置条目点击事件
     *
     * @param onItemClickListener 监听器
     */
    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<ServiceAddressTeacherInfo> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * 刷新数据
     */
    public void setInfoList(List<ServiceAddressTeacherInfo> data) {
        mInfoList = data;
        notifyDataSetChanged();
    }

    /**
     * 加载更多数据
     */
    public void addInfoList(List<ServiceAddressTeacherInfo> data) {

        // When a list is already held, data must be non-null and the held list must accept addAll.
        if (mInfoList != null) {
            mInfoList.addAll(data);
        } else {
            mInfoList = data;
        }

        notifyDataSetChanged();

    }

    /**
     * 数据源是否为空
     *
     * @return true: 是  false: 否
     */
    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivImage;
        TextView tvTitle;
        TextView tvSubtitle;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            ivImage = itemView.findViewById(R.id.ivImage);
            tvSubtitle = itemView.findViewById(R.id.tvSubtitle);
        }
    }
}
