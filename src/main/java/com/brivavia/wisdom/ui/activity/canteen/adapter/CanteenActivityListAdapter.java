/*
 * Binds a list of canteen activity records to RecyclerView rows. Each row shows the activity name,
 * a start~end time range, the room name and an optional top image. Data comes in through
 * setInfoList, which replaces the list, or addInfoList, which appends to it; both are followed by
 * a full notifyDataSetChanged refresh, and getItemCount reads the same list. Bound rows pass
 * clicks to the listener registered through setOnItemClickListener, along with the record and its
 * position.
 */
package com.brivavia.wisdom.ui.activity.canteen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.canteen.model.CanteenActivityListModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.RegexUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

/**
 * 食堂活动列表适配器
 */

public class CanteenActivityListAdapter extends RecyclerView.Adapter<CanteenActivityListAdapter.ViewHolder> {

    /**
     * Created once from the constructor's context and reused for every row inflation.
     */
    private LayoutInflater inflater;
    private RecyclerViewHolder.OnItemClickListener<CanteenActivityListModel> mOnItemClickListener;
    private List<CanteenActivityListModel> infoList;
    private String mType = "academic_id";
    /**
     * Passed to Glide.with for every image load in onBindViewHolder.
     */
    private Context context;

    public CanteenActivityListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the layout's own layout params be applied.
        return new ViewHolder(inflater.inflate(R.layout.recycler_item_canteen_activity, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Read outside the try block, so a null list or an out-of-range position throws here
        // instead of being caught.
        CanteenActivityListModel info = infoList.get(position);
        // Any exception while filling the views is printed and skips the rest of this block; the
        // click listener below is still attached.
        try {
            holder.tvTitle.setText(ToolUtils.getEmptyCheck(info.getName()));
            // Start and end are each formatted as year-month-day hour:minute and joined with a
            // tilde into one range string.
            holder.tvTime.setText(ToolUtils.getEmptyCheck(TimeUtils.getTime2StringMultiType(info.getStart(), "yyyy-MM-dd HH:mm")) + "~" + ToolUtils.getEmptyCheck(TimeUtils.getTime2StringMultiType(info.getEnd(), "yyyy-MM-dd HH:mm")));
            holder.tvPosition.setText(ToolUtils.getEmptyCheck(info.getRoom_name()));
            // The image shows only when the photo value passes both the EmptyUtil check and
            // RegexUtils.isURL; both branches set visibility and padding explicitly because a
            // recycled holder keeps what an earlier row set.
            if (!EmptyUtil.isNullOrEmpty(info.getPhoto()) && RegexUtils.isURL(info.getPhoto())) {
                // ic_p3 is shown while the image loads and also if the load fails.
                Glide.with(context).load(info.getPhoto()).error(R.mipmap.ic_p3).placeholder(R.mipmap.ic_p3).into(holder.ivTopImage);
                holder.ivTopImage.setVisibility(View.VISIBLE);
                // With the image visible, the content block gets 8dp on all four sides; dp2px
                // scales by screen density, so 8dp becomes 16px at a density of 2.0.
                holder.clShopContent.setPadding(ConvertUtils.dp2px(8),ConvertUtils.dp2px(8),ConvertUtils.dp2px(8),ConvertUtils.dp2px(8));
            } else {
                holder.ivTopImage.setVisibility(View.GONE);
                // Without the image, the left padding drops to 0 so the content starts at the
                // row's edge, while top, right and bottom stay at 8dp.
                holder.clShopContent.setPadding(0,ConvertUtils.dp2px(8),ConvertUtils.dp2px(8),ConvertUtils.dp2px(8));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored until a listener is registered; the record and the position
                // captured at bind time are passed on.
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(v, info, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before any data arrives.
        return infoList == null ? 0 : infoList.size();
    }

    public void setInfoList(List<CanteenActivityListModel> list) {
        // Keeps the caller's list by reference rather than a copy, then redraws every row.
        this.infoList = list;
        notifyDataSetChanged();
    }

    public void addInfoList(List<CanteenActivityListModel> list) {
        // Appends into the held list, which is the same object the caller handed to setInfoList,
        // so that caller's list grows too; if nothing is held yet, the new list is adopted as it
        // is.
        if (this.infoList != null) {
            this.infoList.addAll(list);
        } else {
            this.infoList = list;
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<CanteenActivityListModel> mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(infoList);
    }

    public void setType(String type) {
        this.mType = type;
    }


    /* 自定义布局中的内容 */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivTopImage;
        ConstraintLayout clShopContent;
        TextView tvTitle;
        TextView tvTime;
        TextView tvPosition;

        /**
         * Looks up each child view once so binding can reuse the references; an id missing from
         * the layout leaves its field null.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ivTopImage = (ImageView) itemView.findViewById(R.id.ivTopImage);
            clShopContent = (ConstraintLayout) itemView.findViewById(R.id.clShopContent);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            tvPosition = (TextView) itemView.findViewById(R.id.tvPosition);

        }

    }
}
