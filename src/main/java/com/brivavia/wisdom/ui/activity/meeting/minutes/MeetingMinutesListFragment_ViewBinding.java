/*
 * Fills the fragment's view fields from its inflated layout, and sends clicks on the loading view
 * and the search button to the fragment's onClick; unbind undoes all of this. Every lookup is
 * required, so a layout that lacks one of these ids fails with an exception naming the field.
 * Clicks pass through DebouncingOnClickListener, which drops a click that follows another too
 * closely.
 */
package com.brivavia.wisdom.ui.activity.meeting.minutes;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class MeetingMinutesListFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, which uses the null value to detect a second call.
   */
  private MeetingMinutesListFragment target;

  /**
   * These view references are kept so that unbind can remove the click listeners it set.
   */
  private View loadViewRef;
  private View btnSearchRef;

  public MeetingMinutesListFragment_ViewBinding(final MeetingMinutesListFragment target,
      View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'lin'", LinearLayout.class);
    View view;
    // loadView is both a field and a click target, so it is found once, then cast for the field.
    view = Utils.findRequiredView(source, R.id.loadView, "field 'loadView' and method 'onClick'");
    target.loadView = Utils.castView(view, R.id.loadView, "field 'loadView'", LoadingView.class);
    loadViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onClick'");
    btnSearchRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MeetingMinutesListFragment target = this.target;
    // Calling unbind a second time throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.lin = null;
    target.loadView = null;
    target.recyclerView = null;
    target.rlNoData = null;

    // Removing the listeners drops their references to the fragment held by the views.
    loadViewRef.setOnClickListener(null);
    loadViewRef = null;
    btnSearchRef.setOnClickListener(null);
    btnSearchRef = null;
  }
}
