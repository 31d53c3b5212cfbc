// Stand-in for the material-calendarview 2.x library (not served): whether a whole month or one week is shown.
package com.prolificinteractive.materialcalendarview;

public enum CalendarMode {
    MONTHS, WEEKS
}
