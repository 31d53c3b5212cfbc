// Stand-in for the material-calendarview 2.x library (not served): decorates the days it picks.
package com.prolificinteractive.materialcalendarview;

public interface DayViewDecorator {

    boolean shouldDecorate(CalendarDay day);

    void decorate(DayViewFacade view);
}
