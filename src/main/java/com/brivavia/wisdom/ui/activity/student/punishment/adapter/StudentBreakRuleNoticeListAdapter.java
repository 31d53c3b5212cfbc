/*
 * Shows a RecyclerView list of PunishmentNoticeModel notices as cards: title on top, then a split
 * line and a bottom block with the sub-list title, the punishment remark in a highlight color and
 * the creation time. onBindViewHolder reads from mInfoList, which setInfoList and addInfoList
 * replace or extend before calling notifyDataSetChanged; updateSelect swaps the list without
 * notifying. A row tap goes to the item click listener with the bound model and its position.
 * noMoreFlag is held for the host and reset to false by each list load.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.adapter;

import android.annotation.SuppressLint;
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

public class StudentBreakRuleNoticeListAdapter extends RecyclerView.Adapter<StudentBreakRuleNoticeListAdapter.ViewHolder> {
    private String mType;
    private Context mContext;
    private boolean noMoreFlag = false;

    /**
     * Null until the first load; getItemCount then reports zero rows. It may be the caller's own
     * list, since addInfoList can adopt it by reference.
     */
    private List<PunishmentNoticeModel> mInfoList;
    private final LayoutInflater mInflater;
    protected RecyclerViewHolder.OnItemClickListener<PunishmentNoticeModel> mItemClickListener;

    public StudentBreakRuleNoticeListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.recycler_item_student_action_form_list, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Taken before the try block so the click handler below can capture it even if a setter
        // throws.
        final PunishmentNoticeModel info = mInfoList.get(position);
        try {
            // Every displayed text passes through ToolUtils.getEmptyCheck before being set, so the
            // view never receives the raw model value.
            holder.tvTitle.setText(ToolUtils.getEmptyCheck(info.getTitle()));
            // ConvertUtils.dp2px turns 10 dp into pixels for the current screen density, giving
            // equal padding on all four sides of the top block.
            holder.clTopContent.setPadding(ConvertUtils.dp2px(10),ConvertUtils.dp2px(10),ConvertUtils.dp2px(10),ConvertUtils.dp2px(10));

            // The shared row layout serves other lists too; this one hides the subtitle and third
            // content line and shows the split line and the bottom block on every bind.
            holder.tvSubtitle.setVisibility(View.GONE);
            holder.viewSplitLine.setVisibility(View.VISIBLE);
            holder.rlBottomContent.setVisibility(View.VISIBLE);
            holder.tvContent1.setText(ToolUtils.getEmptyCheck(info.getSubListTitle()));
            // Lets the sub-list title wrap to as many as 10 lines.
            holder.tvContent1.setMaxLines(10);
            holder.tvContent2.setText(ToolUtils.getEmptyCheck(info.getPunishmentRemark()));
            holder.tvContent2.setTextColor(ColorUtils.getColor(R.color.dialog_color2));
            holder.tvContent3.setVisibility(View.GONE);

            holder.tvLeft.setText(ToolUtils.getEmptyCheck(info.getCreateTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }
       // The listener is checked at bind time, so rows already bound before setOnItemClickListener
       // get no click handler until they are bound again.
       if(mItemClickListener != null) {
           holder.itemView.setOnClickListener(v -> mItemClickListener.onItemClick(v, info, position));
       }
    }

    /**
     * If the current list is null or empty the new list is adopted by reference; otherwise its
     * items are appended, e.g. 4 rows plus 3 gives 7. A null argument with rows present makes
     * addAll throw.
     */
    public void addInfoList(List<PunishmentNoticeModel> signInfoList) {
        if (EmptyUtil.isNullOrEmpty(mInfoList)) {
            mInfoList = signInfoList;
        } else {
            mInfoList.addAll(signInfoList);
        }
        noMoreFlag = false;
        notifyDataSetChanged();
    }

    public void setInfoList(List<PunishmentNoticeModel> signInfoList) {
        mInfoList = signInfoList;
        noMoreFlag = false;
        notifyDataSetChanged();
    }

    /**
     * Replaces the list and resets noMoreFlag but does not notify, so the visible rows change only
     * at the next rebind or notify call.
     */
    public void updateSelect(List<PunishmentNoticeModel> signInfo, int position) {
        mInfoList = signInfo;
        noMoreFlag = false;
    }

    public void setType(String types) {
        mType = types;
        notifyDataSetChanged();
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    @Override
    public int getItemCount() {
        if (mInfoList == null) {
            return 0;
        } else {
            return mInfoList.size();
        }
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<PunishmentNoticeModel> l) {
        mItemClickListener = l;
    }


    public boolean isNoMoreFlag() {
        return noMoreFlag;
    }

    public void setNoMoreFlag(boolean noMoreFlag) {
        this.noMoreFlag = noMoreFlag;
    }


    /**
     * Caches the views of one inflated row; several of them are never touched by onBindViewHolder
     * and stay as the layout defines them.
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

        public ViewHolder(View itemView) {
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
