// Stand-in for the material-calendarview 2.x library (not served): a plain calendar view. A top bar
// (previous / title / next), weekday headings and a grid of day cells for the shown month or week;
// tapping a day selects it (or, once a range listener is set, the first and second tap pick a range),
// a sideways fling turns the page while paging is enabled, and decorators style the day cells.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.prolificinteractive.materialcalendarview.format.TitleFormatter;
import com.prolificinteractive.materialcalendarview.format.WeekDayFormatter;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.TextStyle;
import org.threeten.bp.temporal.WeekFields;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * A minimal version of the library's calendar. It has none of the library's selection-mode,
 * selection-colour or date-limit settings, and it rebuilds every day cell whenever the page, a
 * formatter or the mode changes.
 */
public class MaterialCalendarView extends LinearLayout {
    private final LinearLayout topbar;
    private final TextView title;
    private final LinearLayout weekDayRow;
    private final LinearLayout grid;
    private final DayOfWeek firstDayOfWeek = WeekFields.of(Locale.getDefault()).getFirstDayOfWeek();
    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private final List<CalendarDay> selectedDates = new ArrayList<>();
    private final List<DayView> dayViews = new ArrayList<>();
    private final GestureDetector gestureDetector;
    private CalendarMode calendarMode = CalendarMode.MONTHS;
    /** First day of the shown month (MONTHS) or week (WEEKS). */
    private LocalDate current;
    private boolean pagingEnabled = true;
    private TitleFormatter titleFormatter;
    private WeekDayFormatter weekDayFormatter;
    private OnDateSelectedListener onDateSelectedListener;
    private OnMonthChangedListener onMonthChangedListener;
    private OnRangeSelectedListener onRangeSelectedListener;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        topbar = new LinearLayout(context);
        topbar.setGravity(Gravity.CENTER_VERTICAL);
        // A library's ids are merged into the app's R; callers look the bar up as R.id.header.
        int headerId = getResources().getIdentifier("header", "id", context.getPackageName());
        if (headerId != 0) {
            topbar.setId(headerId);
        }
        TextView previous = arrow(context, "‹", -1);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(16);
        TextView next = arrow(context, "›", 1);
        topbar.addView(previous, new LayoutParams(dp(44), dp(44)));
        topbar.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        topbar.addView(next, new LayoutParams(dp(44), dp(44)));
        addView(topbar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        weekDayRow = new LinearLayout(context);
        addView(weekDayRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A page turns here only on a fling whose sideways speed is at least twice its
                // vertical speed, or on an arrow tap. The library's ViewPager instead follows a
                // drag.
                if (!pagingEnabled || Math.abs(velocityX) < Math.abs(velocityY) * 2) {
                    return false;
                }
                turnPage(velocityX < 0 ? 1 : -1);
                return true;
            }
        });
        current = pageStart(LocalDate.now());
        rebuild();
    }

    private TextView arrow(Context context, String text, final int direction) {
        TextView arrow = new TextView(context);
        arrow.setText(text);
        arrow.setTextSize(24);
        arrow.setGravity(Gravity.CENTER);
        arrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                turnPage(direction);
            }
        });
        return arrow;
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private LocalDate pageStart(LocalDate date) {
        if (calendarMode == CalendarMode.MONTHS) {
            return date.withDayOfMonth(1);
        }
        int back = (date.getDayOfWeek().getValue() - firstDayOfWeek.getValue() + 7) % 7;
        return date.minusDays(back);
    }

    private void turnPage(int direction) {
        LocalDate page = calendarMode == CalendarMode.MONTHS ? current.plusMonths(direction) : current.plusWeeks(direction);
        showPage(page);
    }

    private void showPage(LocalDate pageStart) {
        if (pageStart.equals(current)) {
            return;
        }
        current = pageStart;
        rebuild();
        if (onMonthChangedListener != null) {
            onMonthChangedListener.onMonthChanged(this, CalendarDay.from(current));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return gestureDetector.onTouchEvent(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    /** Refills title, weekday headings and day cells for the shown page. */
    private void rebuild() {
        CalendarDay currentDay = CalendarDay.from(current);
        // The default title here is year and month number, such as "2024-3". The library's default
        // title formatter shows the month name and the year.
        title.setText(titleFormatter != null ? titleFormatter.format(currentDay)
                : current.getYear() + "-" + current.getMonthValue());
        weekDayRow.removeAllViews();
        for (int i = 0; i < 7; i++) {
            DayOfWeek dayOfWeek = firstDayOfWeek.plus(i);
            TextView heading = new TextView(getContext());
            heading.setGravity(Gravity.CENTER);
            heading.setText(weekDayFormatter != null ? weekDayFormatter.format(dayOfWeek)
                    : dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault()));
            weekDayRow.addView(heading, new LayoutParams(0, dp(30), 1f));
        }
        grid.removeAllViews();
        dayViews.clear();
        LocalDate start = current.minusDays((current.getDayOfWeek().getValue() - firstDayOfWeek.getValue() + 7) % 7);
        int weeks = calendarMode == CalendarMode.MONTHS ? 6 : 1;
        for (int w = 0; w < weeks; w++) {
            LinearLayout row = new LinearLayout(getContext());
            for (int d = 0; d < 7; d++) {
                LocalDate date = start.plusDays(w * 7 + d);
                DayView cell = new DayView(getContext());
                if (calendarMode == CalendarMode.WEEKS || date.getMonthValue() == current.getMonthValue()) {
                    final CalendarDay day = CalendarDay.from(date);
                    cell.day = day;
                    cell.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onDayClicked(day);
                        }
                    });
                    dayViews.add(cell);
                }
                row.addView(cell, new LayoutParams(0, dp(44), 1f));
            }
            grid.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        invalidateDecorators();
    }

    private void onDayClicked(CalendarDay day) {
        if (onRangeSelectedListener != null && selectedDates.size() == 1 && !selectedDates.get(0).equals(day)) {
            LocalDate first = selectedDates.get(0).getDate();
            LocalDate last = day.getDate();
            if (last.isBefore(first)) {
                LocalDate swap = first;
                first = last;
                last = swap;
            }
            selectedDates.clear();
            for (LocalDate date = first; !date.isAfter(last); date = date.plusDays(1)) {
                selectedDates.add(CalendarDay.from(date));
            }
            invalidateDecorators();
            onRangeSelectedListener.onRangeSelected(this, new ArrayList<>(selectedDates));
            return;
        }
        selectedDates.clear();
        selectedDates.add(day);
        invalidateDecorators();
        if (onDateSelectedListener != null) {
            onDateSelectedListener.onDateSelected(this, day, true);
        }
    }

    /** Selects only this day (null clears the selection); the shown page stays. */
    public void setSelectedDate(CalendarDay date) {
        selectedDates.clear();
        if (date != null) {
            selectedDates.add(date);
        }
        invalidateDecorators();
    }

    /** The last selected day, or null. */
    public CalendarDay getSelectedDate() {
        return selectedDates.isEmpty() ? null : selectedDates.get(selectedDates.size() - 1);
    }

    public List<CalendarDay> getSelectedDates() {
        return Collections.unmodifiableList(new ArrayList<>(selectedDates));
    }

    /** Shows the page holding this day. */
    public void setCurrentDate(CalendarDay day) {
        if (day != null) {
            showPage(pageStart(day.getDate()));
        }
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        onDateSelectedListener = listener;
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        onMonthChangedListener = listener;
    }

    /** From now on two taps pick a range. */
    public void setOnRangeSelectedListener(OnRangeSelectedListener listener) {
        // In this stub, setting a listener switches taps to two-tap range picking. In the library,
        // only setSelectionMode with the range mode does that, and the listener just receives the
        // picked ranges.
        onRangeSelectedListener = listener;
    }

    public void setTitleFormatter(TitleFormatter titleFormatter) {
        this.titleFormatter = titleFormatter;
        rebuild();
    }

    public void setWeekDayFormatter(WeekDayFormatter weekDayFormatter) {
        this.weekDayFormatter = weekDayFormatter;
        rebuild();
    }

    public void setTopbarVisible(boolean visible) {
        topbar.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Whether a sideways fling turns the page. */
    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }

    public CalendarMode getCalendarMode() {
        return calendarMode;
    }

    public void addDecorator(DayViewDecorator decorator) {
        decorators.add(decorator);
        invalidateDecorators();
    }

    public void addDecorators(DayViewDecorator... decorators) {
        this.decorators.addAll(Arrays.asList(decorators));
        invalidateDecorators();
    }

    public void removeDecorators() {
        decorators.clear();
        invalidateDecorators();
    }

    /** Asks every decorator again and restyles the day cells. */
    public void invalidateDecorators() {
        for (DayView cell : dayViews) {
            DayViewFacade facade = new DayViewFacade();
            for (DayViewDecorator decorator : decorators) {
                if (decorator.shouldDecorate(cell.day)) {
                    decorator.decorate(facade);
                }
            }
            cell.apply(facade, selectedDates.contains(cell.day));
        }
    }

    public State state() {
        return new State(calendarMode);
    }

    /** The display settings; edit() starts changing them. */
    public class State {
        private final CalendarMode calendarMode;

        State(CalendarMode calendarMode) {
            this.calendarMode = calendarMode;
        }

        public StateBuilder edit() {
            return new StateBuilder(calendarMode);
        }
    }

    public class StateBuilder {
        private CalendarMode calendarMode;

        StateBuilder(CalendarMode calendarMode) {
            this.calendarMode = calendarMode;
        }

        public StateBuilder setCalendarDisplayMode(CalendarMode mode) {
            calendarMode = mode;
            return this;
        }

        /** Applies the settings; the shown page keeps the selected day (or the shown page's start). */
        public void commit() {
            // Only the calendar mode is applied here. The library's builder also carries settings
            // such as the first day of the week, minimum and maximum dates, and whether week days
            // are shown.
            LocalDate anchor = getSelectedDate() != null ? getSelectedDate().getDate() : current;
            MaterialCalendarView.this.calendarMode = calendarMode;
            current = pageStart(anchor);
            rebuild();
        }
    }

    /** A day cell: decorator background over the selection, then the (spanned) day number. */
    private static class DayView extends AppCompatTextView {
        CalendarDay day;
        private Drawable customBackground;

        DayView(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
        }

        void apply(DayViewFacade facade, boolean selected) {
            customBackground = facade.backgroundDrawable;
            Drawable selection = facade.selectionDrawable;
            if (selection == null) {
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                // This stub uses a fixed indigo as the default selection colour. The library
                // defaults to the theme's accent colour.
                circle.setColor(Color.rgb(63, 81, 181));
                selection = circle;
            }
            setBackground(selected ? selection : null);
            setTextColor(selected && facade.selectionDrawable == null ? Color.WHITE : Color.BLACK);
            SpannableString text = new SpannableString(String.valueOf(day.getDay()));
            for (Object span : facade.spans) {
                text.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            setText(text);
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (customBackground != null) {
                customBackground.setBounds(0, 0, getWidth(), getHeight());
                customBackground.setState(getDrawableState());
                customBackground.draw(canvas);
            }
            super.onDraw(canvas);
        }
    }
}
