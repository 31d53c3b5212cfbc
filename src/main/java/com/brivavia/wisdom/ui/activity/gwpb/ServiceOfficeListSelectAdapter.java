/*
 * Single-choice list adapter that shows each record's HTML title, type label and receive time,
 * along with a select icon and a "查看详情" link. A row tap stores that row's id as the selection,
 * rebinds all rows to move the icon, then calls the main listener. A tap on the bottom area calls
 * the optional detail listener. The selection is kept as an id, not a position; getSelectItem
 * matches it against the current list, and setInfoList does not clear it.
 */
package com.brivavia.wisdom.ui.activity.gwpb;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.OnItemClickListener;
import com.brivavia.wisdom.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

public class ServiceOfficeListSelectAdapter extends RecyclerView.Adapter<ServiceOfficeListSelectAdapter.ViewHolder> {
    /**
     * Required: it is called on every row tap without a null check.
     */
    private OnItemClickListener<ServiceOfficeListModel> mOnItemClickListener;
    /**
     * Optional: left null by the one-argument constructor and checked before use.
     */
    private OnItemClickListener<ServiceOfficeListModel> mOnItemDetailClickListener;
    /**
     * An empty string means nothing is selected.
     */
    private String mSelectId = "";
    private List<ServiceOfficeListModel> mInfoList = new ArrayList<>();

    public ServiceOfficeListSelectAdapter(OnItemClickListener<ServiceOfficeListModel> mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public ServiceOfficeListSelectAdapter(OnItemClickListener<ServiceOfficeListModel> mOnItemClickListener,
                                          OnItemClickListener<ServiceOfficeListModel> mOnItemDetailClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
        this.mOnItemDetailClickListener = mOnItemDetailClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.recycler_item_icon_notice_list, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * 界面内容与数据进行绑定
     *
     * @param viewHolder RecyclerView 适配子类视图
     * @param position   与事件关联的视图所在适配器中的位置
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        ServiceOfficeListModel dataBean = mInfoList.get(position);

        //主项点击
        viewHolder.itemView.setOnClickListener(view -> {
            // The id is stored before notifyDataSetChanged so the rebind draws the new icon; the
            // old row goes back to the empty icon.
            mSelectId = dataBean.getId();
            notifyDataSetChanged();
            //回调给点击父类
            mOnItemClickListener.onItemClick(viewHolder.itemView, dataBean, position);
        });
        //标题
        viewHolder.tvContent.setText(Html.fromHtml(dataBean.getTitle()));

        //副标题
        if (!EmptyUtil.isNullOrEmpty(dataBean.getReceiveTypeLabel())) {
            viewHolder.tvTitle.setText(dataBean.getReceiveTypeLabel());
        } else {
            viewHolder.tvTitle.setText(ToolUtils.getEmptyCheck(dataBean.getReceiveTypeLabel()));
        }

        //隐藏topImageView
        viewHolder.clTopImage.setVisibility(View.GONE);
        //选择
        viewHolder.clSelect.setVisibility(View.VISIBLE);
        //选择状态
        if (!EmptyUtil.isNullOrEmpty(mSelectId) && mSelectId.equals(dataBean.getId())) {
            Glide.with(viewHolder.itemView.getContext())
                    .load(R.drawable.ic_single_select_gradient)
                    .into(viewHolder.ivSelect);
        } else {
            Glide.with(viewHolder.itemView.getContext())
                    .load(R.drawable.ic_single_select_none_border)
                    .into(viewHolder.ivSelect);
        }

        viewHolder.tvLeft.setText(dataBean.getReceiveTime());
        // This field shows a fixed link text, while the time goes into tvLeft above.
        viewHolder.tvTime.setText("查看详情");

        viewHolder.viewMark.setVisibility(View.GONE);
        viewHolder.rlBottomContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //详情点击
                if (!EmptyUtil.isNullOrEmpty(mOnItemDetailClickListener)) {
                    // position is the one captured at bind time and passed on as is.
                    mOnItemDetailClickListener.onItemClick(v, dataBean, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mInfoList.size();
    }


    /**
     * Keeps the given list itself and redraws; mSelectId is not cleared, so a row with the same id
     * stays marked.
     */
    public void setInfoList(List<ServiceOfficeListModel> infoList) {
        this.mInfoList = infoList;
        notifyDataSetChanged();
    }

    public String getSelectId() {
        return mSelectId;
    }

    /**
     * 获取选择的节点
     */
    public ServiceOfficeListModel getSelectItem() {
        // Linear scan that returns the first row whose id matches, or null when nothing is
        // selected or that id is no longer in the list.
        if (!EmptyUtil.isNullOrEmpty(mSelectId)) {
            for (ServiceOfficeListModel model : mInfoList) {
                if (mSelectId.equals(model.getId())) {
                    return model;
                }
            }
        }
        return null;
    }

    public void setSelectId(String selectId) {
        // Does not redraw, so the caller must refresh or set the list afterwards for the icons to
        // change.
        this.mSelectId = selectId;
    }

    /**
     * 存储子类控件的对象
     */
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

        /**
         * Looks up every child view once per holder, so binding does not search the layout again.
         */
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
