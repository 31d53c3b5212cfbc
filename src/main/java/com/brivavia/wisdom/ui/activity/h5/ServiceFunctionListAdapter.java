/*
 * Renders a grid of function items, each cell showing the item's full name and an icon loaded with
 * Glide from a fixed prefix plus the path that Utils.getIconFile derives from the item's mobile
 * icon data. A tap on a cell reports the item and its bind-time position to one listener.
 * setInfoList keeps the list it is given rather than copying it, so later additions through
 * addInfoList or addInfo change that same list.
 */
package com.brivavia.wisdom.ui.activity.h5;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.kotlin.FileInfo;
import com.brivavia.wisdom.bean.kotlin.HomeFunctionInfo;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.Utils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ServiceFunctionListAdapter extends RecyclerView.Adapter<ServiceFunctionListAdapter.ViewHolder> {
    private List<HomeFunctionInfo> mInfoList;
    protected RecyclerViewHolder.OnItemClickListener<HomeFunctionInfo> mOnItemClickListener;
    protected RecyclerViewHolder.OnItemClickListener<HomeFunctionInfo> mOnDeleteItemClickListener;


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_service_grid_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Valid only while position is within the current list size.
        final HomeFunctionInfo info = mInfoList.get(position);
        final Context context = holder.itemView.getContext();
        try {
            holder.appTitleTv.setText(info.getFullName());
            // When no icon file is derived, the load uses the prefix alone and the error
            // placeholder is shown if that fails.
            FileInfo file = Utils.getIconFile(info.getMobileIcon());
            RequestBuilder<Drawable> rb = Glide
                    .with(context)
                    .load("https://cas.campus.example" + (EmptyUtil.isNullOrEmpty(file) ? "" : file.getUrl()))
                    .placeholder(R.mipmap.ic_new_placeholder_2)//加载中显示的图片
                    .error(R.mipmap.ic_new_placeholder_2)//加载失败显示的图片
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            // Loading into the holder's view replaces any earlier request for that recycled cell.
            rb.into(holder.appIv);

            // Hidden in every cell of this grid.
            holder.btn.setVisibility(View.GONE);
            // Reports the position captured at bind time.
            holder.itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, info, position);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mInfoList == null ? 0 : mInfoList.size();
    }

    /**
     * 设置Item点击监听
     */
    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<HomeFunctionInfo> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnDeleteItemClickListener(RecyclerViewHolder.OnItemClickListener<HomeFunctionInfo> onDeleteItemClickListener) {
        mOnDeleteItemClickListener = onDeleteItemClickListener;
    }

    /**
     * 设置显示的数据源，并刷新
     */
    public void setInfoList(List<HomeFunctionInfo> infoList) {
        // Keeps the given list itself; a null list is allowed and shows zero cells.
        mInfoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * 添加显示的数据源
     */
    public void addInfoList(List<HomeFunctionInfo> infoList) {
        // Appends to whatever list setInfoList was given, so the caller's list grows as well.
        if (mInfoList != null)
            mInfoList.addAll(infoList);
        else
            mInfoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * 添加显示的数据源
     */
    public void addInfo(HomeFunctionInfo info) {
        // A list is created even when info is null, which then returns without a refresh.
        if (mInfoList == null)
            mInfoList = new ArrayList<>();
        if (info == null) {
            return;
        }
        mInfoList.add(info);
        notifyDataSetChanged();
    }

    /**
     * 获取数据源是否为空
     */
    public boolean isDataSourceEmpty() {
        // True both before any data is set and after an empty list is given.
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    /**
     * Views are looked up once per holder and reused on every bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView appIv;
        TextView appTitleTv;
        ImageView btn;

        public ViewHolder(View itemView) {
            super(itemView);
            appIv = itemView.findViewById(R.id.iv);
            appTitleTv = itemView.findViewById(R.id.text);
            btn = itemView.findViewById(R.id.btn);
        }
    }
}
