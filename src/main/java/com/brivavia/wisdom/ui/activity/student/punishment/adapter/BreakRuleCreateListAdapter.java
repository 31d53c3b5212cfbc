/*
 * Shows a list of FeedbackFormListModel rows, each with a title and its creation time formatted to
 * the minute, and forwards row taps to one listener. Data arrives through setInfoList, which
 * replaces the list, or addInfoList, which appends a page. Both clear noMoreFlag and redraw all
 * rows, and the caller sets noMoreFlag when paging ends.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.punishment.model.FeedbackFormListModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class BreakRuleCreateListAdapter extends RecyclerView.Adapter<BreakRuleCreateListAdapter.ViewHolder> {

    private Context mContext;
    private final LayoutInflater mInflater;
    private List<FeedbackFormListModel> mInfoList;
    private String mType;
    private boolean noMoreFlag = false; // 是否还有更多数据

    protected RecyclerViewHolder.OnItemClickListener<FeedbackFormListModel> mItemClickListener;


    public BreakRuleCreateListAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.recycler_item_punishment_add, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // mInfoList must hold at least position+1 items. getItemCount returns its size, which
        // keeps this true as long as the list is changed only through this adapter's setters.
        FeedbackFormListModel mData = mInfoList.get(position);

        try {
            //先加载为空的通用数据(暂未用)
            ToolUtils.getEmptyCheck(mData.getStudentName());
            ToolUtils.getEmptyCheck(mData.getStudentNumber());

            holder.tvTitle1.setText(mData.getTitle());
            // Formats the creation time with the pattern yyyy-MM-dd HH:mm. If this or any other
            // call in the block throws, the trace is printed and the row keeps only the texts set
            // before the failure, which may still show a recycled item's values.
            String createTime = TimeUtils.getTime2StringMultiType(mData.getCreateTime(), "yyyy-MM-dd HH:mm");
            holder.tvTitle2.setText(createTime);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mItemClickListener != null) {
            // The click listener is attached outside the try, so a row still responds to taps when
            // binding fails. It passes the position captured at bind time, so the rows must be
            // redrawn after items move.
            holder.itemView.setOnClickListener(v -> mItemClickListener.onItemClick(v, mData, position));
        }
    }

    /**
     * 添加数据源
     */
    public void addInfoList(List<FeedbackFormListModel> infoList) {
        // When the current list is null or empty, the passed list itself is adopted, so later
        // appends go into the caller's list object. Otherwise its items are appended to the
        // existing list.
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
    public void setInfoList(List<FeedbackFormListModel> infoList) {
        this.mInfoList = infoList;
        noMoreFlag = false;
        notifyDataSetChanged();
    }

    //更新选择
    public void updateSelect(List<FeedbackFormListModel> mInfoList, int position) {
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
        if (mInfoList == null) {
            return 0;
        } else {
            return mInfoList.size();
        }
    }


    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<FeedbackFormListModel> onItemClickListener) {
        this.mItemClickListener = onItemClickListener;
    }


    public boolean isNoMoreFlag() {
        return noMoreFlag;
    }

    public void setNoMoreFlag(boolean noMoreFlag) {
        this.noMoreFlag = noMoreFlag;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle1;
        TextView tvTitle2;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvTitle1 = itemView.findViewById(R.id.tvTitle1);
            tvTitle2 = itemView.findViewById(R.id.tvTitle2);
        }
    }

}
