/*
 * Shows workbench entries as icon tiles with a title and a count text. Each bind loads the icon
 * through Glide from a local resource when the entry carries a positive local icon id, and
 * otherwise from a remote address built from the entry's mobile icon value. The list is held by
 * reference, replaced by setInfoList or extended by addInfoList, and both redraw every row. Clicks
 * reach the item listener only for rows bound after the listener was set.
 */
package com.brivavia.wisdom.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.kotlin.FileInfo;
import com.brivavia.wisdom.bean.kotlin.WorkCenterSubItem;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class ServiceWorkbenchAllListAdapter extends RecyclerView.Adapter<ServiceWorkbenchAllListAdapter.ViewHolder> {

    private List<WorkCenterSubItem> infoList;
    private final LayoutInflater inflater;
    private final Context context;

    protected RecyclerViewHolder.OnItemClickListener<WorkCenterSubItem> mOnItemClickListener;

    private boolean isShowDepart = true;

    public ServiceWorkbenchAllListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public ServiceWorkbenchAllListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.recycler_item_service_workbench_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ServiceWorkbenchAllListAdapter.ViewHolder holder, int position) {
        final WorkCenterSubItem info = infoList.get(position);

        holder.tvTitle.setText(ToolUtils.getEmptyCheck(info.getTodoSubTypeName()));

        // Resolved from the entry's mobile icon value before the branch below; only the remote
        // path uses it.
        FileInfo fileInfo = Utils.getIconFile(info.getMobileIcon());
        // A local icon value above zero is treated as a drawable resource id and loaded directly,
        // and zero or below falls through to the remote image. Both paths show the same
        // placeholder while loading and on error, and both skip Glide's disk cache.
        if (info.getLocalIcon() > 0) {
            Glide.with(context)
                    .load(info.getLocalIcon())
                    .placeholder(R.mipmap.ic_new_placeholder_2)
                    .error(R.mipmap.ic_new_placeholder_2)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(holder.ivImage);
        } else {
            // The address is a fixed host prefix followed by the url of the resolved file info.
            // When no file info is found, only the prefix is requested.
            Glide.with(context)
                    .load("https://portal.example" + (EmptyUtil.isNullOrEmpty(fileInfo) ? "" : fileInfo.getUrl()))
                    .placeholder(R.mipmap.ic_new_placeholder_2)
                    .error(R.mipmap.ic_new_placeholder_2)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(holder.ivImage);
        }

        // A null or empty total sets blank text, which clears the old count left on a recycled
        // row.
        holder.tvUnread.setText(TextUtils.isEmpty(info.getTotal()) ? "" : info.getTotal());

        // Checked at bind time, so the listener must be set before rows are bound for them to
        // respond to clicks.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v ->
                    mOnItemClickListener.onItemClick(v, info, position));
        }
    }

    @Override
    public int getItemCount() {
        return infoList == null ? 0 : infoList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        TextView tvTitle;
        TextView tvUnread;

        public ViewHolder(View view) {
            super(view);
            ivImage = view.findViewById(R.id.ivImage);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvUnread = view.findViewById(R.id.tvUnread);
        }
    }

    public void setInfoList(List<WorkCenterSubItem> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * When no list is held, the given list is adopted as is, so later appends go into the caller's
     * list object. Otherwise the new items are appended to the held list.
     */
    public void addInfoList(List<WorkCenterSubItem> list) {
        if (infoList == null) {
            this.infoList = list;
        } else {
            infoList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setIsShowDepart(boolean isShowDepart) {
        this.isShowDepart = isShowDepart;
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(infoList);
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<WorkCenterSubItem> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
