/*
 * Shows a list of name/value entries in a RecyclerView, one inflated item_custom_type_one row per
 * entry, with the entry's value drawn in bold. Entries arrive either through the three-argument
 * constructor or later through setInfoList, and both replace the held list with a filtered new
 * list. The one-argument constructor leaves the list null, which getItemCount reports as zero
 * rows.
 */
package com.brivavia.wisdom.ui.activity.recent;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.RecentMeetingDetailInfo;

import java.util.ArrayList;
import java.util.List;

public class CustomTableAdapter extends RecyclerView.Adapter<CustomTableAdapter.CustomTableViewHolder> {
    /**
     * Null until a non-empty list is supplied; once set it is a new ArrayList, so adding to or
     * removing from the caller's list afterwards does not change the rows.
     */
    private List<RecentMeetingDetailInfo.DTable> infoList;
    private Context context;
    private boolean isTitle = true;

    public CustomTableAdapter(Context context) {
        this.context = context;
    }

    public CustomTableAdapter(Context context, List<RecentMeetingDetailInfo.DTable> infoList, boolean isTitle) {
        this.context = context;
        this.isTitle = isTitle;
        // A null or empty list leaves infoList null. Otherwise only entries whose name and value
        // are both non-null are kept: of three entries where one has a null name, two rows are
        // shown.
        if (infoList != null && infoList.size() > 0) {
            List<RecentMeetingDetailInfo.DTable> tableList = new ArrayList<>();
            for (RecentMeetingDetailInfo.DTable info : infoList) {
                if (info.getDname() != null && info.getDvalue() != null) {
                    tableList.add(info);
                }
            }
            this.infoList = tableList;
        }
    }

    @Override
    public CustomTableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_custom_type_one, parent, false);
        return new CustomTableViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomTableViewHolder holder, int position) {
        RecentMeetingDetailInfo.DTable info = infoList.get(position);
        String title = "";
        if (!TextUtils.isEmpty(info.getDname())) {
            title = info.getDname();
        }
        String value = "";
        if (!TextUtils.isEmpty(info.getDvalue())) {
            value = info.getDvalue();
        }
        // The value, or an empty string when it is null or empty, goes into the row's only
        // TextView with fake bold applied to its paint.
        holder.showTv.getPaint().setFakeBoldText(true);
        holder.showTv.setText(value);
    }

    @Override
    public int getItemCount() {
        if (null == infoList) {
            return 0;
        }
        return infoList.size();
    }

    public void setInfoList(List<RecentMeetingDetailInfo.DTable> data) {
        // Here only a non-null value is required, so an entry with a null name is still kept. A
        // null or empty list keeps the previous entries, yet notifyDataSetChanged still runs.
        if (data != null && data.size() > 0) {
            List<RecentMeetingDetailInfo.DTable> tableList = new ArrayList<>();
            for (RecentMeetingDetailInfo.DTable info : data) {
                if (info.getDvalue() != null) {
                    tableList.add(info);
                }
            }
            this.infoList = tableList;
        }
        notifyDataSetChanged();
    }

    public static class CustomTableViewHolder extends RecyclerView.ViewHolder {

        TextView showTv;

        public CustomTableViewHolder(View itemView) {
            super(itemView);

            showTv = itemView.findViewById(R.id.showTv);
        }

    }
}
