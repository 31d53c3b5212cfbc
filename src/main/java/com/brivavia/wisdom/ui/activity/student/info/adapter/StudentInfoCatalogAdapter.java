/*
 * Shows a single-select catalog list in which exactly one row, at selectPosition, is highlighted
 * with a visible marker, a distinct text color and the select background. The other rows get black
 * text and the none-select background. A tap first records the new selection, then notifies the
 * listener, then rebinds all rows so the old highlight is cleared. The background setters only
 * store color resource ids and do not refresh, so they take effect at the next bind.
 */
package com.brivavia.wisdom.ui.activity.student.info.adapter;

import android.content.Context;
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

public class StudentInfoCatalogAdapter extends RecyclerView.Adapter<StudentInfoCatalogAdapter.ViewHolder> {
    private List<StudentInfoCatalogModel> mInfoList;

    protected RecyclerViewHolder.OnItemClickListener<StudentInfoCatalogModel> mOnItemClickListener;

    /**
     * selectPosition starts at 0, so the first row is highlighted before any tap. The two
     * backgrounds are color resource ids, not color values, because they are resolved through
     * ColorUtils.getColor at bind time.
     */
    private int selectPosition = 0, noneSelectBackground = R.color.white, selectBackground = R.color.gray27;
    public StudentInfoCatalogAdapter() {
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View holder = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_catalog, parent, false);
        return new ViewHolder(holder);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final StudentInfoCatalogModel info = mInfoList.get(position);
        Context context = holder.itemView.getContext();
        try {
            holder.tvTitle.setText(info.getTitle());

            // A selectPosition outside the list, such as -1, leaves every row unhighlighted.
            if (position == selectPosition) {
                holder.viewSelect.setVisibility(View.VISIBLE);
                holder.tvTitle.setTextColor(ColorUtils.getColor(R.color.leave_color6));
                holder.tvTitle.setBackgroundColor(ColorUtils.getColor(selectBackground));
            } else {
                holder.viewSelect.setVisibility(View.GONE);
                holder.tvTitle.setTextColor(ColorUtils.getColor(R.color.black));
                holder.tvTitle.setBackgroundColor(ColorUtils.getColor(noneSelectBackground));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is stored before the listener runs, so a listener that calls
                // getSelectPosition sees the tapped row. The full refresh afterward repaints the
                // previously highlighted row as unselected.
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
        if (mInfoList == null) {
            return 0;
        }
        return this.mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<StudentInfoCatalogModel> listener) {
        this.mOnItemClickListener = listener;
    }

    public void setInfoList(List<StudentInfoCatalogModel> infoList) {
        this.mInfoList = infoList;
        this.notifyDataSetChanged();
    }

    public void addInfoList(List<StudentInfoCatalogModel> infoList) {
        if (this.mInfoList != null) {
            this.mInfoList.addAll(infoList);
        } else {
            this.mInfoList = infoList;
        }
        this.notifyDataSetChanged();
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    /**
     * An unchanged position returns early and skips the redraw. Unlike a tap, this never calls the
     * click listener.
     */
    public void setSelectPosition(int selectPosition) {
        if (selectPosition == this.selectPosition) return;
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * Expects a color resource id. No refresh is triggered, so call notifyDataSetChanged or set
     * data afterward for visible rows to change.
     */
    public void setNoneSelectBackground(int noneSelectBackground) {
        this.noneSelectBackground = noneSelectBackground;
    }

    public void setSelectBackground(int selectBackground) {
        this.selectBackground = selectBackground;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout clContent;
        TextView tvTitle;
        View viewSelect;

        /**
         * Caches the title, the selection marker and the content container from
         * recycler_item_catalog.
         */
        public ViewHolder(View holder) {
            super(holder);
            clContent = holder.findViewById(R.id.clContent);
            tvTitle = holder.findViewById(R.id.tvTitle);
            viewSelect = holder.findViewById(R.id.viewSelect);
        }
    }
}
