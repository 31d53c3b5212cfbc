// Stand-in for the TimetableView library (not served): a week timetable, a header row with the term and
// the days, a side column with the section numbers and one column of course cells per day. It holds the
// settings; its operater builds the views.
package com.zhuangfei.timetable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.zhuangfei.timetable.listener.ISchedule;
import com.zhuangfei.timetable.model.Schedule;
import com.zhuangfei.timetable.operater.SimpleOperater;

import java.util.ArrayList;
import java.util.List;

public class TimetableView extends LinearLayout {
    private SimpleOperater operater;
    private List<Schedule> dataSource = new ArrayList<>();
    private String curTerm = "";
    /** The teaching week the table shows; no caller sets another than the first. */
    private final int curWeek = 1;
    private int maxSlideItem = 12;
    private boolean showNotCurWeek = true;
    private boolean showFlaglayout = true;
    private ISchedule.OnItemClickListener onItemClickListener;
    private ISchedule.OnItemBuildListener onItemBuildListener;

    public TimetableView(Context context) {
        this(context, null);
    }

    public TimetableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        operater(new SimpleOperater());
    }

    public TimetableView operater(SimpleOperater operater) {
        this.operater = operater;
        operater.init(getContext(), this);
        return this;
    }

    public TimetableView source(List<Schedule> source) {
        dataSource = source == null ? new ArrayList<>() : source;
        return this;
    }

    public TimetableView curTerm(String curTerm) {
        this.curTerm = curTerm == null ? "" : curTerm;
        return this;
    }

    public TimetableView callback(ISchedule.OnItemClickListener listener) {
        onItemClickListener = listener;
        return this;
    }

    public TimetableView callback(ISchedule.OnItemBuildListener listener) {
        onItemBuildListener = listener;
        return this;
    }

    public TimetableView maxSlideItem(int maxSlideItem) {
        this.maxSlideItem = maxSlideItem;
        return this;
    }

    public TimetableView isShowNotCurWeek(boolean showNotCurWeek) {
        this.showNotCurWeek = showNotCurWeek;
        return this;
    }

    public TimetableView isShowFlaglayout(boolean showFlaglayout) {
        this.showFlaglayout = showFlaglayout;
        return this;
    }

    /** Rebuilds the header and the course cells from the source. */
    public void updateView() {
        operater.showView();
    }

    /** Rebuilds the side column for maxSlideItem sections. */
    public void updateSlideView() {
        operater.updateSlideView();
    }

    public List<Schedule> dataSource() {
        return dataSource;
    }

    public String curTerm() {
        return curTerm;
    }

    public int curWeek() {
        return curWeek;
    }

    public int maxSlideItem() {
        return maxSlideItem;
    }

    public boolean isShowNotCurWeek() {
        return showNotCurWeek;
    }

    public boolean isShowFlaglayout() {
        return showFlaglayout;
    }

    public ISchedule.OnItemClickListener onItemClickListener() {
        return onItemClickListener;
    }

    public ISchedule.OnItemBuildListener onItemBuildListener() {
        return onItemBuildListener;
    }
}
