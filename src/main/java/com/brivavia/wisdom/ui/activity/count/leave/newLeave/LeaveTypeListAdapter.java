/*
 * Shows the entries of one string-to-string map as title/value rows, one row per entry, using the
 * recycler_item_marker_value layout. setInfoList gathers the map's entries in its iteration order
 * and redraws every row; onBindViewHolder writes each key and value through
 * ToolUtils.getEmptyCheck, leaving the row for the key "name" blank.
 */
package com.brivavia.wisdom.ui.activity.count.leave.newLeave;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LeaveTypeListAdapter extends RecyclerView.Adapter<LeaveTypeListAdapter.ViewHolder> {

    private final Context mContext;
    private final LayoutInflater mInflater;
    /**
     * Null until setInfoList runs; getItemCount then reports zero rows, so binding never reads it
     * early.
     */
    private List<Map.Entry<String, String>> mInfoList;

    private String mType;

    public LeaveTypeListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public LeaveTypeListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = mInflater.inflate(R.layout.recycler_item_marker_value, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(LeaveTypeListAdapter.ViewHolder holder, int position) {
        Map.Entry<String, String> entry = mInfoList.get(position);
        // An exception while binding is printed and swallowed, so that row keeps whatever text the
        // recycled holder last showed.
        try {
            if (entry != null) {
                // The "name" entry still takes a row, since getItemCount counts it, but its texts
                // are cleared.
                if (!"name".equals(entry.getKey())) {
                    holder.tvTitle.setText(ToolUtils.getEmptyCheck(entry.getKey()));
                    holder.tvValue.setText(ToolUtils.getEmptyCheck(entry.getValue()));
                } else {
                    holder.tvTitle.setText("");
                    holder.tvValue.setText("");
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mInfoList == null ? 0 : mInfoList.size();
    }

    public void setInfoList(Map<String, String> dataList) {
        // A new list is built on each call; a null map throws here. A map holding a "name" entry
        // and one other entry gives two rows, the "name" one blank.
        mInfoList = new ArrayList<>();
        mInfoList.addAll(dataList.entrySet());
        notifyDataSetChanged();
    }

    public void setType(String type) {
        this.mType = type;
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    /**
     * Holds four views found in the item layout; onBindViewHolder writes only tvTitle and tvValue.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rlContent;
        TextView tvTitle;
        TextView tvValue;
        TextView tvFormat;

        public ViewHolder(View itemView) {
            super(itemView);
            rlContent = itemView.findViewById(R.id.rlContent);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvValue = itemView.findViewById(R.id.tvValue);
            tvFormat = itemView.findViewById(R.id.tvFormat);
        }
    }


}
