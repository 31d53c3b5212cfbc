/*
 * Marker for MPAndroidChart bar charts: on a highlight it shows the "name" value and a flexbox
 * list of every entry from the map in dataList at the bar's x index. setDataList must be called
 * before highlights; without data only the base marker refresh runs.
 */
package com.brivavia.wisdom.ui.activity.count.leave.newLeave;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.utils.EmptyUtil;

import java.util.List;
import java.util.Map;

public class LeaveTypeRankMarker extends MarkerView {

    private TextView tvTitle;
    private RecyclerView recyclerViewMarker;
    private MPPointF mOffset;
    private List<Map<String, String>> dataList;

    public LeaveTypeRankMarker(Context context) {
        super(context, R.layout.layout_leave_marker);
        initView();
    }

    private void initView() {
        tvTitle = findViewById(R.id.tvTitle);
        recyclerViewMarker = findViewById(R.id.recyclerViewMarker);
    }

    //设置详情markerView相关数据，所有标记的详情数据
    public void setDataList(List<Map<String, String>> dataList) {
        this.dataList = dataList;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Casting to BarEntry means this marker suits only bar data; other entry types throw here.
        BarEntry barsEntry = (BarEntry) e;
        barsEntry.getYVals();
        if (!EmptyUtil.isNullOrEmpty(dataList)) {

            // x is truncated to an index, so x = 2.0 selects dataList.get(2); an index past the
            // end keeps the earlier content.
            int index = (int) e.getX();
            if (index >= dataList.size()) {
                super.refreshContent(e, highlight);
                return;
            }
            //动态展示item title
            tvTitle.setText(dataList.get(index).get("name"));


        } else {
            super.refreshContent(e, highlight);
            return;
        }
        //动态加载item数据，
        recyclerViewMarker.setLayoutManager(new FlexboxLayoutManager(getContext()));
        LeaveTypeListAdapter adapter = new LeaveTypeListAdapter(getContext());

        adapter.setInfoList(dataList.get((int) e.getX()));
        recyclerViewMarker.setAdapter(adapter);


        // The base call comes last so the marker is measured with the new content.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Computed from the size at the first call and reused; a 200 by 120 marker gives (-100,
        // -120), centred and above the entry.
        if (mOffset == null) {
            // center the marker horizontally and place it above the entry
            mOffset = new MPPointF(-(getWidth() / 2), -getHeight());
        }
        return mOffset;
    }

}
