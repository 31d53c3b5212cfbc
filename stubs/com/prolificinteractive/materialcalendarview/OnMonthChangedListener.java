// Stand-in for the material-calendarview 2.x library (not served): told the first day of the newly shown month (or week).
package com.prolificinteractive.materialcalendarview;

public interface OnMonthChangedListener {
    void onMonthChanged(MaterialCalendarView widget, CalendarDay date);
}
