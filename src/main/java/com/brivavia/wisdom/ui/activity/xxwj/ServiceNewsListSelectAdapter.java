package com.brivavia.wisdom.ui.activity.xxwj;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.OnItemClickListener;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Same rows as the plain list, plus single selection tracked by item id and a separate callback
 * for the bottom detail area.
 */
public class ServiceNewsListSelectAdapter extends RecyclerView.Adapter<ServiceNewsListSelectAdapter.ViewHolder> {
    private OnItemClickListener<ServiceSchoolDocumentListModel> mOnItemClickListener;
    private OnItemClickListener<ServiceSchoolDocumentListModel> mOnItemDetailClickListener;
    /**
     * An empty id means nothing is selected. Keying on id rather than position lets the selection
     * survive setInfoList.
     */
    private String mSelectId = "";
    private List<ServiceSchoolDocumentListModel> mInfoList = new ArrayList<>();


    public ServiceNewsListSelectAdapter(OnItemClickListener<ServiceSchoolDocumentListModel> onItemClickListener, OnItemClickListener<ServiceSchoolDocumentListModel> onItemClickDetailListener) {
        this.mOnItemClickListener = onItemClickListener;
        this.mOnItemDetailClickListener = onItemClickDetailListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_icon_notice_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ServiceSchoolDocumentListModel dataBean = mInfoList.get(position);
        holder.itemView.setOnClickListener(v -> {
            // The id is stored before the full rebind so both the old and the new selected rows
            // redraw their icons. The row callback runs after that.
            mSelectId = dataBean.getId();
            notifyDataSetChanged();
            mOnItemClickListener.onItemClick(holder.itemView, dataBean, position);
        });
        // The layout is shared with the plain list, so the top image is hidden and the select
        // column is forced visible on every bind.
        holder.clTopImage.setVisibility(View.GONE);
        holder.clSelect.setVisibility(View.VISIBLE);
        // An empty selection never marks a row, even one whose own id is empty.
        if (!EmptyUtil.isNullOrEmpty(mSelectId) && mSelectId.equals(dataBean.getId())) {
            Glide.with(holder.itemView.getContext()).load(R.drawable.ic_single_select_gradient).into(holder.ivSelect);
        } else {
            Glide.with(holder.itemView.getContext()).load(R.drawable.ic_single_select_none_border).into(holder.ivSelect);
        }
        holder.tvContent.setText(Html.fromHtml(dataBean.getTitle()));
        holder.tvTitle.setText(ToolUtils.getEmptyCheck(dataBean.getCreateBy()));
        holder.tvLeft.setText(TimeUtils.getTime2String(dataBean.getCreateTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));
        holder.tvTime.setText("查看详情");
        // A tap on the detail area goes only to the detail callback and does not change the
        // selection.
        holder.rlBottomContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no detail listener, taps on this area do nothing.
                if (!EmptyUtil.isNullOrEmpty(mOnItemDetailClickListener)) {
                    mOnItemDetailClickListener.onItemClick(view, dataBean, position);
                }
            }
        });
        try {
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

    public void setInfoList(List<ServiceSchoolDocumentListModel> infoList) {
        this.mInfoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * The returned id may not belong to any item in the current list.
     */
    public String getSelectId() {
        return mSelectId;
    }

    /**
     * Returns the first item whose id matches, or null when nothing is selected or the id is not
     * in the list.
     */
    public ServiceSchoolDocumentListModel getSelectItem() {
        if (!EmptyUtil.isNullOrEmpty(mSelectId)) {
            for (ServiceSchoolDocumentListModel model : mInfoList) {
                if (mSelectId.equals(model.getId())) {
                    return model;
                }
            }
        }
        return null;
    }

    /**
     * Does not notify the adapter, so rows keep their old icons until the caller triggers a
     * rebind.
     */
    public void setSelectId(String selectId) {
        this.mSelectId = selectId;
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout clTopImage;
        View viewMark;
        ConstraintLayout clSelect;
        ImageView ivSelect;
        TextView tvTitle;
        TextView tvSubtitle;
        TextView tvContent;
        TextView tvLeft;
        TextView tvTime;
        RelativeLayout rlBottomContent;

        public ViewHolder(View itemView) {
            super(itemView);
            clTopImage = (ConstraintLayout) itemView.findViewById(R.id.clTopImage);
            viewMark = itemView.findViewById(R.id.viewMark);
            clSelect = (ConstraintLayout) itemView.findViewById(R.id.clSelect);
            ivSelect = (ImageView) itemView.findViewById(R.id.ivSelect);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvSubtitle = (TextView) itemView.findViewById(R.id.tvSubtitle);
            tvContent = (TextView) itemView.findViewById(R.id.tvContent);
            tvLeft = (TextView) itemView.findViewById(R.id.tvLeft);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            rlBottomContent = (RelativeLayout) itemView.findViewById(R.id.rlBottomContent);
        }
    }
}
