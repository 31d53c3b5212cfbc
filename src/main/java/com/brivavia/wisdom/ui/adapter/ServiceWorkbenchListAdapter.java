/*
 * Shows backlog entries as icon tiles with a title and a message count, using the workbench item
 * layout. Each bind takes a local drawable when the entry's local icon is positive, and otherwise
 * passes the entry's second icon value to Glide, with the disk cache skipped either way. The list
 * is held by reference and replaced or extended through setInfoList and addInfoList, which both
 * redraw every row. Clicks reach the item listener only for rows bound after the listener was set.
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
import com.brivavia.wisdom.bean.info.BacklogInfo;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class ServiceWorkbenchListAdapter extends RecyclerView.Adapter<ServiceWorkbenchListAdapter.ViewHolder> {

    private List<BacklogInfo> infoList;
    private final LayoutInflater inflater;
    private final Context context;

    protected RecyclerViewHolder.OnItemClickListener<BacklogInfo> mOnItemClickListener;

    private boolean isShowDepart = true;

    public ServiceWorkbenchListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.recycler_item_service_workbench_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final BacklogInfo info = infoList.get(position);

        // The title is set as is, without the empty check applied to the count below.
        holder.tvTitle.setText(info.getTitle());

        // A positive local icon is used as a drawable resource id. Otherwise getIcon2 is handed to
        // Glide unchanged, and the placeholder covers both loading and failure.
        if (info.getLocalIcon() > 0) {
            Glide.with(context)
                    .load(info.getLocalIcon())
                    .placeholder(R.mipmap.ic_new_placeholder_2)
                    .error(R.mipmap.ic_new_placeholder_2)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(holder.ivImage);
        } else {
            Glide.with(context)
                    .load(info.getIcon2())
                    .placeholder(R.mipmap.ic_new_placeholder_2)
                    .error(R.mipmap.ic_new_placeholder_2)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(holder.ivImage);
        }

        // A null or empty message total shows blank text, so a recycled row does not keep a
        // previous entry's count.
        holder.tvUnread.setText(TextUtils.isEmpty(info.getMsgTotal()) ? "" : info.getMsgTotal());

        // Checked at bind time, so rows bound before the listener is set get no click handler
        // until they are bound again.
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

    public void setInfoList(List<BacklogInfo> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * When no list is held, the given list is adopted as is, and later appends go into that same
     * object. Otherwise the new items are added to the held list.
     */
    public void addInfoList(List<BacklogInfo> list) {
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

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<BacklogInfo> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
