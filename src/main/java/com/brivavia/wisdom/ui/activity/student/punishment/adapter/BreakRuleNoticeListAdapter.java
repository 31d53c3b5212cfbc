/*
 * Shows PunishmentNoticeModel rows in a card layout: a title on top and, below a split line, the
 * content, the remark and the creation time. Each of these values is passed through
 * ToolUtils.getEmptyCheck before display. Rows are bound from a list that setInfoList replaces and
 * addInfoList extends. Each of these clears noMoreFlag and redraws every row. Taps go to one
 * listener with the item and its bind-time position.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.punishment.model.PunishmentNoticeModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class BreakRuleNoticeListAdapter extends RecyclerView.Adapter<BreakRuleNoticeListAdapter.ViewHolder> {

    private Context mContext;
    private final LayoutInflater mInflater;
    private List<PunishmentNoticeModel> mInfoList;
    private String mType;
    private boolean noMoreFlag = false; // 是否还有更多数据

    protected RecyclerViewHolder.OnItemClickListener<PunishmentNoticeModel> mItemClickListener;


    public BreakRuleNoticeListAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.recycler_item_student_action_form_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PunishmentNoticeModel mData = mInfoList.get(position);

        try {
            holder.tvTitle.setText(ToolUtils.getEmptyCheck(mData.getTitle()));

            // These settings override the layout's defaults for this list. The card gets 10 dp
            // padding on all four sides, converted to pixels for the device density. The subtitle
            // and the third content line are hidden, and the split line and bottom block are
            // shown.
            holder.clTopContent.setPadding(
                    ConvertUtils.dp2px(10),
                    ConvertUtils.dp2px(10),
                    ConvertUtils.dp2px(10),
                    ConvertUtils.dp2px(10)
            );
            holder.tvSubtitle.setVisibility(View.GONE);

            holder.viewSplitLine.setVisibility(View.VISIBLE);
            holder.rlBottomContent.setVisibility(View.VISIBLE);
            holder.tvContent1.setText(ToolUtils.getEmptyCheck(mData.getContent()));
            // Longer content is cut to at most 10 lines; whether an ellipsis shows depends on the
            // layout.
            holder.tvContent1.setMaxLines(10);
            holder.tvContent2.setText(ToolUtils.getEmptyCheck(mData.getRemark()));
            holder.tvContent2.setTextColor(ColorUtils.getColor(R.color.dialog_color2));
            holder.tvContent3.setVisibility(View.GONE);

            // The creation time is shown as received, without the reformatting that
            // BreakRuleCreateListAdapter applies.
            holder.tvLeft.setText(ToolUtils.getEmptyCheck(mData.getCreateTime()));
        } catch (Exception e) {
            // A failure in the block above is printed and leaves the row partly bound. The click
            // listener below is still attached.
            e.printStackTrace();
        }

        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> mItemClickListener.onItemClick(v, mData, position));
        }
    }

    /**
     * 添加数据源
     */
    public void addInfoList(List<PunishmentNoticeModel> infoList) {
        // When the current list is null or empty, the passed list itself is adopted, so later
        // appends go into the caller's list object. Otherwise its items are appended.
        if (EmptyUtil.isNullOrEmpty(this.mInfoList)) {
            this.mInfoList = infoList;
        } else {
            this.mInfoList.addAll(infoList);
        }
        noMoreFlag = false;
        notifyDataSetChanged();
    }

    /**
     * 设置数据源
     */
    public void setInfoList(List<PunishmentNoticeModel> infoList) {
        this.mInfoList = infoList;
        noMoreFlag = false;
        notifyDataSetChanged();
    }

    //更新选择
    public void updateSelect(List<PunishmentNoticeModel> mInfoList, int position) {
        // Swaps the list without notifyDataSetChanged, so the caller must refresh the rows itself;
        // position is not used.
        this.mInfoList = mInfoList;
        noMoreFlag = false;
    }

    public void setType(String type) {
        this.mType = type;
        notifyDataSetChanged();
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(this.mInfoList);
    }

    @Override
    public int getItemCount() {
        // Returns 0 while no list has been set, so nothing is bound before the first setInfoList
        // or addInfoList.
        if (mInfoList == null) {
            return 0;
        } else {
            return mInfoList.size();
        }
    }


    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<PunishmentNoticeModel> onItemClickListener) {
        this.mItemClickListener = onItemClickListener;
    }


    public boolean isNoMoreFlag() {
        return noMoreFlag;
    }

    public void setNoMoreFlag(boolean noMoreFlag) {
        this.noMoreFlag = noMoreFlag;
    }

    /**
     * Looks up all of the layout's views once per inflated row, so binding does not repeat
     * findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout clTopContent;
        TextView tvTitle;
        TextView tvSubtitle;

        View viewSplitLine;
        ImageView ivDelete;
        TextView tvContent1;
        TextView tvContent2;
        TextView tvContent3;
        TextView tvContent4;
        TextView tvContent5;
        TextView tvContent6;
        RelativeLayout rlBottomContent;
        TextView tvLeft;
        ImageView ivSelect;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            clTopContent = itemView.findViewById(R.id.clTopContent);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvSubtitle = itemView.findViewById(R.id.tvSubtitle);

            viewSplitLine = itemView.findViewById(R.id.viewSplitLine);
            ivDelete = itemView.findViewById(R.id.ivDelete);
            tvContent1 = itemView.findViewById(R.id.tvContent1);
            tvContent2 = itemView.findViewById(R.id.tvContent2);
            tvContent3 = itemView.findViewById(R.id.tvContent3);
            tvContent4 = itemView.findViewById(R.id.tvContent4);
            tvContent5 = itemView.findViewById(R.id.tvContent5);
            tvContent6 = itemView.findViewById(R.id.tvContent6);
            rlBottomContent = itemView.findViewById(R.id.rlBottomContent);
            tvLeft = itemView.findViewById(R.id.tvLeft);
            ivSelect = itemView.findViewById(R.id.ivSelect);
        }
    }

}
