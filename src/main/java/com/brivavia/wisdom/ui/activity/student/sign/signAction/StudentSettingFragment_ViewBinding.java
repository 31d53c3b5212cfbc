/*
 * Binds StudentSettingFragment's layout: four views are stored into the fragment's fields, and
 * eight views forward their clicks to the fragment's onClick. Two of them, cvFirstContent and
 * llGroupSetting, serve as both a field and a click source, while the other six clickable views
 * are held only here. Each clickable view is kept in its own field so that unbind can remove its
 * listener after nulling the fragment's fields. unbind works once and throws on a second call.
 */
package com.brivavia.wisdom.ui.activity.student.sign.signAction;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class StudentSettingFragment_ViewBinding implements Unbinder {
  private StudentSettingFragment target;

  private View cvFirstContentView;
  /**
   * Holds the llGroupSetting view; its name follows tvGroupSetting, the fragment field the view is
   * assigned to.
   */
  private View tvGroupSettingView;
  private View llMyClassView;
  private View llClassManagerView;
  private View llGroupView;
  private View llAddGroupView;
  private View llRemoveGroupView;
  private View cvSignGroupView;

  public StudentSettingFragment_ViewBinding(final StudentSettingFragment target, View source) {
    this.target = target;

    // One local is reused for each lookup that needs both a cast and a listener, so each listener
    // is attached to the exact instance stored in the field.
    View view;
    view = Utils.findRequiredView(source, R.id.cvFirstContent, "field 'cvFirstContent' and method 'onClick'");
    target.cvFirstContent = Utils.castView(view, R.id.cvFirstContent, "field 'cvFirstContent'", CardView.class);
    cvFirstContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvClassTitle = Utils.findRequiredViewAsType(source, R.id.tvClassTitle, "field 'tvClassTitle'", TextView.class);
    // The description names the field tvGroupSetting while the id is llGroupSetting, so the error
    // for a missing view mentions both names.
    view = Utils.findRequiredView(source, R.id.llGroupSetting, "field 'tvGroupSetting' and method 'onClick'");
    // castView throws an IllegalStateException naming the field if the view is not a LinearLayout,
    // so the layout must keep this type.
    target.tvGroupSetting = Utils.castView(view, R.id.llGroupSetting, "field 'tvGroupSetting'", LinearLayout.class);
    tvGroupSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPlaceholder = Utils.findRequiredViewAsType(source, R.id.tvPlaceholder, "field 'tvPlaceholder'", TextView.class);
    // Click-only bindings: these six views are never exposed to the fragment, which tells them
    // apart in onClick by id alone.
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
    view = Utils.findRequiredView(source, R.id.cvSignGroup, "method 'onClick'");
    cvSignGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StudentSettingFragment target = this.target;
    // The target is cleared first, so a second unbind throws instead of running the null
    // assignments again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvFirstContent = null;
    target.tvClassTitle = null;
    target.tvGroupSetting = null;
    target.tvPlaceholder = null;

    // Detaching the listeners stops the views from keeping the fragment reachable through the
    // anonymous listener classes.
    cvFirstContentView.setOnClickListener(null);
    cvFirstContentView = null;
    tvGroupSettingView.setOnClickListener(null);
    tvGroupSettingView = null;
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
    cvSignGroupView.setOnClickListener(null);
    cvSignGroupView = null;
  }
}
