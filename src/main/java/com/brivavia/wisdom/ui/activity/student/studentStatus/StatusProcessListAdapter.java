/*
 * Shows a list of audit records as RecyclerView rows, one row per AuditModel. A caller fills or
 * extends the list with setInfoList or addInfoList, and each call redraws every row. A caller may
 * also register a click listener that receives the row's record and position. Each row shows the
 * record's suggestion text, its formatted audit time or a placeholder label, and either a
 * signature image loaded with Glide or the user name when no image is set.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.AuditModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.TimeUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

import me.codeboy.android.aligntextview.AlignTextView;

public class StatusProcessListAdapter extends RecyclerView.Adapter<StatusProcessListAdapter.ShowItemViewHolder> {

    protected RecyclerViewHolder.OnItemClickListener<AuditModel> mOnItemClickListener;
    private List<AuditModel> mInfoList;
    private String mType = "list";
    /**
     * Taken from the first parent seen in onCreateViewHolder and reused for every Glide load, so
     * rows bound later share that one context.
     */
    private Context context = null;

    public StatusProcessListAdapter() {
        super();
    }

    public StatusProcessListAdapter(String type) {
        super();
        this.mType = type;
    }

    @Override
    public ShowItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null)
            context = parent.getContext();
        //得到布局，实例化ViewHolder
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_document_process2, parent, false);
        return new ShowItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ShowItemViewHolder holder, int position) {
        final AuditModel infoBean = mInfoList.get(position);
        holder.tvTitle.setText(infoBean.getAuditSuggest());
        // A null or empty audit time shows a fixed placeholder label; otherwise the time is
        // formatted as year-month-day hours:minutes:seconds.
        holder.tvTime.setText(EmptyUtil.isNullOrEmpty(infoBean.getAuditTime()) ? "待办理" : TimeUtils.getFormatTime(infoBean.getAuditTime(), "yyyy-MM-dd HH:mm:ss"));
        // The image and name views are both set on every bind, since a recycled holder may still
        // show the state of a previous record.
        if (!EmptyUtil.isNullOrEmpty(infoBean.getImg())) {
            holder.tvSign.setVisibility(View.GONE);
            holder.ivSign.setVisibility(View.VISIBLE);
            Glide.with(context).load(infoBean.getImg()).into(holder.ivSign);
        } else {
            holder.tvSign.setVisibility(View.VISIBLE);
            holder.ivSign.setVisibility(View.GONE);
            holder.tvSign.setText(infoBean.getUname());
        }
        // The listener is set anew on each bind and reports the record and position this holder
        // was bound with; nothing happens when no listener is registered.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, infoBean, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound before a list has been supplied.
        return mInfoList == null ? 0 : mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<AuditModel> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setInfoList(List<AuditModel> mInfoList) {
        this.mInfoList = mInfoList;
        notifyDataSetChanged();
    }

    /**
     * With an existing list, the new records are appended into that same list object; with none,
     * the given list is adopted as is. Either way all rows are refreshed rather than only the
     * inserted range.
     */
    public void addInfoList(List<AuditModel> mInfoList) {
        if (this.mInfoList != null) {
            this.mInfoList.addAll(mInfoList);
        } else {
            this.mInfoList = mInfoList;
        }
        notifyDataSetChanged();
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    public void setType(String type) {
        this.mType = type;
    }

    public static class ShowItemViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout comment_content;
        AlignTextView tvTitle;
        LinearLayout llAccessory;
        ImageView ivEdit;
        ImageView ivSign;
        TextView tvSign;
        TextView tvTime;
        RecyclerView accessory_mrv;


        public ShowItemViewHolder(View itemView) {
            super(itemView);
            this.comment_content = (RelativeLayout) itemView.findViewById(R.id.comment_content);
            this.tvTitle = (AlignTextView) itemView.findViewById(R.id.document_process_text);
            this.llAccessory = (LinearLayout) itemView.findViewById(R.id.accessory_ll);
            this.accessory_mrv = (RecyclerView) itemView.findViewById(R.id.accessory_mrv);
            this.ivEdit = (ImageView) itemView.findViewById(R.id.iv_edit);
            this.ivSign = (ImageView) itemView.findViewById(R.id.img_fbr);
            this.tvSign = (TextView) itemView.findViewById(R.id.document_process_name);
            this.tvTime = (TextView) itemView.findViewById(R.id.document_process_time);
        }
    }

}
