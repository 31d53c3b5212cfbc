/*
 * Binds LeaveSchoolApplyListActivity's header views, tab indicator and pager onto its fields by
 * id, and sends clicks on the back and right header views to the activity's onClick. Each
 * clickable view is kept in its own field so unbind can remove both listeners. unbind is
 * single-use and throws when called again.
 */
package com.brivavia.wisdom.ui.activity.student.leaveSchool;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.ScrollableViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LeaveSchoolApplyListActivity_ViewBinding implements Unbinder {
  private LeaveSchoolApplyListActivity target;

  private View view;

  private View view2;

  /**
   * Uses the window's decor view as root, so the ids are searched in the whole activity content;
   * setContentView must already have run, as it does before ButterKnife.bind in the activity.
   */
  public LeaveSchoolApplyListActivity_ViewBinding(LeaveSchoolApplyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LeaveSchoolApplyListActivity_ViewBinding(final LeaveSchoolApplyListActivity target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener: findRequiredView throws on a missing id,
    // and castView then checks the type.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onClick'");
    target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_right, "field 'header_right' and method 'onClick'");
    target.header_right = Utils.castView(view, R.id.header_right, "field 'header_right'", TextView.class);
    // The local view is reused for header_right, so this field is the only handle unbind has to
    // its listener.
    this.view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.base_mi, "field 'mMagicIndicator'", MagicIndicator.class);
    target.baseVg = Utils.findRequiredViewAsType(source, R.id.base_vg, "field 'baseVg'", ScrollableViewPager.class);
  }

  @Override
  public void unbind() {
    LeaveSchoolApplyListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw rather than touch views twice.
    this.target = null;

    target.header_back = null;
    target.header_title = null;
    target.header_right = null;
    target.mMagicIndicator = null;
    target.baseVg = null;

    view.setOnClickListener(null);
    view = null;
    view2.setOnClickListener(null);
    view2 = null;
  }
}
