/*
 * Lists students' handover states in three columns, with position 0 optionally drawn as a fixed
 * header row. When showFirstRow is true, the header labels replace whatever item 0 holds, so that
 * element's own data is never shown. Each ViewHolder records its view's original background and
 * first two text colours when it is created. Non-header rows restore those values, which undoes
 * the grey header styling on a reused holder. setShowFirstRow does not rebind, so a new value
 * affects only rows bound afterwards.
 */
package com.brivavia.wisdom.ui.activity.count.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.count.model.HandoverInfoModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class HandoverStateListAdapter extends RecyclerView.Adapter<HandoverStateListAdapter.ViewHolder> {
    private final LayoutInflater mInflater;
    private final Context mContext;
    protected RecyclerViewHolder.OnItemClickListener<HandoverInfoModel> mOnItemClickListener;
    private List<HandoverInfoModel> mInfoList;
    /**
     * True by default; see setShowFirstRow for when a change takes effect.
     */
    private boolean showFirstRow = true;

    public HandoverStateListAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.recycler_item_student_status, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final HandoverInfoModel model = mInfoList.get(position);
        if (model != null) {
            // Padding is in pixels and is applied to every row, header or not.
            holder.itemView.setPadding(10, 20, 0, 20);
            // The header needs both position 0 and the flag; with the flag off, item 0 is shown as
            // an ordinary record.
            if (position == 0 && showFirstRow) {
                holder.itemView.setBackground(new ColorDrawable(ColorUtils.getColor(R.color.gray10)));
                holder.tvContent1.setText("学生名称");
                holder.tvContent2.setText("学号");
                holder.tvContent3.setText("状态说明");
                holder.tvContent1.setTextColor(ColorUtils.getColor(R.color.gray2));
                holder.tvContent2.setTextColor(ColorUtils.getColor(R.color.gray2));
                holder.tvContent3.setTextColor(ColorUtils.getColor(R.color.gray2));
            } else {
                // Restores the defaults captured in the ViewHolder; without this, a holder that
                // once showed the header would keep the grey background and colours.
                holder.itemView.setBackground(holder.defaultBackground);
                holder.tvContent1.setTextColor(holder.defaultTextColor1);
                holder.tvContent2.setTextColor(holder.defaultTextColor2);
                holder.tvContent1.setText(model.getStudentName());
                holder.tvContent2.setText(model.getStudentNum());
                holder.tvContent3.setText(model.getState_dictText());
                // Only a state of exactly "1" is green, and any other value, including null, is
                // red; because this colour is set on every data row, the third column needs no
                // stored default.
                if ("1".equals(model.getState())) {
                    holder.tvContent3.setTextColor(ColorUtils.getColor(R.color.item_green));
                } else {
                    holder.tvContent3.setTextColor(ColorUtils.getColor(R.color.item_red));
                }
            }
            // The header row gets the listener too and reports item 0's model.
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(view -> mOnItemClickListener.onItemClick(view, model, position));
            }
        }
    }

    @Override
    public int getItemCount() {
        if (mInfoList == null)
            return 0;
        else
            return mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<HandoverInfoModel> listener) {
        this.mOnItemClickListener = listener;
    }

    public void setInfoList(List<HandoverInfoModel> infoList) {
        this.mInfoList = infoList;
        notifyDataSetChanged();
    }

    public void addInfoList(List<HandoverInfoModel> infoList) {
        // Appends after the existing items, so the element in the header slot at position 0 stays
        // first.
        if (this.mInfoList != null) {
            this.mInfoList.addAll(infoList);
        } else {
            this.mInfoList = infoList;
        }
        notifyDataSetChanged();
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    public void setShowFirstRow(boolean showFirstRow) {
        this.showFirstRow = showFirstRow;
    }

    /**
     * The defaults are read before any binding, because the header branch overwrites the
     * background and colours that the data branch must put back.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvContent1;
        TextView tvContent2;
        TextView tvContent3;
        final Drawable defaultBackground;
        final ColorStateList defaultTextColor1;
        final ColorStateList defaultTextColor2;

        public ViewHolder(View itemView) {
            super(itemView);
            tvContent1 = itemView.findViewById(R.id.tvContent1);
            tvContent2 = itemView.findViewById(R.id.tvContent2);
            tvContent3 = itemView.findViewById(R.id.tvContent3);
            defaultBackground = itemView.getBackground();
            defaultTextColor1 = tvContent1.getTextColors();
            defaultTextColor2 = tvContent2.getTextColors();
        }
    }
}
