/*
 * Presents classes as selectable cards, highlighting any card whose class id equals the string
 * held in selectId. A tap records that class id, rebinds all cards so the old highlight clears and
 * the new one appears, and passes the listener a SearchCondition. The condition holds the id, the
 * name and the tag "class". Cards display the full name, while the condition carries the plain
 * name.
 */
package com.brivavia.wisdom.ui.activity.count.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.ui.activity.student.graduate.model.ClassModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

/**
 * 班级选择适配器
 */
public class ClassSelectionListAdapter extends RecyclerView.Adapter<ClassSelectionListAdapter.ViewHolder> {

    private final LayoutInflater mInflater;
    private final Context mContext;
    /**
     * Held by reference, so addInfoList grows the same object that was passed to setInfoList.
     */
    private List<ClassModel> mInfoList;

    /**
     * Receives a SearchCondition built at tap time rather than the ClassModel itself.
     */
    protected RecyclerViewHolder.OnItemClickListener<SearchCondition> mOnItemClickListener;
    /**
     * Starts as "-1", which highlights no card unless a class has that exact id. A null or empty
     * value also highlights none.
     */
    private String selectId = "-1";

    public ClassSelectionListAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.recycler_item_selection_card, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // A null entry leaves the card's views and click listener as an earlier bind left them.
        final ClassModel model = mInfoList.get(position);
        if (model != null) {
            viewHolder.tvTitle.setText(model.getFullName());
            // The null-or-empty check keeps equals from running on a null selectId. The match is
            // exact string equality with the model id, using the blue background and white text;
            // other cards get the gray background.
            if (!EmptyUtil.isNullOrEmpty(selectId) && selectId.equals(model.getId())) {
                viewHolder.rlContent.setBackgroundResource(R.drawable.selector_btn8_dialog_blue);
                viewHolder.tvTitle.setTextColor(ColorUtils.getColor(R.color.white));
            } else {
                viewHolder.rlContent.setBackgroundResource(R.drawable.selector_btn9_dialog_gray);
                viewHolder.tvTitle.setTextColor(ColorUtils.getColor(R.color.text_color1));
            }
            viewHolder.itemView.setOnClickListener(view -> {
                // The selection is stored before notifying, so the rebind that follows already
                // draws the new highlight.
                selectId = model.getId();
                notifyDataSetChanged();
                if (mOnItemClickListener != null) {
                    // The position passed is the one captured when this card was last bound.
                    mOnItemClickListener.onItemClick(view, new SearchCondition(model.getId(), model.getName(), "class"), position);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // Reports zero cards until a list is set.
        if (mInfoList == null) {
            return 0;
        }
        return mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<SearchCondition> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * 设置数据
     *
     * @param list
     */
    public void setInfoList(List<ClassModel> list) {
        // Replaces the list and redraws every card, keeping the current selectId.
        mInfoList = list;
        notifyDataSetChanged();
    }

    /**
     * 添加数据
     *
     * @param list
     */
    public void addInfoList(List<ClassModel> list) {
        // Adds to the current list object when present, otherwise adopts the given one. A null
        // argument throws from addAll when a list is already held.
        if (mInfoList != null) {
            mInfoList.addAll(list);
        } else {
            mInfoList = list;
        }
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlContent;
        TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);

            rlContent = itemView.findViewById(R.id.rlContent);
            tvTitle = itemView.findViewById(R.id.tvTitle);
        }
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    public String getSelectId() {
        return selectId;
    }

    /**
     * Stores the id without rebinding, so cards already on screen change only at their next bind,
     * such as after setInfoList.
     */
    public void setSelectId(String selectId) {
        this.selectId = selectId;
    }
}
