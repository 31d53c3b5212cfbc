/*
 * Feeds a RecyclerView with service email rows: setInfoList swaps in the list and redraws
 * everything, and onBindViewHolder fills one inflated row per model and routes taps to the
 * listener given at construction. Each row shows the title rendered as HTML, the creator, the
 * reformatted creation time, a fixed view-details label and an unread marker.
 */
package com.brivavia.wisdom.ui.activity.email;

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

//服务邮件列表
public class ServiceEmailAdapter extends RecyclerView.Adapter<ServiceEmailAdapter.ViewHolder> {

    /**
     * Starts empty so getItemCount returns 0 before any data arrives; setInfoList replaces the
     * reference itself, so the list it is given must be non-null.
     */
    private List<ServiceEmailListModel> mInfoList = new ArrayList<>();
    private OnItemClickListener<ServiceEmailListModel> mOnItemClickListener;

    public ServiceEmailAdapter(OnItemClickListener<ServiceEmailListModel> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_icon_notice_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
            ServiceEmailListModel infoModel = mInfoList.get(position);
            // The listener receives the model and position captured at bind time;
            // notifyDataSetChanged rebinds every row, so both stay current after a list swap.
            holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(holder.itemView, infoModel, position));

            holder.tvContent.setText(Html.fromHtml(infoModel.getTitle()));
            holder.tvTitle.setText(ToolUtils.getEmptyCheck(infoModel.getCreateBy()));
            // The creation time is passed with its stored pattern and a shorter display pattern
            // that omits seconds.
            holder.tvLeft.setText(TimeUtils.getTime2String(infoModel.getCreateTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));
            holder.tvTime.setText("查看详情");
            //0 未读， 1已读
            //是否已读
            try {
                // Only the string "0" shows the marker; "1", any other value and null hide it,
                // since calling equals on the literal never throws on a null flag.
                if ("0".equals(infoModel.getReadFlag())) {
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
     * The caller's list is kept without copying, so later edits the caller makes to it appear only
     * after another notify call.
     */
    public void setInfoList(List<ServiceEmailListModel> benefitList) {
        this.mInfoList = benefitList;
        notifyDataSetChanged();
    }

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

            tvContent= itemView.findViewById(R.id.tvContent);

            tvLeft = itemView.findViewById(R.id.tvLeft);
            tvTime = itemView.findViewById(R.id.tvTime);

            viewMark = itemView.findViewById(R.id.viewMark);
        }
    }
}
