/*
 * Shows the same rows as a single-choice list, reusing the notice-list layout with its selection
 * area shown instead of its top image. The choice is kept as a row id in mSelectId rather than a
 * position. A tap stores that id, redraws every row so only the matching one shows the selected
 * icon, then notifies the click listener. An optional second listener receives taps on each row's
 * bottom area. getSelectItem maps the stored id back to a row of the current list.
 */
package com.brivavia.wisdom.ui.activity.xxzx;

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
 * 列表单选-适配器
 */
public class ServiceXxzxListSelectAdapter extends RecyclerView.Adapter<ServiceXxzxListSelectAdapter.ViewHolder> {

    /**
     * An empty string means nothing is selected. Because the choice is an id, it is kept across
     * setInfoList and marks whichever new row has the same id.
     */
    private String mSelectId = "";
    private List<ServiceXxzxListModel> mInfoList;
    private OnItemClickListener<ServiceXxzxListModel> mOnItemClickListener;
    /**
     * Stays null when the one-argument constructor is used.
     */
    private OnItemClickListener<ServiceXxzxListModel> mOnItemDetailClickListener;

    /**
     * Builds the adapter without a detail listener, so bottom-area taps do nothing.
     */
    public ServiceXxzxListSelectAdapter(OnItemClickListener<ServiceXxzxListModel> onItemClickListener) {
        mInfoList = new ArrayList<>();
        mOnItemClickListener = onItemClickListener;
    }

    public ServiceXxzxListSelectAdapter(OnItemClickListener<ServiceXxzxListModel> onItemClickListener,
                                        OnItemClickListener<ServiceXxzxListModel> onItemDetailClickListener) {
        mInfoList = new ArrayList<>();
        mOnItemClickListener = onItemClickListener;
        mOnItemDetailClickListener = onItemDetailClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_item_icon_notice_list, parent, false);

        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The row tap stores the id before calling notifyDataSetChanged, so the rebind draws the
        // new choice. It redraws the whole list because the previously chosen row, wherever it is,
        // must go back to the empty icon. The click listener is called last.
        final ServiceXxzxListModel xxzxModel = mInfoList.get(position);

        //在onBindViewHolder里面设置中心点击注册
        holder.itemView.setOnClickListener(v -> {
            mSelectId = xxzxModel.getId();
            notifyDataSetChanged();
            mOnItemClickListener.onItemClick(holder.itemView, xxzxModel, position);
        });

        holder.tvContent.setText(Html.fromHtml(xxzxModel.getTitle()));
        if (!EmptyUtil.isNullOrEmpty(xxzxModel.getDeptName())) {
            holder.tvTitle.setText(xxzxModel.getDeptName());
        } else {
            holder.tvTitle.setText(ToolUtils.getEmptyCheck(xxzxModel.getRealName()));
        }
        // The shared layout's top image area is hidden and its selection area shown on every row.
        holder.clTopImage.setVisibility(View.GONE);
        holder.clSelect.setVisibility(View.VISIBLE);

        // An empty id matches no row, and a row with a null id never matches, so such rows keep
        // the empty icon.
        if (!EmptyUtil.isNullOrEmpty(mSelectId) &&
                mSelectId.equals(xxzxModel.getId())) {
            Glide.with(holder.itemView.getContext())
                    .load(R.drawable.ic_single_select_gradient)
                    .into(holder.ivSelect);
        } else {
            // Both branches load an icon, so a recycled holder never keeps the previous row's
            // selected state.
            Glide.with(holder.itemView.getContext())
                    .load(R.drawable.ic_single_select_none_border)
                    .into(holder.ivSelect);
        }

        holder.tvLeft.setText(TimeUtils.getTime2String(xxzxModel.getSendTime(),
                "yyyy-MM-dd HH:mm:ss",
                "yyyy-MM-dd HH:mm"));
        holder.tvTime.setText("查看详情");
        holder.viewMark.setVisibility(View.GONE);

        // Taps on the bottom area go to the detail listener and do not change the selection. The
        // listener is called only when EmptyUtil does not report it empty.
        holder.rlBottomContent.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (!EmptyUtil.isNullOrEmpty(mOnItemDetailClickListener)) {
                    mOnItemDetailClickListener.onItemClick(view, xxzxModel, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mInfoList.size();
    }

    /**
     * Swaps the list and redraws but leaves mSelectId as it was.
     */
    public void setInfoList(List<ServiceXxzxListModel> infoList) {
        mInfoList = infoList;
        notifyDataSetChanged();
    }

    public String getSelectId() {
        return mSelectId;
    }

    /**
     * Scans the current list and returns the first row whose id equals the stored one. It returns
     * null when nothing is selected or that id is not in the list.
     */
    public ServiceXxzxListModel getSelectItem() {
        if (!EmptyUtil.isNullOrEmpty(mSelectId)) {
            for (ServiceXxzxListModel xxzxModel : mInfoList) {
                if (mSelectId.equals(xxzxModel.getId())) {
                    return xxzxModel;
                }
            }
        }
        return null;
    }

    /**
     * Does not redraw, so the icons change only on the next rebind, such as after setInfoList or
     * notifyDataSetChanged.
     */
    public void setSelectId(String selectId) {
        mSelectId = selectId;
    }

    /**
     * Caches the selection views along with the text views for use in each bind.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout clTopImage;
        ConstraintLayout clSelect;
        ImageView ivSelect;
        TextView tvTitle;
        TextView tvSubtitle;
        TextView tvContent;
        TextView tvLeft;
        TextView tvTime;
        View viewMark;
        RelativeLayout rlBottomContent;

        public ViewHolder(View itemView) {
            super(itemView);
            clTopImage = itemView.findViewById(R.id.clTopImage);
            viewMark = itemView.findViewById(R.id.viewMark);

            clSelect = itemView.findViewById(R.id.clSelect);
            ivSelect = itemView.findViewById(R.id.ivSelect);

            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvSubtitle = itemView.findViewById(R.id.tvSubtitle);
            tvContent = itemView.findViewById(R.id.tvContent);
            tvLeft = itemView.findViewById(R.id.tvLeft);
            tvTime = itemView.findViewById(R.id.tvTime);
            rlBottomContent = itemView.findViewById(R.id.rlBottomContent);
        }
    }


}
