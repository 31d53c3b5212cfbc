/*
 * Renders a vertical catalog of titled entries in which at most one row at a time is drawn as
 * selected, and reports taps to a listener. The chosen index lives in selectPosition. It starts at
 * 0, so the first row is highlighted before any tap. Binding compares each row's position with
 * that index and picks either bold text, the select background and a visible indicator view, or
 * normal text with the unselected background. A tap or setSelectPosition changes the index and
 * then redraws every row, which is how the previously chosen row loses its highlight.
 */
package com.brivavia.wisdom.ui.activity.canteen.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.info.model.StudentInfoCatalogModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

/**
 * 食堂介绍
 */
public class FoodInfoCatalogAdapter extends RecyclerView.Adapter<FoodInfoCatalogAdapter.ViewHolder> {

    /**
     * Receives the tapped row's model and position. While it is null, taps only move the
     * highlight.
     */
    protected RecyclerViewHolder.OnItemClickListener<StudentInfoCatalogModel> mOnItemClickListener;
    private List<StudentInfoCatalogModel> mInfoList;
    private int selectPosition = 0;

    //普通背景 选中背景
    private int noneSelectBackground = R.color.gray27;
    /**
     * Both fields hold color resource ids, not color values. They are resolved with
     * ColorUtils.getColor during binding, so a change made through the setters appears only on
     * rows bound afterwards.
     */
    private int selectBackground = R.color.white;

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        ConstraintLayout clContent;
        View viewSelect;

        public ViewHolder(View itemView) {
            super(itemView);
            clContent = itemView.findViewById(R.id.clContent);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            viewSelect = itemView.findViewById(R.id.viewSelect);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_item_catalog, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final StudentInfoCatalogModel info = mInfoList.get(position);
        Context context = holder.itemView.getContext();
        try {
            holder.tvTitle.setText(info.getTitle());

            // Example: with four rows and selectPosition 2, only row 2 gets the bold typeface, the
            // select background and the visible indicator, while rows 0, 1 and 3 get the plain
            // style. Both branches set every styled property, so a recycled view never keeps the
            // other state.
            if (position == selectPosition) {
                //选中
                holder.viewSelect.setVisibility(View.VISIBLE);
                holder.tvTitle.setTextColor(ColorUtils.getColor(R.color.black));
                holder.tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
                holder.tvTitle.setBackgroundColor(ColorUtils.getColor(selectBackground));
            } else {
                //非选中
                holder.viewSelect.setVisibility(View.GONE);
                holder.tvTitle.setTypeface(Typeface.DEFAULT);
                holder.tvTitle.setTextColor(ColorUtils.getColor(R.color.black));
                holder.tvTitle.setBackgroundColor(ColorUtils.getColor(noneSelectBackground));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The index is stored before the listener runs, so a listener that calls
                // getSelectPosition already sees the tapped row. notifyDataSetChanged afterwards
                // rebinds all rows so the old highlight is cleared.
                selectPosition = position;
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, info, position);
                }
                notifyDataSetChanged();

            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so nothing is shown until setInfoList or addInfoList
        // supplies data.
        if (mInfoList == null) {
            return 0;
        } else {
            return mInfoList.size();
        }
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<StudentInfoCatalogModel> listener) {
        this.mOnItemClickListener = listener;
    }

    public void setInfoList(List<StudentInfoCatalogModel> infoList) {
        // The caller's list object is kept as is, not copied, and selectPosition is left unchanged
        // by a new list.
        this.mInfoList = infoList;
        notifyDataSetChanged();
    }

    public void addInfoList(List<StudentInfoCatalogModel> infoList) {
        // Appends into the list object already held, which is the one a caller passed earlier.
        // With no list yet, the given list itself is adopted.
        if (this.mInfoList != null) {
            this.mInfoList.addAll(infoList);
        } else {
            this.mInfoList = infoList;
        }
        notifyDataSetChanged();
    }

    /**
     * 判断数据源是否为空
     */
    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    /**
     * 设置选中位置
     *
     * @param selectPosition
     */
    public void setSelectPosition(int selectPosition) {
        // Returning early when the index is unchanged skips a redraw of every row.
        if (selectPosition == this.selectPosition) {
            return;
        }
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * 设置非选中背景色
     *
     * @param noneSelectBackground
     */
    public void setNoneSelectBackground(int noneSelectBackground) {
        this.noneSelectBackground = noneSelectBackground;
    }

    /**
     * 设置选中背景色
     *
     * @param selectBackground
     */
    public void setSelectBackground(int selectBackground) {
        this.selectBackground = selectBackground;
    }

}
