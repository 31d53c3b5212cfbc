// Stand-in for the material-calendarview 2.x library (not served): told every day of a range the user picked with two taps.
package com.prolificinteractive.materialcalendarview;

import java.util.List;

public interface OnRangeSelectedListener {
    void onRangeSelected(MaterialCalendarView widget, List<CalendarDay> dates);
}
