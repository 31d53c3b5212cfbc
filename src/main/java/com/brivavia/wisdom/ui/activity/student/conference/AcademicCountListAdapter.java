/*
 * Binds a three-column list of ConferenceCountModel rows into recycler_item_student_status items,
 * showing the name, the local count and the first type's number. onBindViewHolder sets the column
 * weights to 0.4/0.3/0.3 on every bind, and it forwards taps to an optional listener with the
 * row's item and position. setInfoList replaces the backing list and addInfoList appends to it;
 * both refresh the whole list, and isDataSourceEmpty reports whether anything is held.
 */
package com.brivavia.wisdom.ui.activity.student.conference;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.conference.model.ConferenceCountModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

@Deprecated
public class AcademicCountListAdapter extends RecyclerView.Adapter<AcademicCountListAdapter.ViewHolder> {

    private final LayoutInflater mInflater;
    /**
     * This field holds the caller's list itself, not a copy, so addInfoList grows the list that
     * was passed to setInfoList, and outside changes show up on the next refresh.
     */
    private List<ConferenceCountModel> mInfoList;
    private final Context mContext;
    protected RecyclerViewHolder.OnItemClickListener<ConferenceCountModel> mOnItemClickListener;
    /**
     * Only setShowFirstRow writes this field; onBindViewHolder does not read it.
     */
    private boolean showFirstRow = true;

    public AcademicCountListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.recycler_item_student_status, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null entry in the list skips all text binding, so the row keeps whatever the recycled
        // view last showed; the click listener below still receives null as the item.
        final ConferenceCountModel item = mInfoList.get(position);
        if (null != item) {
            // An empty types list leaves the third column blank. The catch keeps binding from crashing, and the
            // fields after the failure keep what the recycled view last showed.
            try {
                // The padding is in raw pixels (10 top and bottom, 0 on the right), unlike the
                // dp-based margins further down.
                holder.itemView.setPadding(10,20,0,20);
                holder.tvContent1.setText(item.getXymc());
                holder.tvContent2.setText(item.getLocalCountNumber());
                if (EmptyUtil.isNullOrEmpty(item.getTypes())) {
                    holder.tvContent3.setText("");
                } else {
                    holder.tvContent3.setText(item.getTypes().get(0).getNum());
                }
                holder.tvContent3.setTextColor(ColorUtils.getColor(R.color.text_color1));
                LinearLayout.LayoutParams llp1 = (LinearLayout.LayoutParams) holder.tvContent1.getLayoutParams();
                // The weights add up to 1.0, so the columns take 40%, 30% and 30% of the row width
                // when the layout assigns zero widths.
                llp1.weight = 0.4f;
                holder.tvContent1.setLayoutParams(llp1);
                LinearLayout.LayoutParams llp2 = (LinearLayout.LayoutParams) holder.tvContent2.getLayoutParams();
                llp2.weight = 0.3f;
                holder.tvContent2.setLayoutParams(llp2);
                LinearLayout.LayoutParams llp3 = (LinearLayout.LayoutParams) holder.tvContent3.getLayoutParams();
                llp3.weight = 0.3f;
                // The 5 dp are converted to pixels so the side gaps of the third column look the
                // same on every screen density.
                llp3.setMargins(ConvertUtils.dp2px(5),0,ConvertUtils.dp2px(5),0);
                holder.tvContent3.setLayoutParams(llp3);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The listener is attached only if one is set at bind time; a listener registered later
        // reaches only rows bound after that.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(view -> mOnItemClickListener.onItemClick(view, item, position));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before any data arrives.
        return mInfoList == null ? 0 : mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<ConferenceCountModel> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setInfoList(List<ConferenceCountModel> infoList) {
        mInfoList = infoList;
        notifyDataSetChanged();
    }

    public void addInfoList(List<ConferenceCountModel> list) {
        // When nothing is held yet, the given list is adopted as is, so a later append mutates the
        // caller's list.
        if (null != mInfoList) {
            mInfoList.addAll(list);
        } else {
            mInfoList = list;
        }
        notifyDataSetChanged();
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    public void setShowFirstRow(boolean show) {
        showFirstRow = show;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvContent1;
        TextView tvContent2;
        TextView tvContent3;

        public ViewHolder(View itemView) {
            super(itemView);
            tvContent1 = itemView.findViewById(R.id.tvContent1);
            tvContent2 = itemView.findViewById(R.id.tvContent2);
            tvContent3 = itemView.findViewById(R.id.tvContent3);
        }
    }
}
