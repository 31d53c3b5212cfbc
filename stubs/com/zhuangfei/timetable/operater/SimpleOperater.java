// Stand-in for the TimetableView library (not served): builds the timetable's views. Cells of courses
// held in the shown week are blue, the others grey; a cell's text comes from the view's build listener,
// else name and room.
package com.zhuangfei.timetable.operater;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhuangfei.timetable.TimetableView;
import com.zhuangfei.timetable.listener.ISchedule;
import com.zhuangfei.timetable.model.Schedule;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SimpleOperater {
    private static final String[] DAYS = {"一", "二", "三", "四", "五", "六", "日"};
    private static final int CUR_WEEK_COLOR = 0xFF4A90E2;
    private static final int NOT_CUR_WEEK_COLOR = 0xFFB0B0B0;
    private static final int TODAY_COLOR = 0xFFFFF3C4;

    protected Context context;
    protected TimetableView view;
    private LinearLayout header;
    private LinearLayout slideLayout;
    private final FrameLayout[] dayLayouts = new FrameLayout[7];
    private int sectionHeight;

    public void init(Context context, TimetableView view) {
        this.context = context;
        this.view = view;
        sectionHeight = dp(50);
        view.removeAllViews();
        header = new LinearLayout(context);
        view.addView(header, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(36)));
        LinearLayout body = new LinearLayout(context);
        view.addView(body, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        slideLayout = new LinearLayout(context);
        slideLayout.setOrientation(LinearLayout.VERTICAL);
        body.addView(slideLayout, new LinearLayout.LayoutParams(dp(32), LinearLayout.LayoutParams.WRAP_CONTENT));
        for (int i = 0; i < 7; i++) {
            dayLayouts[i] = new FrameLayout(context);
            body.addView(dayLayouts[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        showHeader();
        updateSlideView();
    }

    public void updateSlideView() {
        slideLayout.removeAllViews();
        for (int i = 1; i <= view.maxSlideItem(); i++) {
            slideLayout.addView(label(String.valueOf(i)), new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, sectionHeight));
        }
        for (FrameLayout day : dayLayouts) {
            day.setMinimumHeight(sectionHeight * view.maxSlideItem());
        }
    }

    public void showView() {
        showHeader();
        for (FrameLayout day : dayLayouts) {
            day.removeAllViews();
        }
        // Schedules at the same day and first section share one cell.
        Map<String, List<Schedule>> cells = new LinkedHashMap<>();
        for (Schedule schedule : view.dataSource()) {
            if (schedule == null || schedule.getDay() < 1 || schedule.getDay() > 7) continue;
            if (!view.isShowNotCurWeek() && !isCurWeek(schedule)) continue;
            String key = schedule.getDay() + "-" + schedule.getStart();
            if (!cells.containsKey(key)) cells.put(key, new ArrayList<>());
            cells.get(key).add(schedule);
        }
        for (List<Schedule> list : cells.values()) {
            addCell(list);
        }
    }

    private void addCell(List<Schedule> list) {
        Schedule shown = list.get(0);
        for (Schedule schedule : list) {
            if (isCurWeek(schedule)) {
                shown = schedule;
                break;
            }
        }
        boolean curWeek = isCurWeek(shown);
        FrameLayout cell = new FrameLayout(context);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(dp(4));
        // Every cell of a course held in the shown week gets this one fixed blue, whereas
        // TimetableView takes each course's colour from its colour pool.
        drawable.setColor(curWeek ? CUR_WEEK_COLOR : NOT_CUR_WEEK_COLOR);
        cell.setBackground(drawable);

        TextView textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(12);
        textView.setPadding(dp(2), dp(2), dp(2), dp(2));
        ISchedule.OnItemBuildListener buildListener = view.onItemBuildListener();
        textView.setText(buildListener != null ? buildListener.getItemText(shown, curWeek)
                : shown.getName() + (shown.getRoom() == null ? "" : "\n" + shown.getRoom()));
        cell.addView(textView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        TextView countView = new TextView(context);
        countView.setTextColor(Color.WHITE);
        countView.setTextSize(10);
        countView.setText(String.valueOf(list.size()));
        countView.setVisibility(list.size() > 1 ? View.VISIBLE : View.GONE);
        cell.addView(countView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM));

        if (buildListener != null) {
            buildListener.onItemUpdate(cell, textView, countView, shown, drawable);
        }
        cell.setOnClickListener(v -> {
            ISchedule.OnItemClickListener clickListener = view.onItemClickListener();
            if (clickListener != null) clickListener.onItemClick(v, list);
        });

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                Math.max(1, shown.getStep()) * sectionHeight - dp(2));
        params.topMargin = Math.max(0, shown.getStart() - 1) * sectionHeight + dp(1);
        params.leftMargin = dp(1);
        params.rightMargin = dp(1);
        dayLayouts[shown.getDay() - 1].addView(cell, params);
    }

    private void showHeader() {
        header.removeAllViews();
        header.addView(label(view.curTerm()), new LinearLayout.LayoutParams(dp(32),
                LinearLayout.LayoutParams.MATCH_PARENT));
        // Calendar: Sunday = 1 ... Saturday = 7; the table starts on Monday.
        int today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
        for (int i = 0; i < 7; i++) {
            TextView day = label("周" + DAYS[i]);
            if (view.isShowFlaglayout() && i == today) day.setBackgroundColor(TODAY_COLOR);
            header.addView(day, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
    }

    private boolean isCurWeek(Schedule schedule) {
        List<Integer> weeks = schedule.getWeekList();
        return weeks == null || weeks.isEmpty() || weeks.contains(view.curWeek());
    }

    private TextView label(String text) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(12);
        textView.setTextColor(Color.DKGRAY);
        textView.setText(text);
        return textView;
    }

    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
