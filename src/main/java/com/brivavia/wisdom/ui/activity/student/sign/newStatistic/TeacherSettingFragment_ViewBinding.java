/*
 * Wires the settings fragment's layout for ButterKnife: it looks up four views into fragment
 * fields and attaches click listeners to eight views, and each listener forwards to the fragment's
 * single onClick(View), which must tell them apart by view id. The constructor needs the
 * fragment's view to exist already, because every lookup is required and fails when an id is
 * absent from source. unbind reverses all of it once: it clears the fragment's fields, detaches
 * every listener and drops the stored views, and a second call throws.
 */
package com.brivavia.wisdom.ui.activity.student.sign.newStatistic;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class TeacherSettingFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is how a repeated unbind is
   * detected.
   */
  private TeacherSettingFragment target;

  /**
   * Each of these fields keeps a clicked view so unbind can remove its listener; for the six views
   * bound only for clicks, this class holds the only reference.
   */
  private View llGroupSettingView;
  private View cvSignGroupView;
  private View cvFirstContentView;
  private View llMyClassView;
  private View llClassManagerView;
  private View llGroupView;
  private View llAddGroupView;
  private View llRemoveGroupView;

  public TeacherSettingFragment_ViewBinding(final TeacherSettingFragment target, View source) {
    this.target = target;

    View view;
    target.tvClassTitle = Utils.findRequiredViewAsType(source, R.id.tvClassTitle, "field 'tvClassTitle'", TextView.class);
    // The layout id llGroupSetting fills the field named tvGroupSetting, and castView checks that
    // it is a LinearLayout; a missing view or a wrong type throws, with the quoted description in
    // the message.
    view = Utils.findRequiredView(source, R.id.llGroupSetting, "field 'tvGroupSetting' and method 'onClick'");
    target.tvGroupSetting = Utils.castView(view, R.id.llGroupSetting, "field 'tvGroupSetting'", LinearLayout.class);
    llGroupSettingView = view;
    // DebouncingOnClickListener filters rapid repeat clicks: a click arriving before the previous
    // click's re-enable step has run on the main thread is dropped, so onClick is not called for
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPlaceholder = Utils.findRequiredViewAsType(source, R.id.tvPlaceholder, "field 'tvPlaceholder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cvSignGroup, "field 'cvSignGroup' and method 'onClick'");
    target.cvSignGroup = Utils.castView(view, R.id.cvSignGroup, "field 'cvSignGroup'", CardView.class);
    cvSignGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views serve only as click targets; the fragment has no field for them.
    view = Utils.findRequiredView(source, R.id.cvFirstContent, "method 'onClick'");
    cvFirstContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMyClass, "method 'onClick'");
    llMyClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llClassManager, "method 'onClick'");
    llClassManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llGroup, "method 'onClick'");
    llGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAddGroup, "method 'onClick'");
    llAddGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llRemoveGroup, "method 'onClick'");
    llRemoveGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local first lets the method null this.target at once and still clear the
    // fragment's fields afterwards.
    TeacherSettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClassTitle = null;
    target.tvGroupSetting = null;
    target.tvPlaceholder = null;
    target.cvSignGroup = null;

    // Each listener reaches the fragment through target, so removing the listeners stops these
    // views from referencing the fragment.
    llGroupSettingView.setOnClickListener(null);
    llGroupSettingView = null;
    cvSignGroupView.setOnClickListener(null);
    cvSignGroupView = null;
    cvFirstContentView.setOnClickListener(null);
    cvFirstContentView = null;
    llMyClassView.setOnClickListener(null);
    llMyClassView = null;
    llClassManagerView.setOnClickListener(null);
    llClassManagerView = null;
    llGroupView.setOnClickListener(null);
    llGroupView = null;
    llAddGroupView.setOnClickListener(null);
    llAddGroupView = null;
    llRemoveGroupView.setOnClickListener(null);
    llRemoveGroupView = null;
  }
}
