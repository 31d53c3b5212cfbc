package com.brivavia.wisdom.ui.activity.xxwj;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.utils.OnItemClickListener;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows notice items in the shared recycler_item_icon_notice_list layout. A row tap hands its item
 * and position to the listener.
 */
public class ServiceNewsListRecyclerViewAdapter extends RecyclerView.Adapter<ServiceNewsListRecyclerViewAdapter.ViewHolder> {
    private OnItemClickListener<ServiceSchoolDocumentListModel> mOnItemClickListener;
    private List<ServiceSchoolDocumentListModel> mInfoList = new ArrayList<>();


    public ServiceNewsListRecyclerViewAdapter(OnItemClickListener<ServiceSchoolDocumentListModel> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_icon_notice_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ServiceSchoolDocumentListModel dataBean = mInfoList.get(position);
        // Holders are reused, so the listener is set again on every bind to capture this row's
        // item and position. mOnItemClickListener must be non-null or a tap throws.
        holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(holder.itemView, dataBean, position));
        // Titles may carry HTML markup, which is rendered rather than shown as text.
        holder.tvContent.setText(Html.fromHtml(dataBean.getTitle()));
        holder.tvTitle.setText(ToolUtils.getEmptyCheck(dataBean.getCreateBy()));
        // Parses the creation time with seconds and shows it without them.
        holder.tvLeft.setText(TimeUtils.getTime2String(dataBean.getCreateTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));
        holder.tvTime.setText("查看详情");
        try {
            // Compared constant-first, so a null state hides the unread mark instead of throwing.
            if ("unread".equals(dataBean.getNoticeState())) {
                holder.viewMark.setVisibility(View.VISIBLE);
            } else {
                holder.viewMark.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mInfoList.size();
    }

    /**
     * The list is stored by reference, not copied, and must be non-null because getItemCount reads
     * its size.
     */
    public void setInfoList(List<ServiceSchoolDocumentListModel> infoList) {
        this.mInfoList = infoList;
        notifyDataSetChanged();
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        View viewMark;
        TextView tvTitle;
        TextView tvSubtitle;
        TextView tvContent;
        TextView tvLeft;
        TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvSubtitle = (TextView) itemView.findViewById(R.id.tvSubtitle);
            tvContent = (TextView) itemView.findViewById(R.id.tvContent);
            tvLeft = (TextView) itemView.findViewById(R.id.tvLeft);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            viewMark = itemView.findViewById(R.id.viewMark);
        }
    }
}
