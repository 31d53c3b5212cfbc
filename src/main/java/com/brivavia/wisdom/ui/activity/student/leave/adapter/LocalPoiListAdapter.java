/*
 * Shows Baidu map POI search results as name and address rows and tracks one chosen POI by its
 * uid. Tapping a row records its uid, reports the PoiInfo and position to the listener, and
 * redraws every row so only the chosen one keeps the gray highlight. Callers read the choice back
 * with checkSelectPoi and getSelectPoi, which compare the stored uid against the current list.
 */
package com.brivavia.wisdom.ui.activity.student.leave.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.blankj.utilcode.util.ColorUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

/**
 * 本地poi搜索结果
 */

public class LocalPoiListAdapter extends RecyclerView.Adapter<LocalPoiListAdapter.ViewHolder> {

    private final Context mContext;
    private final LayoutInflater mInflater;
    private List<PoiInfo> mInfoList;
    private String mType = "";
    /**
     * Uid of the chosen POI; the empty string means no choice, which checkSelectPoi reports as
     * false.
     */
    private String mSelectUid = "";

    public LocalPoiListAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Lets the click listener be supplied up front so rows are clickable from the first bind.
     */
    public LocalPoiListAdapter(Context context, RecyclerViewHolder.OnItemClickListener<PoiInfo> onItemClickListener) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mOnItemClickListener = onItemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout llContent;
        TextView tvTitle;
        TextView tvSubtitle;

        public ViewHolder(View view) {
            super(view);

            llContent = view.findViewById(R.id.llContent);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            tvSubtitle = (TextView) view.findViewById(R.id.tvSubtitle);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.recycler_item_map_poi, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final PoiInfo p = mInfoList.get(position);
        if (null != p) {
            // A null or empty name or address becomes an empty string so a recycled row never
            // keeps an older result's text.
            holder.tvTitle.setText(EmptyUtil.isNullOrEmpty(p.getName()) ? "" : p.getName());
            holder.tvSubtitle.setText(!EmptyUtil.isNullOrEmpty(p.getAddress()) ? p.getAddress() : "");

            // Every branch sets a background explicitly because a recycled view would otherwise
            // keep a previous row's highlight.
            if (!EmptyUtil.isNullOrEmpty(mSelectUid)) {
                if (mSelectUid.equals(p.getUid())) {
                    holder.llContent.setBackgroundColor(ColorUtils.getColor(R.color.dialog_hint_gray));
                } else {
                    holder.llContent.setBackgroundColor(ColorUtils.getColor(R.color.white));
                }
            } else {
                holder.llContent.setBackgroundColor(ColorUtils.getColor(R.color.white));
            }

            // Selection only happens through this handler, so without a listener rows are shown
            // but can never be chosen.
            if (null != mOnItemClickListener) {
                //为ItemView设置监听器
                holder.itemView.setOnClickListener(view -> {
                    // Stored before the callback so the listener can call getSelectPoi and get the
                    // tapped item.
                    mSelectUid = p.getUid();
                    mOnItemClickListener.onItemClick(view, p, position);
                    notifyDataSetChanged();
                });

            }
        }
    }

    @Override
    public int getItemCount() {
        return mInfoList == null ? 0 : mInfoList.size();
    }

    protected RecyclerViewHolder.OnItemClickListener<PoiInfo> mOnItemClickListener;
    protected RecyclerViewHolder.OnItemClickListener<PoiInfo> mOnItemEditClickListener;

    /**
     * 对外提供set方法
     */
    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<PoiInfo> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemEditClickListener(RecyclerViewHolder.OnItemClickListener<PoiInfo> onItemClickListener) {
        this.mOnItemEditClickListener = onItemClickListener;
    }

    public void setInfoList(List<PoiInfo> infoList) {
        this.mInfoList = infoList;

        notifyDataSetChanged();
    }

    /**
     * Appends into the list already held, which is the same object passed to setInfoList, so that
     * list is changed in place.
     */
    public void addInfoList(List<PoiInfo> infoList) {
        if (mInfoList != null) {
            this.mInfoList.addAll(infoList);
        } else {
            this.mInfoList = infoList;
        }
        notifyDataSetChanged();
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    public void setType(String type) {
        this.mType = type;
    }

    /**
     * Only reports that a uid is stored; it does not check that the uid is still in the current
     * list, which getSelectPoi does.
     */
    public boolean checkSelectPoi() {
        return !EmptyUtil.isNullOrEmpty(mSelectUid);
    }

    /**
     * Returns the first item whose uid matches, or null when nothing is selected or the list no
     * longer holds that uid.
     */
    public PoiInfo getSelectPoi() {
        PoiInfo info = null;
        for (PoiInfo p : mInfoList) {
            if (!EmptyUtil.isNullOrEmpty(mSelectUid)) {
                if (mSelectUid.equals(p.getUid())) {
                    info = p;
                    break;
                }
            }
        }
        return info;
    }
}
