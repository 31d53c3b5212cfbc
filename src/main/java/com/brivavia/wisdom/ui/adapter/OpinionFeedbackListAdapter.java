/*
 * Lists feedback entries of type OpinionFeedbackListParams, each with a status icon, title,
 * creation time and content. setInfoList replaces the data and addInfoList appends a page, and
 * both redraw the whole list. The status decides between a replied icon and a not-replied icon.
 * The time and content are wrapped in string resources before display. A click hands the entry and
 * its bind-time position to the listener.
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
import com.brivavia.wisdom.ui.activity.setting.opinion.OpinionFeedbackListParams;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class OpinionFeedbackListAdapter extends RecyclerView.Adapter<OpinionFeedbackListAdapter.ViewHolder>{
    private final LayoutInflater inflater;

    /**
     * Null until data is set. getItemCount and isDataSourceEmpty both treat null as empty.
     */
    private List<OpinionFeedbackListParams> infoList;
    private final Context context;

    public OpinionFeedbackListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @NonNull
    @Override
    public OpinionFeedbackListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OpinionFeedbackListAdapter.ViewHolder(inflater.inflate(R.layout.recycler_item_opinion_feedback, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OpinionFeedbackListAdapter.ViewHolder holder, int position) {
        final OpinionFeedbackListParams info = infoList.get(position);

        // Only the exact string "1" selects the replied icon. Any other value, including null,
        // falls through to the not-replied icon.
        if ("1".equals(info.getStatus())) {
            // The local drawable is set as the placeholder and the error image as well, so the
            // status icon shows even before or without a successful load.
            Glide.with(context).load(R.mipmap.ic_opinion_reply)
                    .placeholder(R.mipmap.ic_opinion_reply).error(R.mipmap.ic_opinion_reply)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.ivStatus);
        }else{
            Glide.with(context).load(R.mipmap.ic_opinion_no_reply)
                    .placeholder(R.mipmap.ic_opinion_no_reply).error(R.mipmap.ic_opinion_no_reply)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.ivStatus);
        }
        holder.tvTitle.setText(info.getTitle());
        // The creation time is parsed with a seconds pattern and reformatted to minutes, then
        // inserted into the leave_item_add_time string.
        holder.tvContent1.setText(context.getString(R.string.leave_item_add_time,TimeUtils.getTime2String(ToolUtils.getEmptyCheck(info.getCreateTime()),
                "yyyy-MM-dd HH:mm:ss","yyyy-MM-dd HH:mm")));
        // The content is passed through ToolUtils.getEmptyCheck before being placed into the
        // opinion_desc_item string.
        holder.tvContent2.setText(context.getString(R.string.opinion_desc_item,ToolUtils.getEmptyCheck(info.getContent())));

        if(mOnItemClickListener!=null){
            // Both the entry and the position are fixed when the row is bound and are not read
            // again at click time.
            holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(v,info,position));
        }
    }

    @Override
    public int getItemCount() {
        return infoList==null? 0:infoList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivStatus;
        TextView tvTitle;
        TextView tvContent1;
        TextView tvContent2;
        TextView tvDetail;
        public ViewHolder(View itemView) {
            super(itemView);
            ivStatus = itemView.findViewById(R.id.ivStatus);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvContent1 = itemView.findViewById(R.id.tvContent1);
            tvContent2 = itemView.findViewById(R.id.tvContent2);
            tvDetail = itemView.findViewById(R.id.tvDetail);
        }
    }

    protected RecyclerViewHolder.OnItemClickListener<OpinionFeedbackListParams> mOnItemClickListener;

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<OpinionFeedbackListParams> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setInfoList(List<OpinionFeedbackListParams> infoList){
        this.infoList=infoList;
        notifyDataSetChanged();
    }

    public void addInfoList(List<OpinionFeedbackListParams> infoList){
        // When the current list is null or empty, a fresh ArrayList replaces it. The list passed
        // earlier to setInfoList is then left untouched, and the new items start a new list.
        // Otherwise the new items are appended into the existing list.
        if(EmptyUtil.isNullOrEmpty(this.infoList)){
            this.infoList=new ArrayList<>();
        }
        this.infoList.addAll(infoList);
        notifyDataSetChanged();
    }

    /**
     * True before any data is set and also after an empty page is set.
     */
    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(infoList);
    }
}
