// Stand-in for the material-calendarview 2.x library (not served): collects what decorators set for a day.
package com.prolificinteractive.materialcalendarview;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class DayViewFacade {
    Drawable backgroundDrawable;
    Drawable selectionDrawable;
    final List<Object> spans = new ArrayList<>();

    /** Drawn behind the day's text, over the selection. */
    public void setBackgroundDrawable(Drawable drawable) {
        backgroundDrawable = drawable;
    }

    /** Drawn behind a selected day. */
    public void setSelectionDrawable(Drawable drawable) {
        selectionDrawable = drawable;
    }

    /** A span over the day's text. */
    public void addSpan(Object span) {
        spans.add(span);
    }
}
