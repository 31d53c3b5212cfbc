/*
 * Binds a list of PunishmentNoticeModel records to rows of the shared
 * recycler_item_student_form_list layout. Each row shows title, creation time, content and
 * subtitle in the top area, with the bottom area hidden. Callers fill the list with setInfoList or
 * addInfoList; both clear noMoreFlag and redraw every row, and noMoreFlag is only stored here for
 * callers that page in more data. Row clicks go to the listener from setOnItemClickListener, which
 * has to be registered before rows are bound to reach them.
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

public class StudentPunishmentAllListAdapter extends RecyclerView.Adapter<StudentPunishmentAllListAdapter.ViewHolder> {

    /**
     * Null until a list is supplied; getItemCount returns 0 while it is null, so no row is bound
     * from it.
     */
    private List<PunishmentNoticeModel> mInfoList;
    private String mType;
    protected RecyclerViewHolder.OnItemClickListener<PunishmentNoticeModel> mItemClickListener;
    /**
     * False after every list change through the methods below, and true only after a caller sets
     * it.
     */
    private boolean noMoreFlag = false;
    private Context mContext;
    private final LayoutInflater mInflater;

    public StudentPunishmentAllListAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.recycler_item_student_form_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Any exception while filling the views is printed and swallowed, leaving the row partly
        // filled, but the click listener below is still attached.
        PunishmentNoticeModel model = mInfoList.get(position);
        try {
            holder.tvTitle.setText(ToolUtils.getEmptyCheck(model.getTitle()));

            //上半内容区域显示
            holder.clTopContent.setPadding(ConvertUtils.dp2px(10), ConvertUtils.dp2px(10), ConvertUtils.dp2px(10), ConvertUtils.dp2px(10));
            // Visibility and padding are set on every bind because holders are recycled and would
            // otherwise keep a previous record's state.
            holder.tvSubtitle.setVisibility(View.VISIBLE);
            holder.viewSplitLine.setVisibility(View.VISIBLE);
            //底部内容全部隐藏
            holder.rlBottomContent.setVisibility(View.GONE);
            //未阅读标题前显示一个圆点
            if ("0".equals(model.getRead())) {
                // Only a read value of exactly "0" shows the dot and shifts the title 3 dp right;
                // a null or any other read value takes the else branch, which hides the dot and
                // resets the title padding to zero.
                holder.viewHeaderDot.setVisibility(View.VISIBLE);
                holder.tvTitle.setPadding(ConvertUtils.dp2px(3), 0, 0, 0);
            } else {
                holder.viewHeaderDot.setVisibility(View.GONE);
                holder.tvTitle.setPadding(0, 0, 0, 0);
            }
            holder.tvSubtitle.setText(ToolUtils.getEmptyCheck(model.getCreateTime()));
            holder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.gray7));
            holder.tvContent1.setText(ToolUtils.getEmptyCheck(model.getContent()));
            // Content is capped at 10 lines; tvContent3 is hidden here and tvContent4 to
            // tvContent6 are never touched by this adapter.
            holder.tvContent1.setMaxLines(10);
            holder.tvContent2.setText(ToolUtils.getEmptyCheck(model.getSubTitle()));
            holder.tvContent2.setTextColor(ColorUtils.getColor(R.color.dialog_color2));

            holder.tvContent3.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mItemClickListener != null) {
            // The lambda captures this bind's model and position; a later bind of the same holder
            // replaces it.
            holder.itemView.setOnClickListener(v -> mItemClickListener.onItemClick(v, model, position));
        }
    }

    /**
     * When the current list is null or empty, the given list object itself becomes the backing
     * list, so later appends write into the caller's list; otherwise its items are appended to the
     * existing one.
     */
    public void addInfoList(List<PunishmentNoticeModel> infoList) {
        if (EmptyUtil.isNullOrEmpty(mInfoList)) {
            mInfoList = infoList;
        } else {
            mInfoList.addAll(infoList);
        }
        noMoreFlag = false;
        notifyDataSetChanged();
    }

    public void setInfoList(List<PunishmentNoticeModel> infoList) {
        mInfoList = infoList;
        noMoreFlag = false;
        notifyDataSetChanged();
    }

    /**
     * Replaces the list and clears noMoreFlag without notifying the adapter, so the caller has to
     * trigger a redraw for the new data to show.
     */
    public void updateSelect(List<PunishmentNoticeModel> infoList, int pos) {
        mInfoList = infoList;
        noMoreFlag = false;
    }

    public void setType(String type) {
        mType = type;
        notifyDataSetChanged();
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    @Override
    public int getItemCount() {
        if (mInfoList == null) return 0;
        return mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<PunishmentNoticeModel> onItemClickListener) {
        mItemClickListener = onItemClickListener;
    }

    public boolean isNoMoreFlag() {
        return noMoreFlag;
    }

    public void setNoMoreFlag(boolean noMoreFlag) {
        this.noMoreFlag = noMoreFlag;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout clTopContent;
        View viewHeaderDot;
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

        public ViewHolder(View view) {
            super(view);
            clTopContent = view.findViewById(R.id.clTopContent);
            viewHeaderDot = view.findViewById(R.id.viewHeaderDot);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvSubtitle = view.findViewById(R.id.tvSubtitle);
            viewSplitLine = view.findViewById(R.id.viewSplitLine);
            ivDelete = view.findViewById(R.id.ivDelete);
            tvContent1 = view.findViewById(R.id.tvContent1);
            tvContent2 = view.findViewById(R.id.tvContent2);
            tvContent3 = view.findViewById(R.id.tvContent3);
            tvContent4 = view.findViewById(R.id.tvContent4);
            tvContent5 = view.findViewById(R.id.tvContent5);
            tvContent6 = view.findViewById(R.id.tvContent6);
            rlBottomContent = view.findViewById(R.id.rlBottomContent);
            tvLeft = view.findViewById(R.id.tvLeft);
            ivSelect = view.findViewById(R.id.ivSelect);
        }
    }
}
