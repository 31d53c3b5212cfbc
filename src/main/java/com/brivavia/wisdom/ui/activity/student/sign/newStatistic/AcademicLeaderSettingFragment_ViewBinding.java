/*
 * Connects AcademicLeaderSettingFragment to its inflated layout. The constructor finds the title
 * text view and eight clickable views in the given source view. It stores the text view on the
 * fragment and sends every click to the fragment's single onClick through debouncing listeners.
 * The clickable views are kept in fields so unbind can later detach their listeners and drop the
 * references. unbind may run only once for each binding.
 */
package com.brivavia.wisdom.ui.activity.student.sign.newStatistic;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class AcademicLeaderSettingFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, where a null value marks this binding as already released.
   */
  private AcademicLeaderSettingFragment target;

  /**
   * This field and the seven like it hold the clicked views only so unbind can remove their
   * listeners; the fragment itself has no fields for them.
   */
  private View cvFirstContentView;

  private View llMyClassView;

  private View llClassManagerView;

  private View llGroupView;

  private View llGroupSettingView;

  private View llAddGroupView;

  private View llRemoveGroupView;

  private View cvSignGroupView;

  /**
   * source must be the root of the fragment's inflated layout, since every id is searched for
   * beneath it.
   */
  public AcademicLeaderSettingFragment_ViewBinding(final AcademicLeaderSettingFragment target,
      View source) {
    this.target = target;

    View view;
    // The lookup fails at bind time when the id is absent or the view is not a TextView; the
    // quoted text names the field in that failure.
    target.tvClassTitle = Utils.findRequiredViewAsType(source, R.id.tvClassTitle, "field 'tvClassTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cvFirstContent, "method 'onClick'");
    cvFirstContentView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, adding a
    // second guard on top of the ToolUtils checks in the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight views call the same onClick with the clicked view, so the fragment tells them
        // apart only by v.getId().
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMyClass, "method 'onClick'");
    llMyClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llClassManager, "method 'onClick'");
    llClassManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llGroup, "method 'onClick'");
    llGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llGroupSetting, "method 'onClick'");
    llGroupSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAddGroup, "method 'onClick'");
    llAddGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llRemoveGroup, "method 'onClick'");
    llRemoveGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvSignGroup, "method 'onClick'");
    cvSignGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AcademicLeaderSettingFragment target = this.target;
    // Calling unbind a second time throws here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the field leaves the fragment holding no reference to the old view after its view is
    // destroyed.
    target.tvClassTitle = null;

    // Listeners are removed before references are dropped, so a view that outlives the binding
    // cannot call back into the fragment.
    cvFirstContentView.setOnClickListener(null);
    cvFirstContentView = null;
    llMyClassView.setOnClickListener(null);
    llMyClassView = null;
    llClassManagerView.setOnClickListener(null);
    llClassManagerView = null;
    llGroupView.setOnClickListener(null);
    llGroupView = null;
    llGroupSettingView.setOnClickListener(null);
    llGroupSettingView = null;
    llAddGroupView.setOnClickListener(null);
    llAddGroupView = null;
    llRemoveGroupView.setOnClickListener(null);
    llRemoveGroupView = null;
    cvSignGroupView.setOnClickListener(null);
    cvSignGroupView = null;
  }
}
