/*
 * Connects WeekNoAddDetailFragment to its inflated layout: it looks up each required view by id,
 * casts it, and assigns it to the matching fragment field. Both action buttons get a debouncing
 * listener that forwards to onClickView. unbind reverses all of this once and throws if it is
 * called again.
 */
package com.brivavia.wisdom.ui.activity.student.mental.check;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.MaxRecyclerView;

public class WeekNoAddDetailFragment_ViewBinding implements Unbinder {
  private WeekNoAddDetailFragment target;

  /**
   * Kept so that unbind can detach the click listeners from the same views.
   */
  private View viewBtnAction1;

  private View viewBtnAction2;

  /**
   * Fails at bind time if a required id is missing from the layout or has the wrong type; the
   * string arguments name the field in that error.
   */
  public WeekNoAddDetailFragment_ViewBinding(final WeekNoAddDetailFragment target, View source) {
    this.target = target;

    View view;
    target.tvTerm = Utils.findRequiredViewAsType(source, R.id.tvTerm, "field 'tvTerm'", TextView.class);
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tvWeek, "field 'tvWeek'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tvDepartment, "field 'tvDepartment'", TextView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.llFlow = Utils.findRequiredViewAsType(source, R.id.llFlow, "field 'llFlow'", LinearLayout.class);
    target.detailFlowRv = Utils.findRequiredViewAsType(source, R.id.detail_flow_rv, "field 'detailFlowRv'", MaxRecyclerView.class);
    target.bottomAction = Utils.findRequiredViewAsType(source, R.id.bottomAction, "field 'bottomAction'", LinearLayout.class);
    // The button is found as a plain View first so that one reference serves both the cast field
    // and the listener.
    view = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClickView'");
    target.btnAction1 = Utils.castView(view, R.id.btnAction1, "field 'btnAction1'", Button.class);
    viewBtnAction1 = view;
    // DebouncingOnClickListener runs doClick only for clicks it does not filter out, so
    // onClickView receives the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClickView'");
    target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
    viewBtnAction2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    WeekNoAddDetailFragment target = this.target;
    // Clearing target makes a second unbind fail loudly instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTerm = null;
    target.tvWeek = null;
    target.tvDepartment = null;
    target.tvClassName = null;
    target.tvRemark = null;
    target.llFlow = null;
    target.detailFlowRv = null;
    target.bottomAction = null;
    target.btnAction1 = null;
    target.btnAction2 = null;

    // Listeners are removed before the references are dropped, so the buttons no longer call back
    // into the fragment.
    viewBtnAction1.setOnClickListener(null);
    viewBtnAction1 = null;
    viewBtnAction2.setOnClickListener(null);
    viewBtnAction2 = null;
  }
}
