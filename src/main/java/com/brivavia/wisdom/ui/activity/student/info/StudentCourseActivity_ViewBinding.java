/*
 * Generated view binding that looks up the activity's header, loading, empty-state, calendar and
 * timetable views by id and assigns them to the activity's fields. It also wires the back header's
 * clicks to onViewClicked. A constructor fills every field at once, and unbind later nulls them
 * and detaches the click listener; unbind can run only once per binding.
 */
package com.brivavia.wisdom.ui.activity.student.info;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;
import com.zhuangfei.timetable.TimetableView;

public class StudentCourseActivity_ViewBinding implements Unbinder {
  private StudentCourseActivity target;

  /**
   * Keeps the back view so unbind can remove its click listener after the activity's own field has
   * been nulled.
   */
  private View headerBackView;

  public StudentCourseActivity_ViewBinding(StudentCourseActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public StudentCourseActivity_ViewBinding(final StudentCourseActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onViewClicked'");
    target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
    headerBackView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first one has
    // been handled, so rapid double taps reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Each lookup throws if the id is missing from the layout or the view has a different type, so
    // a layout change fails at bind time rather than later.
    target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
    target.header_right = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'header_right'", TextView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
    target.mcvDayDate = Utils.findRequiredViewAsType(source, R.id.mcvDayDate, "field 'mcvDayDate'", MaterialCalendarView.class);
    target.timeTableView = Utils.findRequiredViewAsType(source, R.id.time_tableView, "field 'timeTableView'", TimetableView.class);
  }

  @Override
  public void unbind() {
    StudentCourseActivity target = this.target;
    // A second unbind call throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_back = null;
    target.header_title = null;
    target.header_right = null;
    target.loadView = null;
    target.rlNoData = null;
    target.mcvDayDate = null;
    target.timeTableView = null;

    // Detaching the listener lets the anonymous listener, which captures the activity, be released
    // along with the view.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
  }
}
