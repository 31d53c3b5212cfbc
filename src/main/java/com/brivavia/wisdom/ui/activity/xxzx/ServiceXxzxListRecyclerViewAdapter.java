/*
 * Shows ServiceXxzxListModel rows in a RecyclerView, one item inflated from the notice-list layout
 * per row. The adapter starts with an empty list, and setInfoList swaps in a new list and redraws
 * every item. Binding writes the HTML-rendered title, a department-or-person heading and a
 * minute-precision send time into each row. It then hands row taps to the listener passed at
 * construction.
 */
package com.brivavia.wisdom.ui.activity.xxzx;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.OnItemClickListener;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

public class ServiceXxzxListRecyclerViewAdapter extends RecyclerView.Adapter<ServiceXxzxListRecyclerViewAdapter.ViewHolder> {

    /**
     * Holds the list given to setInfoList, not a copy, so getItemCount reports 0 until the first
     * call.
     */
    private List<ServiceXxzxListModel> mInfoList;
    private OnItemClickListener<ServiceXxzxListModel> mOnItemClickListener;

    public ServiceXxzxListRecyclerViewAdapter(OnItemClickListener<ServiceXxzxListModel> onItemClickListener) {
        mInfoList = new ArrayList<>();
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_item_icon_notice_list, parent, false);

        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The click handler below is set again on every bind because holders are recycled, so it
        // always carries the row and position bound last.
        final ServiceXxzxListModel xxzxModel = mInfoList.get(position);

        //在onBindViewHolder里面设置中心点击注册
        holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(holder.itemView, xxzxModel, position));

        // Html.fromHtml turns any markup in the title into styled text instead of showing the
        // tags.
        holder.tvContent.setText(Html.fromHtml(xxzxModel.getTitle()));
        // The department name wins when present; otherwise the heading falls back to the real
        // name, passed through ToolUtils.getEmptyCheck.
        if (!EmptyUtil.isNullOrEmpty(xxzxModel.getDeptName())) {
            holder.tvTitle.setText(xxzxModel.getDeptName());
        } else {
            holder.tvTitle.setText(ToolUtils.getEmptyCheck(xxzxModel.getRealName()));
        }
        // The send time is parsed with seconds and reformatted without them, so a value ending in
        // 09:05:30 shows as 09:05.
        holder.tvLeft.setText(TimeUtils.getTime2String(xxzxModel.getSendTime(),
                "yyyy-MM-dd HH:mm:ss",
                "yyyy-MM-dd HH:mm"));
        holder.tvTime.setText("查看详情");
        // The marker view is hidden on every row this adapter binds.
        holder.viewMark.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return mInfoList.size();
    }

    /**
     * Stores the given reference and rebinds all items, since the new list may differ in any row.
     */
    public void setInfoList(List<ServiceXxzxListModel> infoList) {
        mInfoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * Looks up each child view once, when the item is created, so binding only sets values.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvSubtitle;
        TextView tvContent;
        TextView tvLeft;
        TextView tvTime;
        View viewMark;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvSubtitle = itemView.findViewById(R.id.tvSubtitle);
            tvContent = itemView.findViewById(R.id.tvContent);
            tvLeft = itemView.findViewById(R.id.tvLeft);
            tvTime = itemView.findViewById(R.id.tvTime);
            viewMark = itemView.findViewById(R.id.viewMark);
        }
    }


}
