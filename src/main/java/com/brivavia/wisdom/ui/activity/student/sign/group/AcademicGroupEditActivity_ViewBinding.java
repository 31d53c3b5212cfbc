/*
 * Connects AcademicGroupEditActivity to its layout. The constructor looks up each view by id,
 * casts it into the activity's matching field and attaches click listeners that forward to the
 * activity's onClick; unbind reverses all of this. The one-argument constructor uses the window's
 * decor view as the search root, so setContentView must already have run. Clickable views are kept
 * in fields only so that unbind can detach their listeners.
 */
package com.brivavia.wisdom.ui.activity.student.sign.group;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class AcademicGroupEditActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second call to unbind then finds null and throws.
   */
  private AcademicGroupEditActivity target;

  private View viewHeaderBack;

  private View viewApproveBtn;

  private View viewStartTime;

  private View viewLateTime;

  private View viewEndTime;

  public AcademicGroupEditActivity_ViewBinding(AcademicGroupEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AcademicGroupEditActivity_ViewBinding(AcademicGroupEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout, and its message names the
    // field and method that depend on that view.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    viewHeaderBack = view;
    // Each clickable view gets its own DebouncingOnClickListener, which passes the clicked view to
    // target.onClick, where the view id selects the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
    target.tvAcademic = Utils.findRequiredViewAsType(source, R.id.tvAcademic, "field 'tvAcademic'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.tvLateTime = Utils.findRequiredViewAsType(source, R.id.tvLateTime, "field 'tvLateTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.etDistance = Utils.findRequiredViewAsType(source, R.id.etDistance, "field 'etDistance'", EditText.class);
    view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'btnApprove' and method 'onClick'");
    target.btnApprove = Utils.castView(view, R.id.base_approve_btn, "field 'btnApprove'", Button.class);
    viewApproveBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The three time rows have no activity fields. They are looked up only to attach click
    // listeners, and kept here so those listeners can be removed later.
    view = Utils.findRequiredView(source, R.id.rlStartTime, "method 'onClick'");
    viewStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlLateTime, "method 'onClick'");
    viewLateTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlEndTime, "method 'onClick'");
    viewEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AcademicGroupEditActivity target = this.target;
    // Prevents unbinding twice on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are cleared first. Then the listeners are removed from the saved
    // views, so those views no longer call back into the activity.
    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.tvAcademic = null;
    target.tvStartTime = null;
    target.tvLateTime = null;
    target.tvEndTime = null;
    target.etDistance = null;
    target.btnApprove = null;

    viewHeaderBack.setOnClickListener(null);
    viewHeaderBack = null;
    viewApproveBtn.setOnClickListener(null);
    viewApproveBtn = null;
    viewStartTime.setOnClickListener(null);
    viewStartTime = null;
    viewLateTime.setOnClickListener(null);
    viewLateTime = null;
    viewEndTime.setOnClickListener(null);
    viewEndTime = null;
  }
}
